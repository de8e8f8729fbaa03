/*
 * Handles the razorpay box changing state in DeliveryActivity. Checking it clears the loan box,
 * every other gateway box and BNPL, leaving the wallet alone. It then flags a prepaid choice and
 * shows razor details with a razor or razorwallet summary. Unchecking clears the gateway boxes and
 * BNPL, leaving amazon pay, payu, loan and wallet as they are, then resets the summary to
 * wallet-only or COD. Unlike the payu and PayPal handlers, it does not rebuild the option lists.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

class RazorPrepaidCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    RazorPrepaidCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            deliveryActivity.loanCheckBox.setChecked(false);
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            // Setting razorpay true after the clears does nothing when it is already checked,
            // since setChecked only notifies on change.
            deliveryActivity.razorpayCheckBox.setChecked(true);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);
            deliveryActivity.payuCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);


            deliveryActivity.isPrepaidSelected = true;

            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "razor");
            // Called after every clear, so any listener they notified has already run; this
            // summary is the one that stays.
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "razorwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "razor");
            }
        } else {
            // The prepaid flag drops before the boxes are cleared, so listeners notified by those
            // clears already see it off.
            deliveryActivity.isPrepaidSelected = false;
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);

            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");
            }
        }
    }
}
