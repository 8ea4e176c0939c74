package com.example.mywebapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
		System.setProperty("portal.baseUrl", server.start());
		return server;
	}

	static Intent launcherIntent() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	static MainActivity launch(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	// Runs the main looper until done holds, as the network answers arrive.
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}
}
