/*
 * Runs as the UpdateCallback once the version check ends, so the first page load waits for that
 * check.
 */
package unnamed;

import com.example.mywebapplication.MainActivity;

/**
 * Loads the launch intent's target_url, or else the portal, once the version check is over.
 */
public final class InitialLoadCallback implements UpdateCallback {
	public final MainActivity activity;

	public InitialLoadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateCheckFinished() {
		String targetUrl = activity.getIntent().getStringExtra("target_url");
		TargetUrlCallback.loadWithHeaders(activity, targetUrl != null ? targetUrl : "https://portal.example/");
	}
}
