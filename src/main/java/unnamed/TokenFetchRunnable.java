/*
 * Blocks on blockingGetToken until a token comes back, so it belongs off the main thread. Any
 * Exception, including a NullPointerException from a null messaging, becomes the task's failure.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Gets the FCM token on the messaging executor and sets it, or the exception, on the task source.
 */
public final class TokenFetchRunnable implements Runnable {
	public final FirebaseMessaging messaging;
	public final TaskSource taskSource;

	public TokenFetchRunnable(FirebaseMessaging messaging, TaskSource taskSource) {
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
