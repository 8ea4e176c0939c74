/*
 * Drives MainActivity under Robolectric and checks how its WebView client, download listener, back
 * handling, new intents and re-creation react. The tests call the client's callbacks directly with
 * hand-made requests and errors. They then read the shadow WebView's last load and headers. Every
 * test starts from a fresh launch that waits for the first page load, so the client is set before
 * use. Started activities are read from a queue, one per call. So each test that expects an
 * external open consumes it with started(), and some end by checking that none is left.
 */
package com.example.mywebapplication;

import static com.example.mywebapplication.PortalTestSupport.idleUntil;
import static com.example.mywebapplication.PortalTestSupport.launcherIntent;
import static com.example.mywebapplication.PortalTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.wlegion.webapp.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

// Navigation, error screens, downloads, back, new intents and re-creation.
@RunWith(RobolectricTestRunner.class)
public class WebViewClientTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Shadow of activity.webView; it records the last URL loaded, the extra headers sent with it
	 * and the goBack calls.
	 */
	private ShadowWebView webView;
	/**
	 * Read from the shadow after the first load; tests call its callbacks directly instead of
	 * going through a real page load.
	 */
	private WebViewClient client;

	@Before
	public void launch() throws Exception {
		startServer(0, 0, null, null, null);
		controller = PortalTestSupport.launch(launcherIntent());
		activity = controller.get();
		webView = shadowOf(activity.webView);
		// The client is read only once a URL has been loaded, so launch has finished setting the
		// WebView up.
		idleUntil(() -> webView.getLastLoadedUrl() != null);
		client = webView.getWebViewClient();
	}

	/**
	 * Builds a fixed GET request with a gesture and no redirect. The headers map is returned as
	 * given, which lets a test pass the app's own headers or none.
	 */
	private static WebResourceRequest request(String url, boolean mainFrame, Map<String, String> headers) {
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return mainFrame; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return true; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return headers; }
		};
	}

	/**
	 * The codes used below are WebViewClient constants: -2 host lookup, -10 unsupported scheme,
	 * -11 failed SSL handshake, -12 bad URL.
	 */
	private static WebResourceError error(int code) {
		return new WebResourceError() {
			public int getErrorCode() { return code; }
			public CharSequence getDescription() { return "error " + code; }
		};
	}

	private boolean opens(String url) {
		return client.shouldOverrideUrlLoading(activity.webView, request(url, true, Map.of()));
	}

	/**
	 * Pops the next queued started intent, or null when none is left, so each call sees a
	 * different one.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Null while the error screen is hidden, otherwise the message it shows.
	 */
	private String errorShown() {
		return activity.networkErrorView.getVisibility() == View.VISIBLE ? activity.networkErrorMessage.getText().toString() : null;
	}

	@Test
	public void ownSiteLinksWithoutAppHeadersReloadWithThem() {
		// A main-frame own-site link without app headers is taken over and reloaded with them; the
		// m. subdomain counts as the own site.
		assertTrue(opens("https://m.portal.example/jobs"));
		assertEquals("https://m.portal.example/jobs", webView.getLastLoadedUrl());
		assertEquals("https://m.portal.example/jobs", activity.lastUrl);
		assertEquals("android", webView.getLastAdditionalHttpHeaders().get("X-App-Platform"));
		// The same URL again, right after that reload, is let through rather than reloaded once
		// more.
		assertFalse(opens("https://m.portal.example/jobs"));
		// A request already carrying the app's headers is left to the WebView, and so is a
		// subframe request.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://portal.example/a", true, activity.buildRequestHeaders())));
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://portal.example/frame", false, Map.of())));
		// The String overload takes the link over and reloads it too.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://portal.example/b"));
		assertEquals("https://portal.example/b", webView.getLastLoadedUrl());
		// None of these own-site links opened another app.
		assertNull(started());
	}

	@Test
	public void storeIntentAndApkLinksLeaveTheAppOthersStay() {
		// An intent: URL that names a component is launched as browsable with the component
		// removed.
		assertTrue(opens("intent://scan/#Intent;scheme=zxing;component=evil/.Activity;end"));
		Intent intent = started();
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertNull(intent.getComponent());
		assertTrue(opens("market://details?id=x"));
		assertEquals("com.android.vending", started().getPackage());
		// Host matching ignores case.
		assertTrue(opens("https://PLAY.google.com/store/apps/details?id=x"));
		assertEquals("com.android.vending", started().getPackage());
		// So does the .apk check, but only over https; the http link below stays in the app.
		assertTrue(opens("https://cdn.example/App.APK"));
		assertEquals(Uri.parse("https://cdn.example/App.APK"), started().getData());
		assertFalse(opens("http://cdn.example/app.apk"));
		assertFalse(opens("https://other.example/page"));
		assertFalse(opens("mailto:a@example.org"));
		// Each started() above took exactly one intent, and nothing else was queued.
		assertNull(started());
	}

	@Test
	public void mainFrameErrorsShowTheirMessagesAndRetryReloads() {
		// A subframe failure, a main-frame -12 bad URL and a 404 all leave the page as it is.
		client.onReceivedError(activity.webView, request("https://portal.example/", false, Map.of()), error(-2));
		client.onReceivedError(activity.webView, request("https://portal.example/", true, Map.of()), error(-12));
		client.onReceivedHttpError(activity.webView, request("https://portal.example/", true, Map.of()), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", Map.of(), null));
		assertNull(errorShown());
		// A store link that fails with -10 unsupported scheme opens the store instead of an error
		// screen.
		client.onReceivedError(activity.webView, request("market://details?id=x", true, Map.of()), error(-10));
		assertNull(errorShown());
		assertEquals("com.android.vending", started().getPackage());
		// A host lookup failure shows the general message and hides the WebView.
		client.onReceivedError(activity.webView, request("https://portal.example/", true, Map.of()), error(-2));
		assertEquals(activity.getString(R.string.network_error_message), errorShown());
		assertEquals(View.GONE, activity.webView.getVisibility());
		client.onReceivedError(activity.webView, request("https://portal.example/", true, Map.of()), error(-11));
		assertEquals(activity.getString(R.string.network_ssl_error_message), errorShown());
		// A 502 gets the server message, while the 404 above showed nothing.
		client.onReceivedHttpError(activity.webView, request("https://portal.example/", true, Map.of()), new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", Map.of(), null));
		assertEquals(activity.getString(R.string.network_server_error_message), errorShown());
		// A certificate error is cancelled rather than let through, and shows the SSL message.
		SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
		client.onReceivedSslError(activity.webView, handler, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://portal.example/"));
		assertTrue(shadowOf(handler).wasCancelCalled());
		assertEquals(activity.getString(R.string.network_ssl_error_message), errorShown());

		// Retry reloads lastUrl, not the failed request's URL, and sends the app headers again.
		activity.lastUrl = "https://portal.example/retry";
		activity.findViewById(R.id.networkRetryButton).performClick();
		assertNull(errorShown());
		assertEquals(View.VISIBLE, activity.webView.getVisibility());
		assertEquals("https://portal.example/retry", webView.getLastLoadedUrl());
		assertEquals("1", webView.getLastAdditionalHttpHeaders().get("X-App-Build"));
	}

	@Test
	public void downloadsOpenOutsideTheApp() {
		// The download URL is handed to another app as the intent's data.
		webView.getDownloadListener().onDownloadStart("https://portal.example/f.pdf", "agent", "attachment", "application/pdf", 10);
		assertEquals(Uri.parse("https://portal.example/f.pdf"), started().getData());
	}

	@Test
	public void backGoesBackInHistoryThenCloses() {
		// With history, back goes back one page; without it, back finishes the activity.
		webView.setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, webView.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		webView.setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newIntentWithTargetUrlLoadsIt() throws Exception {
		// Without target_url, the last load stays at the portal root.
		controller.newIntent(new Intent());
		PortalTestSupport.settle();
		assertEquals("https://portal.example/", webView.getLastLoadedUrl());
		controller.newIntent(new Intent().putExtra("target_url", "https://portal.example/jobs/9"));
		idleUntil(() -> "https://portal.example/jobs/9".equals(webView.getLastLoadedUrl()));
		assertEquals("no-cache", webView.getLastAdditionalHttpHeaders().get("Pragma"));
	}

	@Test
	public void recreationRestoresTheWebViewState() throws Exception {
		webView.pushEntryToHistory("https://portal.example/jobs/3");
		// recreate saves the instance state and restores it into a new activity and WebView.
		MainActivity recreated = controller.recreate().get();
		PortalTestSupport.settle();
		assertEquals("https://portal.example/jobs/3", recreated.webView.copyBackForwardList().getCurrentItem().getUrl());
		// The history came back from saved state and no headered loadUrl was made, so the page was
		// not reloaded from the start.
		assertNull(shadowOf(recreated.webView).getLastAdditionalHttpHeaders());
	}
}
