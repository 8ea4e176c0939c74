/*
 * Drives the WebViewClient's page-finished hook, the messaging service and the permission result
 * directly. It then checks the evaluated script, the server's records, the posted notifications,
 * the dialogs and the log lines, with the stub server running where the activity needs it.
 */
package com.example.mywebapplication;

import static com.example.mywebapplication.PortalTestSupport.idleUntil;
import static com.example.mywebapplication.PortalTestSupport.launcherIntent;
import static com.example.mywebapplication.PortalTestSupport.settle;
import static com.example.mywebapplication.PortalTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.google.firebase.messaging.FirebaseMessaging;
import com.wlegion.webapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import portalstub.StubPortalServer;
import unnamed.TokenFetchRunnable;
import unnamed.MainActivityListener;
import unnamed.TaskSource;
import unnamed.TaskThreads;

// The update-required page, FCM registration, push messages and the permission.
@RunWith(RobolectricTestRunner.class)
public class PageAndPushTest {
	/**
	 * Matches whole messages logged under the tag "MainActivity" in Robolectric's captured log.
	 */
	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void updateRequiredPageShowsTheRequiredDialog() throws Exception {
		startServer(0, 0, null, null, null);
		MainActivity activity = PortalTestSupport.launchChecked(launcherIntent());
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// A page on another host evaluates no script at all.
		client.onPageFinished(activity.webView, "https://other.example/");
		assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());
		client.onPageFinished(activity.webView, "https://portal.example/update");
		// The callback gets evaluateJavascript's JSON result; "false" leaves no dialog.
		shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// "true" on the same callback shows the required dialog.
		shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.update_required_title), shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
	}

	@Test
	public void finishedPageWithUidAndCsrfCookieRegistersTheFcmTokenOnce() throws Exception {
		StubPortalServer server = startServer(0, 0, null, null, null);
		MainActivity activity = PortalTestSupport.launchChecked(launcherIntent());
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// Only a session cookie so far: the csrftoken cookie is missing, so registration fails
		// with a log line.
		CookieManager.getInstance().setCookie("https://portal.example/", "sessionid=s1");
		client.onPageFinished(activity.webView, "https://portal.example/home?uid=7");
		assertTrue(logged("Failed to parse csrfToken"));
		CookieManager.getInstance().setCookie("https://portal.example/", "csrftoken=T1");
		// With uid 7 in the query and the csrftoken cookie set, the token is posted to the server
		// under that user id.
		client.onPageFinished(activity.webView, "https://portal.example/home?uid=7");
		// The post arrives asynchronously over HTTP, so the loop idles until the server records
		// user 7.
		idleUntil(() -> server.tokens.containsKey("7"));
		// The server receives the token that FirebaseMessaging hands out, along with the cookie's
		// csrf value.
		assertEquals(FirebaseMessaging.getInstance(null).blockingGetToken(), server.tokens.get("7"));
		assertEquals("T1", server.csrfTokens.get("7"));
		server.tokens.clear();
		// A third finish for the same uid sends nothing; settle waits out any late request.
		client.onPageFinished(activity.webView, "https://portal.example/home?uid=7");
		settle();
		assertTrue(server.tokens.isEmpty());

		TaskSource failed = new TaskSource();
		failed.task.addOnFailureListener(TaskThreads.mainThread, new MainActivityListener(activity));
		// A null messaging makes the runnable throw, which sets the exception; settle lets the
		// main-thread failure listener log it.
		new TokenFetchRunnable(null, failed).run();
		settle();
		assertTrue(logged("Fetching FCM registration token failed"));
	}

	@Test
	public void pushMessageBecomesANotificationThatOpensTheTarget() {
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Extras as an FCM delivery carries them: the gcm.n.* keys give the notification fields,
		// while target_url and kind are data.
		Intent message = new Intent().putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Новая работа").putExtra("gcm.n.body", "Откройте")
				.putExtra("google.message_id", "m1").putExtra("target_url", "https://portal.example/jobs/5").putExtra("kind", "job");
		// startCommand hands the intent to the service as a received message.
		Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("default_channel_id", notification.getChannelId());
		assertEquals("Новая работа", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Откройте", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Auto-cancel removes the notification when it is tapped.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The content intent reopens MainActivity with the message's data extras.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("https://portal.example/jobs/5", opened.getStringExtra("target_url"));
		assertEquals("job", opened.getStringExtra("kind"));
		// Delivery metadata, such as the message id, is not copied.
		assertFalse(opened.hasExtra("google.message_id"));

		// A message without gcm.n.e and a body still posts at id 0, replacing the first, with the
		// default title "Notification" and empty text; its own title is ignored.
		Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("gcm.n.title", "unmarked")).create().startCommand(0, 2);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		notification = shadowOf(manager).getNotification(0);
		assertEquals("Notification", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void rationaleRequestsTheNotificationPermissionAndTheResultArrives() throws Exception {
		startServer(0, 0, null, null, null);
		// Without POST_NOTIFICATIONS granted, the launch shows the rationale dialog first.
		MainActivity activity = PortalTestSupport.launch(launcherIntent()).get();
		AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Разрешить уведомления", shadowOf(rationale).getTitle().toString());
		// Declining dismisses it and requests nothing.
		PortalTestSupport.click(rationale, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(rationale.isShowing());
		assertNull(shadowOf(activity).getLastRequestedPermission());
		activity.showNotificationRationale();
		// Accepting a reopened rationale requests the permission.
		PortalTestSupport.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
		// -1 and 0 are PackageManager's denied and granted codes; each result is logged.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
		assertTrue(logged("Notification permission denied"));
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
		assertTrue(logged("Notification permission granted"));
	}
}
