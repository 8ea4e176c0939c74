/*
 * Routes WebView page events to MainActivity. A finished page has its cookies flushed and may be
 * checked by script for an update prompt. When its URL carries a uid query parameter, the
 * csrftoken cookie is saved for that uid. Main-frame network failures, HTTP 5xx responses and
 * every SSL error stop the load and show the activity's error message. Each navigation is either
 * reloaded with the activity's headers or handed to handleExternalUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.mywebapplication.MainActivity;
import com.wlegion.webapp.R;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MainWebViewClient extends WebViewClient {
	public final MainActivity activity;

	public MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		MainActivity mainActivity = activity;
		super.onPageFinished(webView, url);
		// Persists the page's cookies to storage before they are read below.
		CookieManager.getInstance().flush();
		if (url != null && MainActivity.shouldCheckForUpdatePrompt(url)) {
			WebView pageWebView = mainActivity.webView;
			// The activity's webView must be set by now; a null one is reported as an
			// uninitialized property.
			if (pageWebView == null) {
				KotlinSupport.throwUninitialized("webView");
				throw null;
			}
			// Detects the "update required" page by its visible text
			pageWebView.evaluateJavascript("(function(){var t=document.body ? document.body.innerText : ''; return t.indexOf('Требуется обновление')!==-1 && t.indexOf('Скачать обновление')!==-1;})()", new UpdatePromptCallback(mainActivity, url));
		}
		if (url != null) {
			String cookie = CookieManager.getInstance().getCookie(url);
			String queryParameter = Uri.parse(url).getQueryParameter("uid");
			if (queryParameter != null && cookie != null) {
				try {
					// The cookie string is split on "; ". For example, "sessionid=abc;
					// csrftoken=xyz" saves "xyz" for the uid, and the return ends the scan at the
					// first match.
					Iterator it = TextSplitting.split(cookie, new String[]{"; "}).iterator();
					while (true) {
						if (!it.hasNext()) {
							// When no csrftoken entry exists, this exception is caught below and
							// logged as a parse failure, so nothing is saved.
							throw new NoSuchElementException("Collection contains no element matching the predicate.");
						}
						Object entry = it.next();
						if (StringPrefixes.startsWith((String) entry, "csrftoken=", false)) {
							MainActivity.saveCsrfToken(mainActivity, queryParameter, TextMatching.replace((String) entry, "csrftoken=", ""));
							return;
						}
					}
				} catch (Exception e) {
					Log.e(mainActivity.TAG, "Failed to parse csrfToken", e);
				}
			}
		}
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		MainActivity mainActivity = activity;
		super.onPageStarted(webView, url, bitmap);
		// Each page start asks the activity to show the web view.
		mainActivity.showWebView();
	}

	@Override
	public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
		String urlString;
		Uri url;
		MainActivity mainActivity = activity;
		if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
			urlString = null;
		} else {
			urlString = url.toString();
		}
		// A main-frame link with an unsupported scheme that the activity hands off externally stops
		// the load and skips the error screen.
		if (webResourceRequest != null && webResourceRequest.isForMainFrame() && webResourceError != null && webResourceError.getErrorCode() == ERROR_UNSUPPORTED_SCHEME && urlString != null && MainActivity.handleExternalUrl(mainActivity, urlString)) {
			if (webView != null) {
				webView.stopLoading();
			}
			return;
		}
		// From here only main-frame errors are acted on. Subresource errors, and main-frame codes
		// outside the six listed, reach only the superclass.
		Integer num = null;
		if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
			if (webResourceError != null) {
				num = Integer.valueOf(webResourceError.getErrorCode());
			}
			// For example, ERROR_HOST_LOOKUP stops the load and shows the generic message, while
			// ERROR_BAD_URL shows nothing.
			if ((num != null && num.intValue() == ERROR_TIMEOUT) || (num != null && num.intValue() == ERROR_HOST_LOOKUP) || ((num != null && num.intValue() == ERROR_CONNECT) || ((num != null && num.intValue() == ERROR_IO) || ((num != null && num.intValue() == ERROR_UNKNOWN) || (num != null && num.intValue() == ERROR_FAILED_SSL_HANDSHAKE))))) {
				if (webView != null) {
					webView.stopLoading();
				}
				Integer errorCode = webResourceError == null ? null : Integer.valueOf(webResourceError.getErrorCode());
				// Only ERROR_FAILED_SSL_HANDSHAKE gets the SSL message; every other listed
				// code gets the generic network message.
				String message = (errorCode == null || errorCode.intValue() != ERROR_FAILED_SSL_HANDSHAKE) ? mainActivity.getString(R.string.network_error_message) : mainActivity.getString(R.string.network_ssl_error_message);
				MainActivity.showNetworkError(mainActivity, message);
			}
		}
		// Runs for every error except the external handoff above, which returns first.
		super.onReceivedError(webView, webResourceRequest, webResourceError);
	}

	@Override
	public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
		super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
		MainActivity mainActivity = activity;
		// Starting at 0 means a missing response never reaches the 500 threshold.
		int statusCode = 0;
		if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
			if (webResourceResponse != null) {
				statusCode = webResourceResponse.getStatusCode();
			}
			// Only 5xx codes show the server error screen. For example, 503 stops the load, while
			// 404 leaves the page as the server sent it.
			if (statusCode >= 500) {
				if (webView != null) {
					webView.stopLoading();
				}
				String message = mainActivity.getString(R.string.network_server_error_message);
				MainActivity.showNetworkError(mainActivity, message);
			}
		}
	}

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		MainActivity mainActivity = activity;
		if (sslErrorHandler != null) {
			// Cancelling rejects the certificate, so the load never continues past an SSL error of
			// any kind.
			sslErrorHandler.cancel();
		}
		String message = mainActivity.getString(R.string.network_ssl_error_message);
		MainActivity.showNetworkError(mainActivity, message);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
		MainActivity mainActivity = activity;
		if (webResourceRequest != null) {
			Uri url = webResourceRequest.getUrl();
			if (url != null) {
				String urlString = url.toString();
				if (urlString != null) {
					Map requestHeaders = webResourceRequest.getRequestHeaders();
					// A null header map is replaced with an empty one so the activity's check
					// always receives a map.
					if (requestHeaders == null) {
						requestHeaders = NoEntriesMap.INSTANCE;
					}
					Map map = requestHeaders;
					// Main-frame navigations that the activity wants headers on are reloaded
					// through loadUrl with buildRequestHeaders, and lastUrl records the target.
					// Returning true cancels the original request so the page is not loaded twice.
					if (webResourceRequest.isForMainFrame() && MainActivity.shouldAddAppHeaders(mainActivity, urlString, map)) {
						mainActivity.lastUrl = urlString;
						if (webView != null) {
							webView.loadUrl(urlString, mainActivity.buildRequestHeaders());
						}
						return true;
					}
					// Other URLs go to handleExternalUrl; a true result makes WebView skip the
					// load, and false lets WebView load it itself.
					return MainActivity.handleExternalUrl(mainActivity, urlString);
				}
			}
		}
		// Without a request or URL, the WebView loads normally.
		return false;
	}

	/**
	 * This string overload has no request headers or frame flag, so an empty map is passed and no
	 * main-frame check is made before reloading.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		MainActivity mainActivity = activity;
		if (url == null) {
			return false;
		}
		Map map = NoEntriesMap.INSTANCE;
		if (MainActivity.shouldAddAppHeaders(mainActivity, url, map)) {
			mainActivity.lastUrl = url;
			if (webView != null) {
				webView.loadUrl(url, mainActivity.buildRequestHeaders());
			}
			return true;
		}
		return MainActivity.handleExternalUrl(mainActivity, url);
	}
}
