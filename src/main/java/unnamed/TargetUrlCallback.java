/*
 * Once the version check reports no required update, loads the stored URL in the activity's
 * WebView.
 */
package unnamed;

import com.example.mywebapplication.MainActivity;

/**
 * Loads a given URL with the app's headers once the version check is over.
 */
public final class TargetUrlCallback implements UpdateCallback {
	public final MainActivity activity;
	public final String url;

	public TargetUrlCallback(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onUpdateCheckFinished() {
		loadWithHeaders(activity, url);
	}

	/**
	 * Records lastUrl before loading, so both always match the loaded address; the headers come
	 * from buildRequestHeaders on every call.
	 */
	static void loadWithHeaders(MainActivity activity, String url) {
		activity.lastUrl = url;
		activity.webView.loadUrl(url, activity.buildRequestHeaders());
	}
}
