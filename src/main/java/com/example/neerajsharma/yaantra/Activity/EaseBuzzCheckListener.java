/*
 * Handles the easebuzz box changing state in DeliveryActivity, keeping the gateway boxes mutually
 * exclusive. Checking it clears the other gateway boxes, flags a prepaid choice, shows the payment
 * details under the "razor" key, and sets an easeBuzz summary, or easeBuzzwallet when the wallet
 * box is checked. Unchecking clears the gateway boxes and falls back to a wallet-only summary when
 * the wallet is checked, otherwise a COD one. The loan, payu and BNPL boxes are left untouched on
 * both paths.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

class EaseBuzzCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    EaseBuzzCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(true);
            deliveryActivity.paypalCheckBox.setChecked(false);

            deliveryActivity.isPrepaidSelected = true;
            // The details panel is keyed "razor" here, the same key the razorpay handlers pass;
            // only the summary mode below carries the easeBuzz name.
            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "razor");
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "easeBuzzwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "easeBuzz");
            }
        } else {
            // The prepaid flag drops before the boxes are cleared, so listeners notified by those
            // clears already see no prepaid choice.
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
