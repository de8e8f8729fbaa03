/*
 * Handles the mobikwik box changing state in DeliveryActivity so that only one gateway stays
 * checked. Checking it clears the other gateway boxes, flags a prepaid choice, shows mobikwik
 * payment details, and sets a mobikwik summary, or mobikwikwallet when the wallet box is checked.
 * Unchecking clears the gateway boxes, except amazon pay, and resets the summary to wallet-only
 * when the wallet is checked, otherwise to COD.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

class MobikwikCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    MobikwikCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // The other boxes are cleared before the summary is set. Each clear that actually
            // changes a box notifies that box's listener, so the summary call below has the last
            // word.
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(true);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);

            deliveryActivity.isPrepaidSelected = true;
            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "mobikwik");
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "mobikwikwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "mobikwik");
            }
        } else {
            // Neither path touches the loan, payu or BNPL boxes.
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
