/*
 * Opens the phone dialer with ApiConfig.supportPhoneNumber filled in as a tel: URI. ACTION_DIAL
 * only prefills the number, so the user still places the call and no call permission is needed.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class DialPhoneListener implements View.OnClickListener {
    final ModelListActivity activity;

    DialPhoneListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ApiConfig.supportPhoneNumber, null));
        activity.startActivity(intent);
    }
}
