/*
 * Keeps callbacks in registration order and lets CompatActivity.onBackPressed ask whether one of
 * them took the press.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;

/**
 * Hands back presses to the newest callback; a callback is removed when its owner is destroyed.
 */
public final class BackDispatcher {
	private final ArrayList<BackPressCallback> callbacks = new ArrayList<>();

	public void addCallback(CompatActivity owner, BackPressCallback callback) {
		callbacks.add(callback);
		owner.lifecycleRegistry.addObserver((LifecycleEventObserver) (source, event) -> {
			if (event == Lifecycle.Event.ON_DESTROY) {
				callbacks.remove(callback);
			}
		});
	}

	// False when no callback took the press, so the activity handles it itself.
	public boolean onBackPressed() {
		if (callbacks.isEmpty()) {
			return false;
		}
		// Only the last-added callback runs, so earlier ones are never called while a newer one is
		// still registered.
		callbacks.get(callbacks.size() - 1).handleOnBackPressed();
		return true;
	}
}
