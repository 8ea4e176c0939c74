/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging). A
 * message arrives as an intent whose extras are the message; they reach onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.PushMessage;

public class FirebaseMessagingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extras = intent.getExtras();
		onMessageReceived(new PushMessage(extras != null ? extras : new Bundle()));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	/**
	 * Receives a PushMessage here, where the library passes a RemoteMessage.
	 */
	public void onMessageReceived(PushMessage message) {
	}

	// Called with a new registration token.
	public void onNewToken(String token) {
	}
}
