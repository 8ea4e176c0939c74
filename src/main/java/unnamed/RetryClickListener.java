/*
 * Reloads activity.lastUrl as it stands at click time, through the same loader InitialLoadCallback
 * uses, after making the WebView visible.
 */
package unnamed;

import android.view.View;

import com.example.mywebapplication.MainActivity;

/**
 * The error view's retry button: shows the WebView and loads the last URL again.
 */
public final class RetryClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public RetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showWebView();
		TargetUrlCallback.loadWithHeaders(activity, activity.lastUrl);
	}
}
