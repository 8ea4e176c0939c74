/*
 * Static bridge that installs the insets listener; a view keeps only one, so this replaces any
 * earlier listener.
 */
package unnamed;

import android.view.View;

public final class ViewInsets {
	private ViewInsets() {
	}

	public static void setOnApplyWindowInsetsListener(View view, SystemBarInsetsListener listener) {
		view.setOnApplyWindowInsetsListener(listener);
	}
}
