/*
 * The base of a chain of classes by API level: subclasses call super.setUp, add their own steps,
 * and override the cutout step.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Draws the content behind the system bars, which take the colours of their styles, with dark
 * icons on light bars.
 */
public class EdgeToEdgeImpl {
	public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
		// LAYOUT_STABLE with the two layout flags lays content under both bars and keeps it from
		// moving when the bars show or hide.
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		if (!statusBarDark) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		if (!navigationBarDark) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		}
		view.setSystemUiVisibility(flags);
		window.setStatusBarColor(statusBarStyle.color(statusBarDark));
		window.setNavigationBarColor(navigationBarStyle.color(navigationBarDark));
	}

	// Below API 28 there is no cutout mode to set.
	public void adjustLayoutInDisplayCutoutMode(Window window) {
	}
}
