/*
 * getData builds a new map on every call, so a caller can change it without touching the bundle.
 * notification stays null until it is assigned.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: the delivered extras, and its notification once one is known.
 */
public final class PushMessage {
	public final Bundle bundle;
	public PushNotification notification;

	public PushMessage(Bundle bundle) {
		this.bundle = bundle;
	}

	// The data entries: every string extra but the reserved gcm. and google. keys.
	public Map<String, String> getData() {
		HashMap<String, String> data = new HashMap<>();
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			// Non-string values are dropped as well as reserved keys, so an int extra never
			// reaches the data.
			if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
				data.put(key, (String) value);
			}
		}
		return data;
	}
}
