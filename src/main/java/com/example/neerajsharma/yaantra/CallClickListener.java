/*
 * Opens the phone dialer with the support number filled in when the bound view is tapped.
 */
package com.example.neerajsharma.yaantra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        // DIAL only prefills the number; the user still places the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", ApiConfig.supportPhoneNumber, null));
        this.mainActivity.startActivity(intent);
    }

    CallClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
