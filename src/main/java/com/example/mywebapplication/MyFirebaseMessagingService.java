/*
 * Turns each incoming push message into a local notification that opens MainActivity. Every data
 * entry is copied as a string extra onto the launch intent, so a target_url entry is available to
 * MainActivity. The title and body come from the message's notification part, which is built from
 * the raw bundle when it is missing, with fallback text when either is absent.
 */
package com.example.mywebapplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.wlegion.webapp.R;

import java.util.Map;
import java.util.Set;

import unnamed.NotificationParams;
import unnamed.NotificationBuilder;
import unnamed.PushNotification;
import unnamed.PushMessage;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
   @Override
   public final void onMessageReceived(PushMessage message) {
      Bundle extras = message.bundle;
      Intent intent = new Intent(this, MainActivity.class);
      // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity on top receives the extras in
      // onNewIntent instead of a new instance being created.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      Map data = message.getData();
      if (!data.isEmpty()) {
         Map entries = message.getData();
         for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            intent.putExtra((String) entry.getKey(), (String) entry.getValue());
         }

         if (message.getData().containsKey("target_url")) {
            intent.putExtra("target_url", (String) message.getData().get("target_url"));
         }
      }

      // Request code 0 and FLAG_UPDATE_CURRENT mean there is one pending intent whose extras are
      // replaced by each new message. FLAG_IMMUTABLE stops other apps from changing it.
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      NotificationBuilder builder = new NotificationBuilder(this, "default_channel_id");
      builder.notification.icon = R.mipmap.ic_launcher;
      if (message.notification == null && NotificationParams.isNotification(extras)) {
         message.notification = new PushNotification(new NotificationParams(extras));
      }

      PushNotification titleSource = message.notification;
      String title;
      // A missing title becomes "Notification" and a missing body the empty string; both are
      // passed through limitLength.
      if (titleSource == null || (title = titleSource.title) == null) {
         title = "Notification";
      }
      builder.contentTitle = NotificationBuilder.limitLength(title);

      if (message.notification == null && NotificationParams.isNotification(extras)) {
         message.notification = new PushNotification(new NotificationParams(extras));
      }

      PushNotification bodySource = message.notification;
      String body;
      if (bodySource == null || (body = bodySource.body) == null) {
         body = "";
      }
      builder.contentText = NotificationBuilder.limitLength(body);
      builder.setAutoCancel(true);
      builder.contentIntent = pendingIntent;
      NotificationManager manager = (NotificationManager) this.getSystemService("notification");
      manager.createNotificationChannel(new NotificationChannel("default_channel_id", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT));
      // Notification id 0 means each new message replaces the previous notification instead of
      // stacking.
      manager.notify(0, builder.build());
   }

   @Override
   public final void onNewToken(String token) {
   }
}
