/*
 * Returns from order confirmation to a home screen chosen by role: BulkBuyerActivity when
 * ApiConfig.defaultRoleCode is "B", and MainActivity otherwise. It first resets
 * ApiConfig.minPriceId to "0". It then clears any activities above the target if the target is
 * already in the task, and finishes the confirmation screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.MainActivity;

class HomeClickListener implements View.OnClickListener {
    final ConfirmationActivity confirmationActivity;

    HomeClickListener(ConfirmationActivity i) {
        confirmationActivity = i;
    }

    public void onClick(View v) {
        Class gotoHome = MainActivity.class;
        if (ApiConfig.defaultRoleCode.equals("B")) {
            gotoHome = BulkBuyerActivity.class;
        }
        ApiConfig.minPriceId = "0";
        Intent intent = new Intent(confirmationActivity.getApplicationContext(), gotoHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        confirmationActivity.startActivity(intent);
        confirmationActivity.finish();
    }
}
