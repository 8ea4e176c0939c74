package unnamed;

import androidx.lifecycle.a;

/**
 * Lets the callback receive its key's results while the owner is started, and unregisters the key
 * when the owner is destroyed.
 */
public final class ResultLifecycleObserver implements a.Observer {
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
	public void onStateChanged(LifecycleState state) {
		if (state.compareTo(LifecycleState.STARTED) >= 0) {
			registry.startedObservers.put(key, this);
		} else if (state == LifecycleState.DESTROYED) {
			registry.unregister(key);
		} else {
			registry.startedObservers.remove(key);
		}
	}
}
