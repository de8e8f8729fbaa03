// Stand-in for Firebase Cloud Messaging's service, the push service that can't be had here: the app's
// service extends it; the push service would call onNewToken and onMessageReceived, a run calls them itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
