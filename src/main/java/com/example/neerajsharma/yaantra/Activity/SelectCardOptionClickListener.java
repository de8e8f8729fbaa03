/*
 * Switches the save-order screen to online card payment: COD is unchecked, the online option
 * checked, the Razorpay option shown and the net-banking option hidden.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectCardOptionClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        activity.codOption.setChecked(false);
        activity.onlinePaymentOption.setChecked(true);
        activity.razorpayOption.setVisibility(View.VISIBLE);
        activity.netBankingOption.setVisibility(View.GONE);
    }

    SelectCardOptionClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
