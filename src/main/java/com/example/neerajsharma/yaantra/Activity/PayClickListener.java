/*
 * Runs when the pay button is pressed. It resets the shared transaction fields, checks that a real
 * delivery address is shown, resolves the payment mode and dispatches to the matching checkout
 * path in DeliveryActivity. The COD, payment-link and PayPal boxes are re-read here and override
 * the stored mode; every other mode must already be in paymentMode, as set elsewhere in the
 * activity. Direct gateway modes go to startPayment, mostly with walletAmount forced to "0", while
 * wallet-combined modes call prepareOrder and then placeOrder. COD modes may first show an
 * advance-payment dialog whose callbacks start a PayU COD payment. With no address, the user is
 * sent to the invoice-address screen and this activity finishes.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DialogBox.DoubleButtonDialog;
import com.example.neerajsharma.yaantra.util.AppUtils;

class PayClickListener implements View.OnClickListener {
    final DeliveryActivity deliveryActivity;

    PayClickListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View view) {
        // The transaction id and payment reference are shared static fields. They are cleared on
        // every press so nothing from an earlier attempt carries into this one.
        DeliveryActivity.transactionId = "";
        DeliveryActivity.paymentReference = "";

        // advancePayAmount starts at "0" on each press. Only the Pay Now dialog callbacks raise
        // it, to the COD advance amount, before starting a PayU COD payment.
        DeliveryActivity.advancePayAmount = "0";

        // Without a real address the user is sent to enter one first
        if (((!DeliveryActivity.getAddressView(deliveryActivity).getText().toString().equals(""))) && (!DeliveryActivity.getAddressView(deliveryActivity).getText().toString().equals("Name., Address.,State., City., Pincode., Mobile., Email id."))) {


            // The three box checks run in order and each overwrites paymentMode, so with several
            // boxes checked PayPal wins over payment link, which wins over COD. Each picks its
            // wallet variant when the wallet box is also checked; for example, COD plus wallet
            // gives "CODWallet".
            if (deliveryActivity.codCheckBox.isChecked()) {
                deliveryActivity.paymentMode = "COD";
                if (deliveryActivity.walletCheckBox.isChecked()) {
                    deliveryActivity.paymentMode = "CODWallet";
                }
            }
            if (deliveryActivity.paymentLinkCheckBox.isChecked()) {
                deliveryActivity.paymentMode = "PaymentByLink";
                if (deliveryActivity.walletCheckBox.isChecked()) {
                    deliveryActivity.paymentMode = "PaymentByLinkWallet";
                }
            }

            if (deliveryActivity.paypalCheckBox.isChecked()) {
                deliveryActivity.paymentMode = "paypal";
                if (deliveryActivity.walletCheckBox.isChecked()) {
                    deliveryActivity.paymentMode = "paypalwallet";
                }
            }

            // Logged before validation, so an empty mode is logged too.
            AppUtils.logEvent(("Payment Mode " + deliveryActivity.paymentMode));
            // A null or empty mode means nothing was chosen and ends in the select-payment error
            // at the bottom.
            if (deliveryActivity.paymentMode != null && !(deliveryActivity.paymentMode.isEmpty())) {

                // This chain rejects stale modes: bnpl or COD whose box is no longer checked shows
                // the select-payment error instead of paying. Only the COD case also blanks
                // paymentMode, so the dispatch checks below skip it. For bnpl, the later bnpl
                // block tests the box itself.
                if (deliveryActivity.paymentMode.equals("bnpl") && !deliveryActivity.bnplCheckBox.isChecked()) {
                    DeliveryActivity.showSelectPaymentError(deliveryActivity);

                } else if (deliveryActivity.paymentMode.equals("COD") && !deliveryActivity.codCheckBox.isChecked()) {

                    deliveryActivity.paymentMode = "";
                    DeliveryActivity.showSelectPaymentError(deliveryActivity);

                } else if (deliveryActivity.paymentMode.equals("wallet")) {

                    // The wallet-only mode parses the payable amount shown on screen with the
                    // rupee sign stripped. "₹0" gives 0, meaning the wallet covers everything and
                    // the order can be placed; "₹250" gives 250 and asks the user to pick a method
                    // for the rest. Text that is not a number throws NumberFormatException, which
                    // this method does not catch.
                    float balanceWalletAmount = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replace("₹", ""));
                    // walletAmount must hold a number too; it is parsed even when the remainder is
                    // not zero.
                    float balance = Float.parseFloat(deliveryActivity.walletAmount);
                    if (balanceWalletAmount == 0) {
                        // Round-tripping the balance through float normalises walletAmount; for
                        // example, "150" becomes "150.0".
                        deliveryActivity.walletAmount = String.valueOf(balance);
                        // The wallet balance view is shown once the wallet alone covers the order.
                        DeliveryActivity.getWalletBalanceView(deliveryActivity).setVisibility(View.VISIBLE);
                        // On a B2R business type the mode is also stashed in pendingPaymentMode
                        // before the order is prepared and placed.
                        if (ApiConfig.defaultBusinessType.equals("B2R")) {
                            deliveryActivity.pendingPaymentMode = deliveryActivity.paymentMode;
                            deliveryActivity.prepareOrder();
                            deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                        } else {
                            // Outside B2R, pendingPaymentMode is left as it was.
                            deliveryActivity.prepareOrder();
                            deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                        }


                    } else {
                        // Any positive remainder blocks the order; the alert only offers a dismiss
                        // button.
                        new androidx.appcompat.app.AlertDialog.Builder(deliveryActivity)
                                .setMessage("Please choose Payment option to pay balance amount")
                                .setPositiveButton(android.R.string.yes, new DialogDismissListener(this)).show();

                    }

                } else if (deliveryActivity.paymentMode.equals("CODWallet")) {
                    // B2R places a COD-plus-wallet order directly. Otherwise, the order is placed
                    // without a dialog when the advance amount is "0", "0.0" or empty, or the
                    // advance message is empty. Only a non-zero advance with a message shows the
                    // Pay Now dialog, whose PayNowCallback starts a PayUCODWallet payment.
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {

                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    } else if ((DeliveryActivity.codAdvanceAmount.equals("0.0") || DeliveryActivity.codAdvanceAmount.equals("0")) || (DeliveryActivity.codAdvanceAmount.equals("") || DeliveryActivity.codAdvanceMessage.isEmpty() || DeliveryActivity.codAdvanceMessage.equals(""))) {

                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    } else {
                        Dialog dialog = new DoubleButtonDialog(deliveryActivity, "Alert Message", DeliveryActivity.codAdvanceMessage, "Pay Now", "Cancel", new PayNowCallback(this));
                        // Not cancelable, so back or an outside tap cannot dismiss it; only its
                        // two buttons close it.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                // From here on, each mode has its own independent if. A mode that passed the
                // validation chain above, such as COD with its box checked, is handled here.
                if (deliveryActivity.paymentMode.equals("COD")) {

                    // Plain COD uses a stricter test than the wallet case: an empty advance amount
                    // skips the dialog only when the message is empty too. With advance "0" or
                    // "0.0" the order is created at once with an advance of "0". Any other amount,
                    // for example "200", shows the Pay Now dialog wired to CodPayNowCallback,
                    // whatever the message.
                    if ((DeliveryActivity.codAdvanceAmount.equals("0.0") || DeliveryActivity.codAdvanceAmount.equals("0")) || (DeliveryActivity.codAdvanceAmount.equals("") && DeliveryActivity.codAdvanceMessage.isEmpty())) {

                        deliveryActivity.createOrder("0", deliveryActivity.paymentMode, "");
                    } else {
                        // CodPayNowCallback starts a PayUCOD payment, while PayNowCallback above
                        // starts PayUCODWallet; both first copy the advance amount.
                        Dialog dialog = new DoubleButtonDialog(deliveryActivity, "Alert Message", DeliveryActivity.codAdvanceMessage, "Pay Now", "Cancel", new CodPayNowCallback(this));
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                // Wallet-combined gateway modes do not call startPayment here; they go through
                // prepareOrder and placeOrder. Outside B2R, gatewayMode is set to the mode first.
                // Under B2R, this razorwallet path leaves gatewayMode at whatever it held before.
                if (deliveryActivity.paymentMode.equals("razorwallet")) {

                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }

                }
                // mobikwikwallet mirrors razorwallet, except that gatewayMode is assigned on the
                // B2R branch as well.
                if (deliveryActivity.paymentMode.equals("mobikwikwallet")) {

                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                        // Under B2R, gatewayMode is assigned only after placeOrder has been
                        // called.
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }

                }
                // Direct gateway modes zero walletAmount, record the mode in gatewayMode, and hand
                // it to startPayment with an empty second argument.
                if (deliveryActivity.paymentMode.equals("razor")) {
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }

                if (deliveryActivity.paymentMode.equals("mobikwik")) {
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");

                }

                // Both branches compute the same value: the on-screen payable amount with the
                // rupee sign removed, truncated to an int. For example, "₹499.90" gives 499.
                if (deliveryActivity.paymentMode.equals("paytmwallet")) {
                    if (deliveryActivity.walletCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                    } else {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;

                    }


                    // Under B2R the paytm wallet order is placed without assigning gatewayMode.
                    // Elsewhere, gatewayMode is set to paytmwallet before prepareOrder.
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }
                }

                // Unlike razor and mobikwik above, plain paytm refreshes payableAmount from the
                // screen before starting the gateway; for example, "₹1200.5" gives 1200.
                if (deliveryActivity.paymentMode.equals("paytm")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");

                }

                // The amazon wallet path refreshes payableAmount and then prepares and places the
                // order, with gatewayMode set to amazonwallet on both business types.
                if (deliveryActivity.paymentMode.equals("amazonwallet")) {
                    if (deliveryActivity.walletCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                    } else {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;

                    }
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }


                }
                // Plain amazon refreshes payableAmount, zeroes walletAmount and starts the amazon
                // gateway directly.
                if (deliveryActivity.paymentMode.equals("amazon")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");

                }
                // The payment-link wallet path takes gatewayMode from pendingPaymentMode rather
                // than from paymentMode. Outside B2R, it also records the mode in
                // ApiConfig.selectedBannerName after placing the order.
                if (deliveryActivity.paymentMode.equals("PaymentByLinkWallet")) {


                    if (deliveryActivity.walletCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                    } else {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;

                    }


                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.pendingPaymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.pendingPaymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                        ApiConfig.selectedBannerName = deliveryActivity.paymentMode;
                    }

                }
                // Plain payment link skips the gateway. It zeroes walletAmount, creates the order
                // at once with advance "0" and mode PaymentByLink, then records the mode in
                // ApiConfig.selectedBannerName.
                if (deliveryActivity.paymentMode.equals("PaymentByLink")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.createOrder("0", deliveryActivity.paymentMode, "");
                    ApiConfig.selectedBannerName = deliveryActivity.paymentMode;

                }
                if (deliveryActivity.paymentMode.equals("easeBuzzwallet")) {


                    if (deliveryActivity.walletCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                    } else {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;

                    }

                    // As with amazonwallet, gatewayMode is set to the mode on both business types;
                    // the branches differ only in whether it is set before or after prepareOrder.
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }


                }
                // easeBuzz sets gatewayMode from pendingPaymentMode but passes paymentMode itself
                // to startPayment.
                if (deliveryActivity.paymentMode.equals("easeBuzz")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.pendingPaymentMode;
                    deliveryActivity.startPayment(deliveryActivity.paymentMode, "");
                }
                // NB, UPI, DC and CC each follow the direct gateway pattern. Each also has a
                // wallet twin that refreshes payableAmount and then prepares and places the order
                // instead.
                if (deliveryActivity.paymentMode.equals("NB")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }
                //NBwallet
                if (deliveryActivity.paymentMode.equals("NBwallet")) {
                    // The NB wallet path leaves walletAmount unchanged, unlike the direct NB path,
                    // which zeroes it.
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }


                }

                if (deliveryActivity.paymentMode.equals("UPI")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }
                // UPIwallet, DCwallet and CCwallet share one shape: truncated payable amount, then
                // prepare and place with gatewayMode set to the mode on both business types.
                if (deliveryActivity.paymentMode.equals("UPIwallet")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }
                }

                if (deliveryActivity.paymentMode.equals("DC")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }
                if (deliveryActivity.paymentMode.equals("DCwallet")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();

                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {

                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }


                }
                if (deliveryActivity.paymentMode.equals("CC")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }
                if (deliveryActivity.paymentMode.equals("CCwallet")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;

                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }
                }

                // PayPal may have come from the box override at the top, which takes precedence
                // over whatever mode was stored.
                if (deliveryActivity.paymentMode.equals("paypal")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }
                //paypalwallet
                if (deliveryActivity.paymentMode.equals("paypalwallet")) {


                    // Both branches compute the same value, so the wallet box state does not
                    // change payableAmount here.
                    if (deliveryActivity.walletCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                    } else {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;

                    }

                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }
                }
                if (deliveryActivity.paymentMode.equals("payu")) {
                    float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                    deliveryActivity.payableAmount = (int) f;
                    deliveryActivity.walletAmount = "0";
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }
                // bnpl starts its gateway only while the BNPL box is checked. If the box was
                // unchecked, the error shown in the validation chain above is the only outcome.
                if (deliveryActivity.paymentMode.equals("bnpl")) {
                    if (deliveryActivity.bnplCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                        deliveryActivity.walletAmount = "0";
                        // gatewayMode becomes bnpl only on this path, so a stale bnpl mode with
                        // the box cleared leaves gatewayMode unchanged.
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                    }
                }
                //payuwallet
                if (deliveryActivity.paymentMode.equals("payuwallet")) {
                    // Both branches compute the same truncated payable amount before the order is
                    // prepared and placed under payuwallet.
                    if (deliveryActivity.walletCheckBox.isChecked()) {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;
                    } else {
                        float f = Float.parseFloat(DeliveryActivity.getPayableAmountView(deliveryActivity).getText().toString().replaceAll("₹", ""));
                        deliveryActivity.payableAmount = (int) f;

                    }


                    if (ApiConfig.defaultBusinessType.equals("B2R")) {
                        deliveryActivity.prepareOrder();
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;

                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);

                    } else {
                        deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                        deliveryActivity.prepareOrder();
                        deliveryActivity.placeOrder(deliveryActivity.checkoutData, deliveryActivity.checkoutItems);
                    }
                }
                // BP starts the gateway directly and, unlike the other direct modes, touches
                // neither payableAmount nor walletAmount.
                if (deliveryActivity.paymentMode.equals("BP")) {
                    deliveryActivity.gatewayMode = deliveryActivity.paymentMode;
                    deliveryActivity.startPayment(deliveryActivity.gatewayMode, "");
                }

            } else {
                // Reached when paymentMode is null or empty after the box overrides above.
                DeliveryActivity.showSelectPaymentError(deliveryActivity);
            }
        } else {
            // The address view was empty or still showed the placeholder text, so the user is sent
            // to enter an address. Finishing removes this delivery page from the back stack.
            Intent intent = new Intent(deliveryActivity, DeliveryInvoiceAddressActivity.class);

            deliveryActivity.startActivity(intent);
            deliveryActivity.finish();
        }
    }
}
