/*
 * Handles the buy-now-pay-later box changing state in DeliveryActivity. When the activity has
 * marked BNPL as disabled, it only dims and disables the box and its label, whatever the new
 * state. Otherwise, checking it clears every other payment box, including the wallet and loan
 * boxes. It then flags a prepaid choice, rebuilds both option lists from their full master lists,
 * and sets bnpl payment details and summary. Unchecking clears the gateway boxes and falls back to
 * a COD summary.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class BnplCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    BnplCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The disabled flag is tested before the new checked state is read. While it is set, this
        // handler never touches the payment details or the summary.
        if (deliveryActivity.isBnplDisabled) {
            // BNPL is not available: keep the option greyed out
            deliveryActivity.bnplCheckBox.setAlpha(0.5f);
            deliveryActivity.bnplCheckBox.setEnabled(false);
            deliveryActivity.bnplLabel.setAlpha(0.5f);

        } else {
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
                deliveryActivity.bnplCheckBox.setChecked(true);
                deliveryActivity.payuCheckBox.setChecked(false);
                // Clearing the wallet here keeps BNPL from being combined with a wallet deduction.
                // The summary set below is always the plain bnpl one.
                deliveryActivity.walletCheckBox.setChecked(false);
                deliveryActivity.isPrepaidSelected = true;

                // Both lists are rebuilt as fresh copies of the master lists and handed to new
                // adapters, so whatever subset was shown before is replaced by every master entry.
                // The clear() right after construction has nothing to remove.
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


                deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "bnpl");
                // Called last so this summary replaces any summary set by listeners that fired
                // while the other boxes were being cleared above.
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "bnpl");


            } else {
                // The uncheck path leaves the loan and wallet boxes untouched, so a checked wallet
                // stays checked even though the summary is reset to COD.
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
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");
            }
        }
    }
}
