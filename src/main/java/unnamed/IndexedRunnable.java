package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Gets the FCM token on the messaging executor and sets it, or the exception, on the task source.
 * The int names the kind of job; fetching the token (6) is the one the app runs.
 */
public final class IndexedRunnable implements Runnable {
	public final FirebaseMessaging messaging;
	public final TaskSource taskSource;

	public IndexedRunnable(FirebaseMessaging messaging, int kind, TaskSource taskSource) {
		this.messaging = messaging;
		this.taskSource = taskSource;
	}

	@Override
	public void run() {
		try {
			taskSource.setResult(messaging.blockingGetToken());
		} catch (Exception e) {
			taskSource.setException(e);
		}
	}
}
