/*
 * Broadcast receiver for MainActivity that acts on the intent action: "registrationComplete"
 * triggers MainActivity.onRegistrationComplete, while "pushNotification" only reads the message
 * extra.
 */
package com.example.neerajsharma.yaantra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageReceiver extends BroadcastReceiver
{
    final MainActivity mainActivity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; a null action would throw here because equals is called on
        // it.
        if(intent.getAction().equals("registrationComplete")) {
            MainActivity.onRegistrationComplete(this.mainActivity);
        }
        else if(intent.getAction().equals("pushNotification")) {
            intent.getStringExtra("message");
        }
    }

    MessageReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
