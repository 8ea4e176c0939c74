/*
 * Reads the night bits of the resources' uiMode. DEFAULT is a shared instance, and an undefined
 * night mode counts as light.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DarkModeDetector {
	public static final DarkModeDetector DEFAULT = new DarkModeDetector();

	// True when the resources are in night mode.
	public Boolean detect(Resources resources) {
		return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}
}
