/*
 * Checks the online payment option, unchecks COD and shows the Razorpay option; unlike the card
 * listener it leaves the net-banking option's visibility unchanged.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectOnlinePaymentClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        activity.onlinePaymentOption.setChecked(true);
        activity.codOption.setChecked(false);
        activity.razorpayOption.setVisibility(View.VISIBLE);
    }

    SelectOnlinePaymentClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
