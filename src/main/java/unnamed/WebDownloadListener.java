/*
 * Only the URL is used: the user agent, disposition, MIME type and length are dropped, and
 * openExternalUrl's boolean result is ignored.
 */
package unnamed;

import android.webkit.DownloadListener;

import com.example.mywebapplication.MainActivity;

/**
 * A download opens outside the app.
 */
public final class WebDownloadListener implements DownloadListener {
	public final MainActivity activity;

	public WebDownloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.openExternalUrl(url);
	}
}
