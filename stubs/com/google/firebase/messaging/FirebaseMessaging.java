/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), whose
 * tokens come from Google's servers. It hands out one random
 * registration token for this install (this process), fetched on its own executor thread.
 */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
	private static FirebaseMessaging instance;

	// The executor that token requests run on.
	public final Executor tokenExecutor = Executors.newSingleThreadExecutor();
	private final String token = UUID.randomUUID().toString();

	FirebaseMessaging() {
	}

	/**
	 * The app argument is ignored here; Firebase keeps one instance per app.
	 */
	public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	public String blockingGetToken() throws Exception {
		return token;
	}
}
