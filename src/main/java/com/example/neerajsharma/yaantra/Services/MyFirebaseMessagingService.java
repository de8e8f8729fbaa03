/*
 * Handles the push service's callbacks. A new device token is rebroadcast inside the app as
 * "registrationComplete" with the extra "token". Each pushed message is posted as a notification
 * on the "orders" channel and rebroadcast as "pushNotification" with its text. Only the message's
 * data map is read, so its title and text come from the "title" and "message" keys.
 */
package com.example.neerajsharma.yaantra.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.yaantraretailer.app.R;

import java.util.Map;

/**
 * Receives the push service's messages: a new device token is announced with the
 * "registrationComplete" broadcast (MainActivity registers it), and a pushed message is shown as
 * a notification and announced with the "pushNotification" broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // setPackage limits the broadcast to this app's own receivers.
        sendBroadcast(new Intent("registrationComplete").setPackage(getPackageName()).putExtra("token", token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A message without a title key uses the app name; one without a message key shows an
        // empty text.
        String title = data.containsKey("title") ? data.get("title") : getString(R.string.app_name);
        String message = data.containsKey("message") ? data.get("message") : "";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before posting, and creating it again with the same id on each
        // message does not add a second channel.
        manager.createNotificationChannel(new NotificationChannel("orders", "Orders and offers", NotificationManager.IMPORTANCE_DEFAULT));
        // The id is the current time in milliseconds cut to an int, so messages arriving in
        // different milliseconds normally get different ids and do not replace each other.
        manager.notify((int) System.currentTimeMillis(), new Notification.Builder(this, "orders")
                .setSmallIcon(R.drawable.ic_logo_200)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .build());
        sendBroadcast(new Intent("pushNotification").setPackage(getPackageName()).putExtra("message", message));
    }
}
