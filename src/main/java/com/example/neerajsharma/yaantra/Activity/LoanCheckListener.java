/*
 * Handles the loan option box changing state in DeliveryActivity. Checking it restores full
 * opacity on the COD and payment-link boxes and re-enables every gateway box. It then clears every
 * other payment box, including the wallet and BNPL, rebuilds both option lists from the master
 * lists, and sets LoanAmount payment details with a summary in BP mode. Unchecking does no UI
 * work; it only empties paymentMode, so a later pay click finds no stored mode unless another
 * option sets one.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class LoanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    LoanCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {

            // Enabling comes first so every gateway box is selectable again while loan is chosen,
            // undoing any dimming or disabling left by earlier selections.
            deliveryActivity.codCheckBox.setAlpha(1f);
            deliveryActivity.paymentLinkCheckBox.setAlpha(1f);
            deliveryActivity.razorpayCheckBox.setEnabled(true);
            deliveryActivity.codCheckBox.setEnabled(true);
            deliveryActivity.paytmCheckBox.setEnabled(true);
            deliveryActivity.mobikwikCheckBox.setEnabled(true);
            deliveryActivity.amazonPayCheckBox.setEnabled(true);
            deliveryActivity.paymentLinkCheckBox.setEnabled(true);
            deliveryActivity.easebuzzCheckBox.setEnabled(true);
            deliveryActivity.paypalCheckBox.setEnabled(true);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.razorpayCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
            deliveryActivity.secondaryPaymentCheckBox.setVisibility(View.GONE);
            deliveryActivity.codCheckBox.setChecked(false);
            deliveryActivity.onlinePaymentCheckBox.setChecked(false);
            deliveryActivity.paytmCheckBox.setChecked(false);
            deliveryActivity.mobikwikCheckBox.setChecked(false);
            deliveryActivity.amazonPayCheckBox.setChecked(false);
            deliveryActivity.paymentLinkCheckBox.setChecked(false);
            deliveryActivity.easebuzzCheckBox.setChecked(false);
            deliveryActivity.paypalCheckBox.setChecked(false);
            // The wallet is cleared before the summary below, so loan is never shown combined with
            // a wallet deduction, and any wallet listener's reset runs first.
            deliveryActivity.walletCheckBox.setChecked(false);
            deliveryActivity.payuCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);

            // The shown lists become fresh copies of the full master lists behind new adapters;
            // the clear() on the new list removes nothing.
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


            // Called after all the clears so the LoanAmount details and the BP summary replace
            // whatever the cascaded listeners set.
            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "LoanAmount");
            deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "LoanAmount", "BP");
        } else {
            // Unchecking leaves the boxes and summary alone and only blanks the chosen mode.
            deliveryActivity.paymentMode = "";

        }
    }
}
