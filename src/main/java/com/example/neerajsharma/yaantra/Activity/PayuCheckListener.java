/*
 * Handles the payu box changing state in DeliveryActivity. Checking it clears the loan box, every
 * other gateway box and BNPL, but not the wallet. It then flags a prepaid choice, rebuilds both
 * option lists from the master lists, and sets payu details with a payu or payuwallet summary.
 * Unchecking clears the gateway boxes, BNPL and payu itself, leaving amazon pay, loan and wallet
 * alone, then resets the summary to wallet-only or COD.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class PayuCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    PayuCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            deliveryActivity.loanCheckBox.setChecked(false);
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);
            // The payu box is set true after the others are cleared. When it is already checked
            // this does nothing, since setChecked only notifies on change.
            deliveryActivity.payuCheckBox.setChecked(true);
            deliveryActivity.isPrepaidSelected = true;

            // Fresh copies of the master lists replace the shown lists behind new adapters,
            // bringing every option entry back; clear() on the new list removes nothing.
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


            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "payu");
            // The wallet box decides between payuwallet and payu. The wallet is never cleared on
            // this path, so the combination is allowed.
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "payuwallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "payu");
            }
        } else {
            // isPrepaidSelected drops first, before any box clear can notify another listener.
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
            deliveryActivity.payuCheckBox.setChecked(false);
            // When the wallet stays checked the summary becomes wallet-only; otherwise it becomes
            // COD, even though the COD box was just cleared.
            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");
            }
        }
    }
}
