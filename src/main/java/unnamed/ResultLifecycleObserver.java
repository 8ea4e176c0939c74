/*
 * Maps each lifecycle event to its target state. STARTED or RESUMED puts this observer in
 * startedObservers, so dispatchResult can reach callback. ON_STOP, whose target is CREATED,
 * removes it, so results that arrive while stopped are dropped. DESTROYED unregisters the key and
 * frees its request code.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lets the callback receive its key's results while the owner is started, and unregisters the key
 * when the owner is destroyed.
 */
public final class ResultLifecycleObserver implements LifecycleEventObserver {
	public final ResultRegistry registry;
	public final String key;
	public final MainActivityListener callback;
	public final ResultContract contract;

	public ResultLifecycleObserver(ResultRegistry registry, String key, MainActivityListener callback, ResultContract contract) {
		this.registry = registry;
		this.key = key;
		this.callback = callback;
		this.contract = contract;
	}

	@Override
	public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		Lifecycle.State state = event.getTargetState();
		if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
			registry.startedObservers.put(key, this);
		} else if (state == Lifecycle.State.DESTROYED) {
			registry.unregister(key);
		} else {
			registry.startedObservers.remove(key);
		}
	}
}
