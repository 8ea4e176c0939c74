/*
 * Each test starts the stub server with a required and a latest version code, launches through the
 * manifest intent, and checks what the WebView loaded and which dialogs showed. The app's build is
 * 1, as its headers show, so codes of 0 mean no prompt and a code of 2 means an update.
 */
package com.example.mywebapplication;

import static com.example.mywebapplication.PortalTestSupport.click;
import static com.example.mywebapplication.PortalTestSupport.launchChecked;
import static com.example.mywebapplication.PortalTestSupport.launcherIntent;
import static com.example.mywebapplication.PortalTestSupport.nextStarted;
import static com.example.mywebapplication.PortalTestSupport.onlyHandled;
import static com.example.mywebapplication.PortalTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import com.wlegion.webapp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPhoneWindow;

import portalstub.StubPortalServer;
import unnamed.ScrimColors;

// The launch, its version check and the update dialogs.
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * The store page expected for market links and for a blank store URL from the server.
	 */
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.portal";

	@Test
	public void launchLoadsPortalWithAppHeadersEdgeToEdge() throws Exception {
		startServer(0, 0, null, null, null);
		MainActivity activity = launchChecked(launcherIntent());
		assertEquals("https://portal.example/", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals("https://portal.example/", activity.lastUrl);
		// Map.of compares entries regardless of order; the two cache headers ask for a fresh page
		// on each load.
		assertEquals(Map.of("X-App-Platform", "android", "X-App-Version", "1.0", "X-App-Build", "1", "Cache-Control", "no-cache", "Pragma", "no-cache"),
				shadowOf(activity.webView).getLastAdditionalHttpHeaders());
		WebSettings settings = activity.webView.getSettings();
		assertTrue(settings.getUserAgentString().endsWith(" PortalAndroid/1.0 (1)"));
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getDomStorageEnabled());
		// A status bar color of 0 is fully transparent, and a decor that doesn't fit system
		// windows means edge-to-edge drawing.
		assertEquals(0, activity.getWindow().getStatusBarColor());
		assertEquals(ScrimColors.lightScrim, activity.getWindow().getNavigationBarColor());
		assertFalse(((ShadowPhoneWindow) Shadow.extract(activity.getWindow())).getDecorFitsSystemWindows());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void launchLoadsTheIntentsTargetUrl() throws Exception {
		startServer(0, 0, null, null, null);
		MainActivity activity = launchChecked(launcherIntent().putExtra("target_url", "https://portal.example/jobs/7"));
		assertEquals("https://portal.example/jobs/7", shadowOf(activity.webView).getLastLoadedUrl());
	}

	@Test
	public void requiredUpdateBlocksThePageAndItsButtonKeepsTheDialogOpen() throws Exception {
		// A required code of 2 exceeds build 1, so the blocking dialog shows; the server's title
		// and message are used as given.
		startServer(2, 2, "https://store.example/portal", "", "Обновитесь");
		MainActivity activity = launchChecked(launcherIntent());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("", shadowOf(dialog).getTitle().toString());
		assertEquals("Обновитесь", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		// Clicking opens the store URL; the asserts that follow show the dialog still up and no
		// page ever loaded.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Uri.parse("https://store.example/portal"), nextStarted(activity));
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(activity.webView).getLastLoadedUrl());
	}

	@Test
	public void recommendedUpdateShowsAfterThePageLoads() throws Exception {
		// A latest code of 2 over build 1, with a required code of 0, gives the recommended
		// prompt; a blank store URL falls back to the default store page in the store app.
		StubPortalServer server = startServer(0, 2, " ", null, null);
		MainActivity activity = launchChecked(launcherIntent());
		// The prompt comes after the page loads, so launchChecked may return before it shows.
		PortalTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("https://portal.example/", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(activity.getString(R.string.update_recommended_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.update_recommended_message), shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse(STORE_PAGE), store.getData());
		assertEquals("com.android.vending", store.getPackage());

		// The callback runs before the dialog: none shows while the page is being loaded.
		ShadowDialog.reset();
		// The array cell lets the lambda record a value; it stays null until the callback has run.
		Boolean[] dialogAtCallback = {null};
		activity.runVersionCheck(() -> dialogAtCallback[0] = ShadowDialog.getLatestDialog() != null);
		PortalTestSupport.idleUntil(() -> dialogAtCallback[0] != null && ShadowDialog.getLatestDialog() != null);
		assertFalse(dialogAtCallback[0]);
		AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button dismisses this dialog, unlike the required dialog's button.
		click(second, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(second.isShowing());
		server.stop();
	}

	@Test
	public void failedCheckLoadsThePageWithoutDialog() throws Exception {
		// Codes of 2 would demand an update, so a loaded page with no dialog shows that the failed
		// check was ignored.
		StubPortalServer server = startServer(2, 2, null, null, null);
		String baseUrl = System.getProperty("portal.baseUrl");
		// The suffix makes the check hit a path that the server answers with 404.
		System.setProperty("portal.baseUrl", baseUrl + "missing/");
		MainActivity answered404 = launchChecked(launcherIntent());
		assertEquals("https://portal.example/", shadowOf(answered404.webView).getLastLoadedUrl());
		server.stop();
		// The restored URL now points at the stopped server, so the second check can't connect.
		System.setProperty("portal.baseUrl", baseUrl);
		MainActivity serverDown = launchChecked(launcherIntent());
		assertEquals("https://portal.example/", shadowOf(serverDown.webView).getLastLoadedUrl());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void externalLinksFallBackToBrowserUrlStorePageThenApk() throws Exception {
		startServer(0, 0, null, null, null);
		MainActivity activity = launchChecked(launcherIntent());
		String apk = "https://portal.example/static/apps/Portal_App.apk";
		// Only these two links resolve; every other startActivity fails, as on a bare device.
		onlyHandled("https://fallback.example/", STORE_PAGE);
		// The zxing scheme has no handler, so the URL-decoded browser_fallback_url opens instead.
		assertTrue(activity.openExternalUrl("intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Ffallback.example%2F;end"));
		assertEquals(Uri.parse("https://fallback.example/"), nextStarted(activity));
		assertTrue(activity.openExternalUrl("market://details?id=com.example.portal"));
		assertEquals(Uri.parse(STORE_PAGE), nextStarted(activity));
		// An .apk link is redirected to the portal's own APK URL; while that is unhandled, the
		// call returns false and nothing starts.
		assertFalse(activity.openExternalUrl("https://other.example/file.apk"));
		assertNull(nextStarted(activity));
		onlyHandled(apk);
		assertTrue(activity.openExternalUrl("https://other.example/file.apk"));
		assertEquals(Uri.parse(apk), nextStarted(activity));
		// A null store URL also ends at the portal's APK link.
		activity.openStoreOrFallback(null);
		assertEquals(Uri.parse(apk), nextStarted(activity));
	}
}
