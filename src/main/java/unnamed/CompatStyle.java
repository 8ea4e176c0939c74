package unnamed;

/**
 * A notification style that applies itself to a (context, Notification.Builder) pair. The int is
 * the style's kind, which the styles here don't use.
 */
public abstract class CompatStyle {
	public CompatStyle(int kind) {
	}

	public abstract void apply(ObjectPair host);

	public abstract String getClassName();
}
