/*
 * Keeps the API 28 cutout mode and adds one step after the shared bar setup.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
	// The transparent status bar gets no system scrim on top.
	@Override
	public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
		super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
		window.setStatusBarContrastEnforced(false);
	}
}
