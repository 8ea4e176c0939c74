/*
 * An immutable holder of two untyped values. Callers cast first and second back to the types they
 * stored.
 */
package unnamed;

/**
 * Two values; ObjectPair is the same pair under another name.
 */
public class KeyValuePair {
	public final Object first;
	public final Object second;

	public KeyValuePair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
