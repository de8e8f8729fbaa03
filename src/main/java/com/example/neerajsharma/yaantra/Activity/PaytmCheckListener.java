/*
 * Handles the paytm box changing state in DeliveryActivity, clearing the other gateway boxes so
 * that one stays chosen. Checking it flags a prepaid choice, shows details under the "paytem" key,
 * and sets a paytm summary, or paytmwallet when the wallet box is checked. Unchecking clears the
 * gateway boxes, except amazon pay, and resets the summary to wallet-only or COD. The loan, payu
 * and BNPL boxes are untouched on both paths.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

class PaytmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    PaytmCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // The clears run before the summary call, so any listener they notify acts first and
            // the summary below is the final one.
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(true);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);

            deliveryActivity.isPrepaidSelected = true;
            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "paytem");
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paytmwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paytm");
            }
        } else {
            // isPrepaidSelected is cleared before the boxes, so listeners fired by those clears
            // see no prepaid choice.
            deliveryActivity.isPrepaidSelected = false;
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);

            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");
            }
        }
    }
}
