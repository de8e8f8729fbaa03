/*
 * Reacts to the amazon pay box changing state by keeping the payment boxes mutually exclusive and
 * rebuilding the payment details and order summary in the owning DeliveryActivity. Checking it
 * clears the other gateway boxes, flags a prepaid choice and asks for an amazon summary, or
 * amazonwallet when the wallet box is checked. Unchecking clears the gateway boxes and falls back
 * to a wallet-only or COD summary. Every effect goes through fields and methods of the shared
 * activity, so the listener holds no state of its own.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

class AmazonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    AmazonCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {

            // The other boxes are cleared first so that any change listener they carry runs before
            // the summary call below. setChecked only notifies on a real state change, so boxes
            // that are already clear stay silent.
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(true);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);

            deliveryActivity.isPrepaidSelected = true;
            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "amazon");
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "amazonwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "amazon");
            }
        } else {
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
