/*
 * Runs for a back press while it is BackDispatcher's newest callback. It reads MainActivity's
 * webView only at press time, so that field must be set by then.
 */
package unnamed;

import android.webkit.WebView;

import com.example.mywebapplication.MainActivity;

/**
 * Back goes back in the WebView history first; with no history left, the activity finishes.
 */
public final class BackPressCallback {
	public final MainActivity activity;

	public BackPressCallback(MainActivity activity) {
		this.activity = activity;
	}

	public void handleOnBackPressed() {
		WebView webView = activity.webView;
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			activity.finish();
		}
	}
}
