package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

/**
 * ACTION_DIAL only fills in the dialer and the user places the call, so no call permission is
 * needed.
 */
class DialPhoneClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    DialPhoneClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", ApiConfig.supportPhoneNumber, null));
        this.activity.startActivity(intent);
    }
}
