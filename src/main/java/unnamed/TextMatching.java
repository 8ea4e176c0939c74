/*
 * Forwards to Kotlin's String.replace with ignoreCase false and returns a new string.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class TextMatching {
	private TextMatching() {
	}

	// Replaces every occurrence of oldValue, matching case.
	public static String replace(String text, String oldValue, String newValue) {
		return StringsKt.replace(text, oldValue, newValue, false);
	}
}
