/*
 * Toggles Paytm as the payment method and, when it is picked, stores the grand total as the amount
 * to pay.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class TogglePaytmOptionClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;
    final Intent intent;

    @Override
    public void onClick(View view) {
        // onlineSelected is shared with the Razorpay listener, so a click here while Razorpay is
        // picked takes the clearing branch instead of switching.
        if (!activity.onlineSelected) {
            activity.codOption.setChecked(false);
            activity.netBankingOption.setChecked(false);
            activity.razorpayOption.setChecked(false);
            activity.paytmOption.setChecked(true);
            activity.onlineSelected = true;
            float f = Float.parseFloat(intent.getStringExtra("grand_total").replaceAll("₹ ", ""));
            // The cast drops the fraction: "₹ 1250.75" becomes 1250.75 and then 1250, an amount in
            // whole rupees rather than the Razorpay listener's paise.
            activity.paymentAmount = (int) f;
            return;
        } else {
            activity.onlineSelected = false;
            activity.codOption.setChecked(false);
            activity.netBankingOption.setChecked(false);
            activity.razorpayOption.setChecked(false);
            activity.paytmOption.setChecked(false);
            return;
        }
    }

    TogglePaytmOptionClickListener(BulkBuyerSaveOrderActitivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
