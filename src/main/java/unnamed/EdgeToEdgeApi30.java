/*
 * From API 30, after the inherited setup the window no longer fits content inside the system bars.
 * Content may also enter cutouts on every edge, not only the short ones.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
	@Override
	public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
		super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
		window.setDecorFitsSystemWindows(false);
	}

	@Override
	public void adjustLayoutInDisplayCutoutMode(Window window) {
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
	}
}
