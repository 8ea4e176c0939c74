/*
 * Runs its one inner test through JUnitCore, since the Robolectric runner supplies the Android
 * environment that a plain main lacks. Failures print their traces, and the exit code is 1.
 */
package com.example.mywebapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import portalstub.StubPortalServer;

/**
 * Starts the app in Robolectric as its host would, against the stub portal server, and prints what
 * the WebView loaded and which dialogs showed. Run: mvn -q test-compile exec:exec, with the
 * server's settings as -Dstub.requiredCode, -Dstub.latestCode, -Dstub.storeUrl, -Dstub.title and
 * -Dstub.message.
 */
public final class PortalLauncher {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launch.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static final class Launch {
		@Test
		public void launch() throws Exception {
			// Unset codes default to 0, so no update is prompted; empty text settings become null.
			StubPortalServer server = PortalTestSupport.startServer(Long.getLong("stub.requiredCode", 0), Long.getLong("stub.latestCode", 0),
					setting("stub.storeUrl"), setting("stub.title"), setting("stub.message"));
			// Launch doesn't grant the notification permission, so the rationale dialog shows
			// first.
			MainActivity activity = PortalTestSupport.launch(PortalTestSupport.launcherIntent()).get();
			ShadowWebView webView = shadowOf(activity.webView);
			// Waiting for more than one dialog lets an update dialog that follows the rationale
			// end the wait.
			PortalTestSupport.idleUntil(() -> webView.getLastLoadedUrl() != null || ShadowDialog.getShownDialogs().size() > 1);
			System.out.println("Loaded: " + webView.getLastLoadedUrl());
			System.out.println("Headers: " + webView.getLastAdditionalHttpHeaders());
			System.out.println("User agent: " + activity.webView.getSettings().getUserAgentString());
			// Lists every dialog shown, the rationale included.
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				System.out.println("Dialog: " + shadowOf(dialog).getTitle());
			}
			server.stop();
		}

		/**
		 * An empty or unset property gives null, as the tests pass for unset texts.
		 */
		private static String setting(String name) {
			String value = System.getProperty(name, "");
			return value.isEmpty() ? null : value;
		}
	}
}
