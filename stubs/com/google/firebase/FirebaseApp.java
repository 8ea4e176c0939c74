/*
 * Stand-in for Firebase's app object (com.google.firebase:firebase-common), which needs a Firebase
 * project's configuration. It holds none: the one default app is always there.
 */
package com.google.firebase;

public final class FirebaseApp {
	private static final FirebaseApp DEFAULT = new FirebaseApp();

	private FirebaseApp() {
	}

	/**
	 * Always returns the one app, unlike Firebase, which throws IllegalStateException when the
	 * default app was never initialized.
	 */
	public static FirebaseApp getInstance() {
		return DEFAULT;
	}
}
