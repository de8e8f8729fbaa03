/*
 * Toggles Razorpay as the payment method and, when it is picked, stores the grand total in paise
 * as the amount to pay.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class ToggleRazorpayOptionClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;
    final Intent intent;

    @Override
    public void onClick(View view) {
        // The onlineSelected flag is shared with the Paytm listener, so any click while an online
        // option is picked clears all options.
        if (!activity.onlineSelected) {
            activity.codOption.setChecked(false);
            activity.netBankingOption.setChecked(false);
            activity.razorpayOption.setChecked(true);
            activity.paytmOption.setChecked(false);
            activity.onlineSelected = true;
            // grand_total must be present and look like "₹ 1250.75"; a missing extra throws
            // NullPointerException and non-numeric text throws NumberFormatException.
            float f = Float.parseFloat(intent.getStringExtra("grand_total").replaceAll("₹ ", ""));
            // The amount is converted to paise and rounded, so the fraction is kept:
            // 1250.75 becomes 125075 paise.
            activity.paymentAmount = Math.round(f * 100);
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

    ToggleRazorpayOptionClickListener(BulkBuyerSaveOrderActitivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
