/*
 * Opens the phone dialer with ApiConfig's support number filled in, starting it from the bulk
 * buyer screen. ACTION_DIAL only shows the number; the user still has to place the call.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class DialClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ApiConfig.supportPhoneNumber, null));
        outer .startActivity(callIntent);
    }
    final   BulkBuyerActivity  outer;

    DialClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
