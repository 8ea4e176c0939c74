/*
 * Always throws IllegalStateException, with the value appended to the message.
 */
package unnamed;

public final class MessageErrors {
	private MessageErrors() {
	}

	public static void reportUnexpected(Object value, String message) {
		throw new IllegalStateException(message + value);
	}
}
