/*
 * Returns the default FirebaseApp. FirebaseApp.getInstance throws if no default app has been
 * initialized.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppRef {
	private FirebaseAppRef() {
	}

	public static FirebaseApp getDefault() {
		return FirebaseApp.getInstance();
	}
}
