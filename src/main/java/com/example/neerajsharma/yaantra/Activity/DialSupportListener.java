/*
 * Opens the phone dialer filled in with a fixed support number when clicked. ACTION_DIAL only
 * shows the number and leaves the user to place the call.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialSupportListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    @Override
    public void onClick(View v)
    {
        String phone = "01234567890";
        Intent dialintent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        activity.startActivity(dialintent);

    }

    DialSupportListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
}
