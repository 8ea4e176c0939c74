/*
 * Adds nothing to KeyValuePair; CompatStyle.apply takes it as its host.
 */
package unnamed;

public final class ObjectPair extends KeyValuePair {
	public ObjectPair(Object first, Object second) {
		super(first, second);
	}
}
