/*
 * Handles the cash-on-delivery box changing state in DeliveryActivity. A check is refused when the
 * shared codDisabled flag is "1": the box is cleared again and the activity shows its stored
 * unavailable message. An accepted check clears every other payment box and hides the secondary
 * option. It then rebuilds both option lists from the master lists, shows COD payment details,
 * sets a COD or CODwallet summary, and finally marks COD as selected. Unchecking resets the same
 * boxes and falls back to a wallet-only or COD summary.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class CodCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    CodCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Paytm is cleared before the disabled test, so even a refused COD check leaves paytm
            // unchecked.
            deliveryActivity.paytmCheckBox.setChecked(false);

            if (DeliveryActivity.codDisabled.equals("1")) {
                // COD is not allowed: undo the selection and tell the user why
                deliveryActivity.loanCheckBox.setChecked(false);
                // If this listener is the one registered on the COD box, clearing it here
                // re-enters onCheckedChanged with false. The uncheck branch below then resets the
                // other option boxes and the summary before the message is shown.
                deliveryActivity.codCheckBox.setChecked(false);
                deliveryActivity.showCodUnavailable(DeliveryActivity.codDisabledMessage);
            } else {

                deliveryActivity.razorpayCheckBox.setChecked(false);
                deliveryActivity.secondaryPaymentCheckBox.setChecked(false);
                deliveryActivity.secondaryPaymentCheckBox.setVisibility(View.GONE);

                // Setting COD true again does nothing when the box already holds that state,
                // because setChecked only notifies on change.
                deliveryActivity.codCheckBox.setChecked(true);
                deliveryActivity.onlinePaymentCheckBox.setChecked(false);
                deliveryActivity.paytmCheckBox.setChecked(false);
                deliveryActivity.mobikwikCheckBox.setChecked(false);
                deliveryActivity.amazonPayCheckBox.setChecked(false);
                deliveryActivity.paymentLinkCheckBox.setChecked(false);
                deliveryActivity.easebuzzCheckBox.setChecked(false);
                deliveryActivity.paypalCheckBox.setChecked(false);
                deliveryActivity.loanCheckBox.setChecked(false);
                deliveryActivity.payuCheckBox.setChecked(false);
                deliveryActivity.bnplCheckBox.setChecked(false);

                // Fresh copies of the full master lists go to new adapters, replacing whatever
                // subset the option lists showed. The clear() on the brand-new list removes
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


                deliveryActivity.showCodPaymentDetails(deliveryActivity.paymentDetailsView);
                // The wallet box is read after all the clears above, since any of them may have
                // fired listeners that refreshed the summary. This call sets the final one.
                if (deliveryActivity.walletCheckBox.isChecked()) {
                    deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "CODwallet");
                } else {
                    deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");
                }

                // Set only after the summary is refreshed, so code that runs during the clears
                // above still sees the previous value.
                deliveryActivity.isCodSelected = true;
            }
        } else {

            // Unchecking resets every option box but loan (checking loan unchecks COD and lands
            // here). The COD box is already unchecked, so setting it false fires nothing.
            deliveryActivity.isCodSelected = false;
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
            deliveryActivity.payuCheckBox.setChecked(false);
            deliveryActivity.bnplCheckBox.setChecked(false);

            if (deliveryActivity.walletCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");
            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");
            }
        }
    }
}
