/*
 * Opens the phone dialer with ApiConfig.supportPhoneNumber filled in, without placing the call. It
 * serves both the bulk buyer configuration screen and the confirmation screen. Each constructor
 * sets one activity field and nulls the other. onClick starts the intent from whichever field is
 * non-null, checking the configuration activity first.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class DialPhoneClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;
    final ConfirmationActivity confirmationActivity;

    DialPhoneClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
        this.confirmationActivity = null;
    }

    DialPhoneClickListener(ConfirmationActivity i) {
        this.activity = null;
        confirmationActivity = i;
    }

    public void onClick(View v) {
        // Uses the support number from ApiConfig at click time.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", ApiConfig.supportPhoneNumber, null));
        (this.activity != null ? this.activity : confirmationActivity).startActivity(intent);
    }
}
