/*
 * Pairs an owner's LifecycleRegistry with the observers added for a key. ResultRegistry keeps
 * these containers in keyToContainers and drops a key's container on unregister.
 */
package unnamed;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

/**
 * The lifecycle of a result key's owner, with the observers registered on it for that key.
 */
public final class ResultLifecycleContainer {
	public final LifecycleRegistry lifecycle;
	public final ArrayList<ResultLifecycleObserver> observers = new ArrayList<>();

	public ResultLifecycleContainer(LifecycleRegistry lifecycle) {
		this.lifecycle = lifecycle;
	}
}
