/*
 * Captures the check response so that the click can pass its store URL to openStoreOrFallback; the
 * button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.mywebapplication.MainActivity;
import com.example.mywebapplication.network.AppVersionCheckResponse;

/**
 * The recommended-update dialog's update button: opens the server's store URL.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final AppVersionCheckResponse response;

	public UpdateClickListener(MainActivity activity, AppVersionCheckResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// openStoreOrFallback also accepts null: LaunchTest calls it with null and gets the APK
		// link.
		activity.openStoreOrFallback(response.getStoreUrl());
	}
}
