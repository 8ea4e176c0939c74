/*
 * Only logs, under the activity's TAG: the Boolean permission result, and the token failure's
 * exception with its stack trace.
 */
package unnamed;

import android.util.Log;

import com.example.mywebapplication.MainActivity;

/**
 * The activity's notification permission result, and the failure of its FCM token task.
 */
public final class MainActivityListener {
	public final MainActivity activity;

	public MainActivityListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onActivityResult(Boolean granted) {
		if (granted) {
			Log.d(activity.TAG, "Notification permission granted");
		} else {
			Log.d(activity.TAG, "Notification permission denied");
		}
	}

	public void onFailure(Exception e) {
		Log.e(activity.TAG, "Fetching FCM registration token failed", e);
	}
}
