package androidx.lifecycle;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import unnamed.LifecycleState;

/**
 * The lifecycle registry of an activity: its current state in {@code d}, and the observers told of
 * each change.
 */
public final class a {
	public LifecycleState d = LifecycleState.INITIALIZED;
	// The coroutine scope tied to this lifecycle, made on first use by KotlinSupport.lifecycleScope.
	public CoroutineScope scope;
	private final ArrayList<Observer> observers = new ArrayList<>();

	public interface Observer {
		void onStateChanged(LifecycleState state);
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void moveTo(LifecycleState state) {
		d = state;
		// A copy, so that an observer may add others while it is told.
		for (Observer observer : new ArrayList<>(observers)) {
			observer.onStateChanged(state);
		}
	}
}
