/*
 * Splits on any of the delimiters, case-sensitively; a limit of 0 means unlimited pieces, with
 * empty ones kept.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class TextSplitting {
	private TextSplitting() {
	}

	public static List<String> split(CharSequence text, String[] delimiters) {
		return StringsKt.split(text, delimiters, false, 0);
	}
}
