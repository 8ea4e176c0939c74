/*
 * The permission input must be a String. parseResult reads only the first grant result, and an
 * empty array, as from an interrupted request, counts as denied.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Requests one permission; the result is whether it was granted.
 */
public final class ResultContract {
	public void launch(Activity activity, Object permission, int requestCode) {
		activity.requestPermissions(new String[]{(String) permission}, requestCode);
	}

	public Boolean parseResult(int[] grantResults) {
		return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	}
}
