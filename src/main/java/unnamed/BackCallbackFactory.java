/*
 * Singleton factory that wraps two event callbacks and two action callbacks into a platform
 * back-navigation callback through BackInvokedCallbackAdapter.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
	public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

	public final OnBackInvokedCallback createCallback(EventCallback onBackStarted, EventCallback onBackInvoked, ActionCallback onBackProgressed, ActionCallback onBackCancelled) {
		return new BackInvokedCallbackAdapter(onBackStarted, onBackInvoked, onBackProgressed, onBackCancelled);
	}
}
