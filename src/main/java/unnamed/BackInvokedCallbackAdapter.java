/*
 * Adapts four plain callback objects to the platform's OnBackAnimationCallback, so predictive back
 * gesture events can be handled with simple lambdas. Each override passes its event straight
 * through and keeps no state of its own. The platform sets the order of calls: started, then
 * progressed any number of times, then invoked or cancelled.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * Forwards the back events by their types: started and progressed, which carry a BackEvent, to the
 * two EventCallbacks in order; invoked and cancelled to the two ActionCallbacks in order.
 */
public final class BackInvokedCallbackAdapter implements OnBackAnimationCallback {
	private final EventCallback onBackStarted;
	private final EventCallback onBackProgressed;
	private final ActionCallback onBackInvoked;
	private final ActionCallback onBackCancelled;

	/**
	 * All four must be non-null, because each override calls its callback without a check.
	 */
	public BackInvokedCallbackAdapter(EventCallback onBackStarted, EventCallback onBackProgressed, ActionCallback onBackInvoked, ActionCallback onBackCancelled) {
		this.onBackStarted = onBackStarted;
		this.onBackProgressed = onBackProgressed;
		this.onBackInvoked = onBackInvoked;
		this.onBackCancelled = onBackCancelled;
	}

	@Override
	public void onBackStarted(BackEvent backEvent) {
		onBackStarted.invoke(backEvent);
	}

	@Override
	public void onBackProgressed(BackEvent backEvent) {
		onBackProgressed.invoke(backEvent);
	}

	@Override
	public void onBackInvoked() {
		onBackInvoked.invoke();
	}

	@Override
	public void onBackCancelled() {
		onBackCancelled.invoke();
	}
}
