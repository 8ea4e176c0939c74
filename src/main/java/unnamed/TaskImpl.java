/*
 * Listeners queue under a lock until complete stores the outcome; then each one is dispatched to
 * its own executor. Listeners added after completion dispatch at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A result that arrives later; each listener runs on its executor once the task is complete, or at
 * once when it already is.
 */
public final class TaskImpl {
	private final ArrayList<Runnable> waiting = new ArrayList<>();
	private boolean complete;
	private Object result;
	private Exception exception;

	public TaskImpl addOnSuccessListener(Executor executor, ListenerAdapter listener) {
		return whenComplete(executor, () -> {
			if (exception == null) {
				listener.onSuccess(result);
			}
		});
	}

	public TaskImpl addOnFailureListener(Executor executor, MainActivityListener listener) {
		return whenComplete(executor, () -> {
			if (exception != null) {
				listener.onFailure(exception);
			}
		});
	}

	/**
	 * The completed check and the add share the lock that complete takes, so a listener is either
	 * queued before completion or sees it done, and is never lost.
	 */
	private TaskImpl whenComplete(Executor executor, Runnable action) {
		synchronized (waiting) {
			if (!complete) {
				waiting.add(() -> executor.execute(action));
				return this;
			}
		}
		executor.execute(action);
		return this;
	}

	void complete(Object result, Exception exception) {
		ArrayList<Runnable> toRun;
		synchronized (waiting) {
			this.result = result;
			this.exception = exception;
			complete = true;
			toRun = new ArrayList<>(waiting);
			waiting.clear();
		}
		// Queued runnables run outside the lock on the completing thread, which only hands each
		// action to its executor.
		for (Runnable runnable : toRun) {
			runnable.run();
		}
	}
}
