/*
 * Handles the wallet box changing state in DeliveryActivity, combining the wallet deduction with
 * the chosen payment option or separating it again. Checking it clears the COD, BNPL and loan
 * boxes and sets the wallet note's visibility from three ApiConfig flags. It then marks the wallet
 * selected, re-issues the order summary in the wallet variant of the current mode, and shows
 * wallet payment details. Unchecking sets the note the same way, zeroes the wallet amount and
 * deduction, and recalculates totals. It then re-enables the gateway boxes and every option entry,
 * rebuilds both option lists, and re-issues the summary without the wallet suffix.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.widget.CompoundButton;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionAdapter;
import com.example.neerajsharma.yaantra.DeliveryPageSection.DeliveryOptionListAdapter;

import java.util.ArrayList;

class WalletCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryActivity deliveryActivity;

    WalletCheckListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {

            // COD, BNPL and loan are cleared before anything else, so any listener those clears
            // notify has already reset the summary and paymentMode before the calls below read
            // them.
            deliveryActivity.codCheckBox.setChecked(false);

            deliveryActivity.bnplCheckBox.setChecked(false);

            // The note is shown and then hidden if displayId is "1", statusCode is "1", or this is
            // not the first launch; any one of the three hides it.
            DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.VISIBLE);

            deliveryActivity.loanCheckBox.setChecked(false);

            if (ApiConfig.defaultDisplayId.equals("1")) {
                DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.GONE);
            }
            if (ApiConfig.defaultStatusCode.equals("1")) {
                DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.GONE);
            }

            if (!ApiConfig.isFirstLaunch) {
                DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.GONE);
            }


            deliveryActivity.isWalletSelected = true;
            // Switch the checked option to its wallet-combined mode
            if (deliveryActivity.razorpayCheckBox.isChecked()) {
                // These ifs are independent, so every checked box issues its own refresh and the
                // last in this order wins. COD was cleared at the top of this branch, so its test
                // only passes if something re-checked it.
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "razorwallet");
            }
            if (deliveryActivity.mobikwikCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "mobikwikwallet");
            }
            if (deliveryActivity.paytmCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paytmwallet");
            }
            if (deliveryActivity.codCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "CODwallet");
            }
            if (deliveryActivity.amazonPayCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "amazonwallet");
            }
            if (deliveryActivity.paymentLinkCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "PaymentByLink", "razorwallet");
            }
            if (deliveryActivity.easebuzzCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "easeBuzzwallet");
            }
            if (deliveryActivity.paypalCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paypalwallet");
            }
            if (deliveryActivity.payuCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "payuwallet");
            }

            // paymentMode must be non-null here. When it is empty, refreshOrderSummary sets it to
            // "wallet", so the wallet branch below runs too and the summary stays ("wallet", "wallet").
            if (deliveryActivity.paymentMode.isEmpty()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");
            }

            // A stored COD mode becomes CODwallet only while the COD box is checked; otherwise the
            // wallet alone is shown.
            if (deliveryActivity.paymentMode.equals("COD")) {
                if (deliveryActivity.codCheckBox.isChecked()) {
                    deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "CODwallet");
                } else {
                    deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");
                }

            }
            // This chain always issues one more refresh, so it decides the final summary. wallet
            // stays wallet-only, bnpl becomes a prepaid wallet summary, and any other mode gets
            // "wallet" appended; for example, payu gives payuwallet.
            if (deliveryActivity.paymentMode.equals("wallet")) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "wallet", "wallet");

            } else if (deliveryActivity.paymentMode.equals("bnpl")) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "wallet");

            } else {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", deliveryActivity.paymentMode + "wallet");
            }
            // Payment details switch to the wallet view only after the final summary is set.
            deliveryActivity.updatePaymentDetails(deliveryActivity.paymentDetailsView, "wallet");

        } else {

            // On uncheck, only statusCode and the first-launch flag can hide the note; displayId
            // is not consulted here.
            DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.VISIBLE);

            if (ApiConfig.defaultStatusCode.equals("1")) {
                DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.GONE);
            }


            if (!ApiConfig.isFirstLaunch) {
                DeliveryActivity.getWalletNoteView(deliveryActivity).setVisibility(View.GONE);
            }

            deliveryActivity.payuCheckBox.setAlpha(1f);
            deliveryActivity.codCheckBox.setAlpha(1f);
            deliveryActivity.paymentLinkCheckBox.setAlpha(1f);
            // If this listener is on the wallet box, that box is already unchecked here, so
            // setting it false again notifies no one and cannot re-enter this method.
            deliveryActivity.walletCheckBox.setChecked(false);
            deliveryActivity.isWalletSelected = false;
            // The wallet amount and deduction are zeroed before recalculateTotals so the totals
            // are rebuilt without any wallet share.
            deliveryActivity.walletAmount = "0";
            deliveryActivity.walletDeduction = 0;
            deliveryActivity.recalculateTotals();

            // BNPL is left out of this re-enable list because its state depends on isBnplDisabled
            // and is set inside the try below.
            deliveryActivity.razorpayCheckBox.setEnabled(true);
            deliveryActivity.paytmCheckBox.setEnabled(true);
            deliveryActivity.mobikwikCheckBox.setEnabled(true);
            deliveryActivity.amazonPayCheckBox.setEnabled(true);
            deliveryActivity.easebuzzCheckBox.setEnabled(true);
            deliveryActivity.paypalCheckBox.setEnabled(true);
            deliveryActivity.paymentLinkCheckBox.setEnabled(true);
            deliveryActivity.codCheckBox.setEnabled(true);
            deliveryActivity.payuCheckBox.setEnabled(true);
            // A payable amount that does not parse, such as empty text, throws before the BNPL
            // block. The empty catch then skips the BNPL enable or disable and leaves
            // payableAmount unchanged, and the code after the try still runs.
            try {
                // The rupee sign is stripped and the float truncated; for example, "₹749.99" gives
                // 749.
                float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                deliveryActivity.payableAmount = (int) f;

                if (deliveryActivity.isBnplDisabled) {
                    deliveryActivity.bnplCheckBox.setAlpha(0.5f);
                    deliveryActivity.bnplCheckBox.setEnabled(false);
                    deliveryActivity.bnplLabel.setAlpha(0.5f);
                } else {
                    deliveryActivity.bnplCheckBox.setEnabled(true);
                    deliveryActivity.bnplCheckBox.setAlpha(1f);
                }
            } catch (NumberFormatException e) {
            }
            // Every master entry is re-enabled before the displayed lists are copied from it, so
            // the new adapters show all options as selectable.
            for (int i = 0; i < deliveryActivity.allOptionListItems.size(); i++) {
                deliveryActivity.allOptionListItems.get(i).setEnabled(true);
            }

            // clear() on the fresh list removes nothing; the master contents are then copied in.
            deliveryActivity.optionListItems = new ArrayList<>();
            deliveryActivity.optionListItems.clear();
            deliveryActivity.optionListItems.addAll(deliveryActivity.allOptionListItems);

            deliveryActivity.optionListAdapter = new DeliveryOptionListAdapter(deliveryActivity, deliveryActivity.optionListItems);

            deliveryActivity.optionListRecyclerView.setAdapter(deliveryActivity.optionListAdapter);


            for (int i = 0; i < deliveryActivity.allOptionItems.size(); i++) {
                deliveryActivity.allOptionItems.get(i).setEnabled(true);
            }
            deliveryActivity.optionItems = new ArrayList<>();
            deliveryActivity.optionItems.clear();
            deliveryActivity.optionItems.addAll(deliveryActivity.allOptionItems);

            deliveryActivity.optionAdapter = new DeliveryOptionAdapter(deliveryActivity, deliveryActivity.optionItems);
            deliveryActivity.optionRecyclerView.setAdapter(deliveryActivity.optionAdapter);

            // Unlike the checked branch, this is an else-if chain, so only the first checked box
            // in this order sets the summary. For example, razorpay and paytm both checked gives a
            // razor summary.
            if (deliveryActivity.razorpayCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "razor");

            } else if (deliveryActivity.mobikwikCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "mobikwik");

            } else if (deliveryActivity.paytmCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paytm");

            } else if (deliveryActivity.codCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");

            } else if (deliveryActivity.amazonPayCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "amazon");

            } else if (deliveryActivity.paymentLinkCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "PaymentByLink", "razor");

            } else if (deliveryActivity.easebuzzCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "easeBuzz");

            } else if (deliveryActivity.paypalCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "paypal");

            } else if (deliveryActivity.payuCheckBox.isChecked()) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", "payu");

            } else if (deliveryActivity.paymentMode.equals("wallet")) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");

            } else if (deliveryActivity.paymentMode.equals("COD") || deliveryActivity.paymentMode.equals("CODwallet")) {
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "COD", "COD");

            } else {
                // paymentMode must be non-null by now, since a null one throws at the first equals
                // above.
                deliveryActivity.refreshOrderSummary(deliveryActivity.orderSummaryView, "Prepaid", deliveryActivity.paymentMode.replace("wallet", ""));
            }

        }
    }
}
