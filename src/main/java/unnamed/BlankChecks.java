/*
 * True when the text is empty or holds only whitespace, as Kotlin's isBlank decides.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class BlankChecks {
	private BlankChecks() {
	}

	public static boolean isBlank(CharSequence text) {
		return StringsKt.isBlank(text);
	}
}
