/*
 * Handles the PayPal box changing state in DeliveryActivity. Checking it clears the loan box and
 * every other gateway box, including payu and BNPL but not the wallet. It then flags a prepaid
 * choice, rebuilds both option lists from the master lists, and sets PayPal payment details with a
 * paypal or paypalwallet summary, depending on the wallet box. Unchecking clears most gateway
 * boxes, leaving amazon pay, payu, BNPL, loan and wallet as they are, and resets the summary to
 * wallet-only or COD.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class PaypalCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    PaypalCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // The wallet is the one payment box left alone, so PayPal can be combined with it; the
            // summary below picks the wallet variant from its state.
            deliveryActivity.loanCheckBox.setChecked(false);
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            // Setting PayPal true after the clears does nothing when it is already checked, since
            // setChecked only notifies on change.
            deliveryActivity.paypalCheckBox.setChecked(true);
            deliveryActivity.payuCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);

            deliveryActivity.isPrepaidSelected = true;

            // The displayed lists become fresh copies of the full master lists behind new
            // adapters, so every master entry shows again. The clear() on the new list removes
            // nothing.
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


            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "paypal");
            // Read after all the clears above, so this summary is the one left in place.
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paypalwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paypal");
            }
        } else {
            // The prepaid flag drops first, before any clear can notify another listener.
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
