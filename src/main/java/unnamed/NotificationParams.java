/*
 * Wraps a message's extras. isNotification is false when gcm.n.e is missing or holds anything
 * other than the string "1".
 */
package unnamed;

import android.os.Bundle;

/**
 * The notification keys of a message's extras: gcm.n.title and gcm.n.body, marked as a
 * notification by gcm.n.e = "1".
 */
public final class NotificationParams {
	public final Bundle bundle;

	public NotificationParams(Bundle bundle) {
		this.bundle = bundle;
	}

	public static boolean isNotification(Bundle bundle) {
		return "1".equals(bundle.getString("gcm.n.e"));
	}
}
