/*
 * Copies title and body from the extras once; either one is null when its key is absent.
 */
package unnamed;

public final class PushNotification {
	public final String title;
	public final String body;

	public PushNotification(NotificationParams params) {
		this.title = params.bundle.getString("gcm.n.title");
		this.body = params.bundle.getString("gcm.n.body");
	}
}
