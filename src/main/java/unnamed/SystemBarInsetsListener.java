/*
 * Pads the view by the system-window insets on every side, replacing its earlier padding; the
 * insets are returned unconsumed so later handlers still receive them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the view by the system bars, so that its content stays clear of them.
 */
public final class SystemBarInsetsListener implements View.OnApplyWindowInsetsListener {
	@Override
	public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
		view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
		return insets;
	}
}
