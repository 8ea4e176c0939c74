/*
 * Tests start the server, which publishes its base URL through the portal.baseUrl system property,
 * and then launch MainActivity. idleUntil and settle pump the main looper while network answers
 * arrive on other threads. onlyHandled, nextStarted and click mimic the device's link handlers and
 * the user's taps.
 */
package com.example.mywebapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import portalstub.StubPortalServer;

/**
 * Starts the app the way its host does: the stub portal server as the API, and MainActivity from
 * the manifest's launcher intent.
 */
final class PortalTestSupport {
	private PortalTestSupport() {
	}

	static StubPortalServer startServer(long requiredCode, long latestCode, String storeUrl, String title, String message) throws Exception {
		StubPortalServer server = new StubPortalServer(requiredCode, latestCode, storeUrl, title, message);
		// start returns the base URL; the property is set before launch, since the failed-check
		// test changes it just before launching.
		System.setProperty("portal.baseUrl", server.start());
		return server;
	}

	static Intent launcherIntent() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent for this package, as the home screen sends it.
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	static ActivityController<MainActivity> launch(Intent intent) {
		// setup drives the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	// Launches with the notification permission granted, so that no rationale dialog shows, and
	// waits until the version check has loaded the page or shown a dialog.
	static MainActivity launchChecked(Intent intent) throws InterruptedException {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions("android.permission.POST_NOTIFICATIONS");
		MainActivity activity = launch(intent).get();
		// The check answers asynchronously, so either a loaded page or a dialog ends the wait.
		idleUntil(() -> shadowOf(activity.webView).getLastLoadedUrl() != null || ShadowDialog.getLatestDialog() != null);
		return activity;
	}

	// Lets answers that are not expected arrive, for checks that nothing happened.
	static void settle() throws InterruptedException {
		// Idles for a fixed 300 ms, since no condition marks that nothing more will come.
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	// Makes startActivity fail for every link but the given ones, as on a device without handlers.
	static void onlyHandled(String... urls) {
		Application application = RuntimeEnvironment.getApplication();
		// With checkActivities on, startActivity throws for any intent that has no registered
		// resolve info.
		shadowOf(application).checkActivities(true);
		for (String url : urls) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "handler";
			info.activityInfo.name = "Handler";
			// Registers a fake handler for an ACTION_VIEW of exactly this URI.
			shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
		}
	}

	static Uri nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when nothing was started; otherwise the started intent's data URI.
		return intent == null ? null : intent.getData();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs the work that the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Runs the main looper until done holds, as the network answers arrive.
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// A ten-second deadline; a timeout fails the test with an AssertionError.
		long deadline = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep lets network threads deliver before the next idle.
			Thread.sleep(5);
		}
	}
}
