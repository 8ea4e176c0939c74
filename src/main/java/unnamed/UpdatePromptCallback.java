/*
 * WebView's evaluateJavascript hands back the script result JSON-encoded, so only the boolean true
 * matches; "false", a quoted string or null shows nothing.
 */
package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

import com.example.mywebapplication.MainActivity;
import com.example.mywebapplication.network.AppVersionCheckResponse;

/**
 * Receives whether an own-site page says that an update is required; "true" shows the
 * required-update dialog with the resource texts and the store page.
 */
public final class UpdatePromptCallback implements ValueCallback<String> {
	public final MainActivity activity;
	public final String url;

	public UpdatePromptCallback(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onReceiveValue(String value) {
		if ("true".equals(value)) {
			Log.i(activity.TAG, "Update required page: " + url);
			// The URL is logged under the activity's tag first; PageAndPushTest sees the
			// required-update title and a dialog that can't be cancelled.
			MainActivity.showRequiredUpdateDialog(activity, new AppVersionCheckResponse(true, false, null, null, null));
		}
	}
}
