/*
 * Handles a check-box change in DeliveryActivity by selecting payment link. On check, it clears
 * the loan box, razorpay and every other gateway box, then checks the payment-link box instead. It
 * also flags a prepaid choice, rebuilds both option lists from the master lists, and shows razor
 * details with a PaymentByLink summary, whose mode is razor, or razorwallet when the wallet box is
 * checked. Unchecking clears the gateway boxes, leaving amazon pay, payu, BNPL, loan and wallet
 * alone, and resets the summary to wallet-only or COD.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class RazorOnlineCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    RazorOnlineCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            deliveryActivity.loanCheckBox.setChecked(false);
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            // The razorpay box is cleared here while the payment-link box is set, so after a check
            // the payment-link box is the one left checked.
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(true);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);
            deliveryActivity.payuCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);


            deliveryActivity.isPrepaidSelected = true;

            // The shown lists are rebuilt from the master lists behind new adapters; clear() on a
            // fresh list removes nothing.
            deliveryActivity.optionListItems = new ArrayList<>();
            deliveryActivity.optionListItems.clear();
            deliveryActivity.optionListItems.addAll(deliveryActivity.allOptionListItems);

            deliveryActivity.optionListAdapter = new DeliveryOptionListAdapter(deliveryActivity, deliveryActivity.optionListItems);

            deliveryActivity.optionListRecyclerView.setAdapter(deliveryActivity.optionListAdapter);


            deliveryActivity.optionItems = new ArrayList<>();
            deliveryActivity.optionItems.clear();
            deliveryActivity.optionItems.addAll(deliveryActivity.allOptionItems);

            deliveryActivity.optionAdapter = new DeliveryOptionAdapter(deliveryActivity, deliveryActivity.optionItems);
            deliveryActivity.optionRecyclerView.setAdapter(deliveryActivity.optionAdapter);


            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "razor");
            if (deliveryActivity.walletCheckBox.isChecked()) {
                // The first argument is PaymentByLink in both wallet states; only the second
                // switches between razor and razorwallet.
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "PaymentByLink", "razorwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "PaymentByLink", "razor");
            }
        } else {
            // The prepaid flag is cleared before the boxes, so any listener notified by those
            // clears already sees it off.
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
