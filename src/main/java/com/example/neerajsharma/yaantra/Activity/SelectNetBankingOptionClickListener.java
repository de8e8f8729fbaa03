/*
 * Picks net banking as the payment method by checking its option and unchecking both COD and
 * Razorpay; the visibility of the options is left as it is.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectNetBankingOptionClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        activity.codOption.setChecked(false);
        activity.netBankingOption.setChecked(true);
        activity.razorpayOption.setChecked(false);
    }

    SelectNetBankingOptionClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
