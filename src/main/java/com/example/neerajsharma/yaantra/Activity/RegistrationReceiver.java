/*
 * Receives broadcasts for the bulk buyer screen. A registrationComplete action is handed to
 * BulkBuyerActivity.handleRegistrationComplete, while pushNotification only reads the message
 * extra and does nothing further with it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegistrationReceiver extends BroadcastReceiver
{
     final BulkBuyerActivity outer ;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("registrationComplete")) {

            BulkBuyerActivity.handleRegistrationComplete(outer);

        } else if (intent.getAction().equals("pushNotification")) {

            // New push notification is received
            String message = intent.getStringExtra("message");
        }
    }

     RegistrationReceiver(BulkBuyerActivity bulkBuyerActivity) {
         outer = bulkBuyerActivity;
     }
 }
