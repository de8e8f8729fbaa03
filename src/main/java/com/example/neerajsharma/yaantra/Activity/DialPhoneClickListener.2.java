package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class DialPhoneClickListener implements View.OnClickListener {
    final ConfirmationActivity confirmationActivity;

    DialPhoneClickListener(ConfirmationActivity i) {
        confirmationActivity = i;
    }

    public void onClick(View v) {
        // Uses the support number from ApiConfig at click time; ACTION_DIAL only fills in the
        // dialer and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ApiConfig.supportPhoneNumber, null));
        confirmationActivity.startActivity(intent);
    }
}
