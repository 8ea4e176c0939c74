/*
 * Subclasses apply themselves to an ObjectPair host and report the name of their style class.
 */
package unnamed;

/**
 * A notification style that applies itself to a (context, Notification.Builder) pair.
 */
public abstract class CompatStyle {
	public abstract void apply(ObjectPair host);

	public abstract String getClassName();
}
