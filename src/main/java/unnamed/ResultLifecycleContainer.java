package unnamed;

import androidx.lifecycle.a;

import java.util.ArrayList;

/**
 * The lifecycle of a result key's owner, with the observers registered on it for that key.
 */
public final class ResultLifecycleContainer {
	public final a lifecycle;
	public final ArrayList<ResultLifecycleObserver> observers = new ArrayList<>();

	public ResultLifecycleContainer(a lifecycle) {
		this.lifecycle = lifecycle;
	}
}
