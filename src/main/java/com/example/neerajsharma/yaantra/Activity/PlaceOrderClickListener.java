/*
 * Handles the place-order button for two screens, and the constructor used decides the path, since
 * onClick checks saveOrderActivity first. On the configuration screen it checks the typed quantity
 * against the available quantity before handing off to the activity. On the save-order screen it
 * settles the charge amount and sends the user to the address screen when no address is set. It
 * then resolves one payment-mode string from the checked options and either places the order or
 * starts an online payment. It writes chargeAmount, paymentMode, walletAmountUsed and
 * paymentAmount on the save-order activity, and the later calls read them.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * On the bulk product page: validates the quantity, then sends items of type "B" to addItemToCart
 * and every other item to proceedToBuy. On the bulk payment page: places the order with the chosen
 * payment mode.
 */
class PlaceOrderClickListener implements View.OnClickListener {
    /**
     * Null when built for the save-order screen.
     */
    final BulkBuyerConfigurationActivity activity;
    /**
     * Non-null only through the two-argument constructor; onClick uses it to choose the save-order
     * path.
     */
    final BulkBuyerSaveOrderActitivity saveOrderActivity;
    /**
     * The save-order screen's intent. Its "grand_total" extra supplies the amount for the Paytm
     * modes.
     */
    final Intent intent;

    public void onClick(View v) {
        if (saveOrderActivity != null) {
            onSaveOrderClick();
            return;
        }
        // The empty case is caught first because parseInt throws NumberFormatException on an empty
        // string.
        if (BulkBuyerConfigurationActivity.getQuantityInput(this.activity).getText().toString().isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Please enter quantity");
            // -3 is DialogInterface.BUTTON_NEUTRAL.
            alertDialog.setButton(-3, "OK", new QuantityAlertDismissListener(this));
            alertDialog.show();
            return;
        }
        // For example, with 5 available, typing 0 goes to onZeroQuantity, 7 goes to
        // onQuantityExceeded, and 5 passes on to the item-type branch.
        int maxQuantity = Integer.parseInt(BulkBuyerConfigurationActivity.getAvailableQuantity(this.activity));
        int inputQuantity = Integer.parseInt(BulkBuyerConfigurationActivity.getQuantityInput(this.activity).getText().toString());
        if (inputQuantity == 0) {
            BulkBuyerConfigurationActivity.onZeroQuantity(this.activity);
            return;
        }
        if (inputQuantity > maxQuantity) {
            BulkBuyerConfigurationActivity.onQuantityExceeded(this.activity, BulkBuyerConfigurationActivity.getAvailableQuantity(this.activity));
            return;
        }
        if (BulkBuyerConfigurationActivity.getItemType(this.activity).equals("B")) {
            String price = BulkBuyerConfigurationActivity.getPrice(this.activity);
            // calltype and agreeOnSale both hold the IsOnSale value, so the last two arguments to
            // addItemToCart are always equal.
            String calltype = BulkBuyerConfigurationActivity.getIsOnSale(this.activity);
            String agreeOnSale = BulkBuyerConfigurationActivity.getIsOnSale(this.activity);
            // Sends the typed quantity and first argument 0, where SubmitCartClickListener sends 1.
            // registrationId is whatever the activity already holds, since nothing is reloaded
            // here.
            this.activity.addItemToCart(0, this.activity.registrationId, BulkBuyerConfigurationActivity.getSku(this.activity), price, String.valueOf(inputQuantity), calltype, agreeOnSale);
            return;
        }
        this.activity.proceedToBuy();
    }

    /**
     * Configuration-screen variant. The null saveOrderActivity routes onClick to the quantity
     * checks.
     */
    PlaceOrderClickListener(BulkBuyerConfigurationActivity activity) {
        this.activity = activity;
        this.saveOrderActivity = null;
        this.intent = null;
    }

    /**
     * Save-order variant. The intent must carry "grand_total" whenever a Paytm option can be
     * checked, because it is parsed without a null check.
     */
    PlaceOrderClickListener(BulkBuyerSaveOrderActitivity activity, Intent intent) {
        this.activity = null;
        this.saveOrderActivity = activity;
        this.intent = intent;
    }

    /**
     * The steps run in a fixed order: charge first, then address, then payment mode. This matters
     * because COD overrides chargeAmount and the payment calls read the fields set here.
     */
    private void onSaveOrderClick() {
        final BulkBuyerSaveOrderActitivity activity = saveOrderActivity;
        System.out.println("Address Print = " + BulkBuyerSaveOrderActitivity.getAddressView(activity).getText().toString());
        // With no charge selected, validateCharge decides whether to continue. Otherwise the
        // charge view's trimmed text is parsed as a float and truncated, so "49.90" becomes
        // chargeAmount "49". Text that is not a number throws NumberFormatException.
        if (activity.selectedCharge.equals("")) {
            if (!activity.validateCharge()) {
                return;
            }
        } else {
            int i = (int) Float.parseFloat(BulkBuyerSaveOrderActitivity.getChargeView(activity).getText().toString().trim());
            activity.chargeAmount = String.valueOf(i);
        }
        // An empty or placeholder address opens the address screen and closes this one before
        // any payment handling.
        if (BulkBuyerSaveOrderActitivity.getAddressView(activity).getText().toString().equals("") || BulkBuyerSaveOrderActitivity.getAddressView(activity).getText().toString().equals("Name., Address.,State., City., Pincode., Mobile., Email id.")) {
            // Finishing right after starting the address screen removes this screen from the back
            // stack.
            Intent intent1 = new Intent(activity, DeliveryInvoiceAddressActivity.class);
            activity.startActivity(intent1);
            activity.finish();
            return;
        } else {
            // The checks run in order, and later ones overwrite paymentMode. If several options
            // are checked, Paytm beats COD, COD beats net banking, net banking beats Razorpay, and
            // Razorpay beats wallet alone. Each of these combines with the wallet into its own mode.
            if (activity.walletOption.isChecked()) {
                activity.paymentMode = "wallet";
            }
            if (activity.razorpayOption.isChecked()) {
                activity.paymentMode = "razor";
                if (activity.walletOption.isChecked()) {
                    activity.paymentMode = "razorwallet";
                }
            }
            if (activity.netBankingOption.isChecked()) {
                activity.paymentMode = "netbanking";
                if (activity.walletOption.isChecked()) {
                    activity.paymentMode = "netbankingwallet";
                }
            }
            if (activity.codOption.isChecked()) {
                activity.paymentMode = "COD";
                // COD resets chargeAmount to "0", overriding the value set at the top of this
                // method.
                activity.chargeAmount = String.valueOf(0);
                if (activity.walletOption.isChecked()) {
                    activity.paymentMode = "CODWallet";
                }
            }
            if (activity.paytmOption.isChecked()) {
                activity.paymentMode = "paytm";
                if (activity.walletOption.isChecked()) {
                    activity.paymentMode = "paytmwallet";
                }
            }
            System.out.println("Paymernt Mode Print = " + activity.paymentMode);
            // With nothing checked, paymentMode keeps its old value. This test, not paymentMode,
            // therefore decides whether the select-payment message appears.
            if (activity.razorpayOption.isChecked() || activity.netBankingOption.isChecked() || activity.codOption.isChecked() || activity.walletOption.isChecked() || activity.paytmOption.isChecked()) {
                float f;
                float f1;
                // For wallet only, the balance text without its "₹ " prefix is compared with
                // walletAmountUsed. Example: with balance 500 and used 800, used is capped to 500,
                // the used view is shown and the order is placed. With used 300, the alert is
                // shown instead. Only equal values fall through to the placeOrder call below.
                if (activity.paymentMode.equals("wallet")) {
                    f = Float.parseFloat(BulkBuyerSaveOrderActitivity.getWalletBalanceView(activity).getText().toString().replace("₹ ", ""));
                    f1 = Float.parseFloat(activity.walletAmountUsed);
                    if (f1 > f) {
                        activity.walletAmountUsed = String.valueOf(f);
                        BulkBuyerSaveOrderActitivity.getWalletUsedView(activity).setVisibility(View.VISIBLE);
                        BulkBuyerSaveOrderActitivity.placeOrder(activity, "0", activity.paymentMode);
                        return;
                    } else if (f1 < f) {
                        (new AlertDialog.Builder(activity)).setTitle("Message").setMessage("You don't have enough balance in your wallet so, please Select any one Payment Mode Option")
                                .setPositiveButton(android.R.string.yes, new DismissDialogClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
                        return;
                    }
                }
                // Reached for wallet only when the used amount equals the balance.
                if (activity.paymentMode.equals("wallet")) {
                    BulkBuyerSaveOrderActitivity.placeOrder(activity, "0", activity.paymentMode);
                }
                // COD, CODWallet and wallet place the order directly with "0". Every other mode
                // goes through startPayment.
                if (activity.paymentMode.equals("CODWallet")) {
                    BulkBuyerSaveOrderActitivity.placeOrder(activity, "0", activity.paymentMode);
                }
                if (activity.paymentMode.equals("COD")) {
                    BulkBuyerSaveOrderActitivity.placeOrder(activity, "0", activity.paymentMode);
                }
                if (activity.paymentMode.equals("razorwallet")) {
                    activity.startPayment(activity.paymentMode);
                }
                // Single-gateway modes clear walletAmountUsed, while the wallet-combined modes
                // keep it.
                if (activity.paymentMode.equals("razor")) {
                    activity.walletAmountUsed = "0";
                    activity.startPayment(activity.paymentMode);
                }
                if (activity.paymentMode.equals("netbankingwallet")) {
                    activity.startPayment(activity.paymentMode);
                }
                if (activity.paymentMode.equals("netbanking")) {
                    activity.walletAmountUsed = "0";
                    activity.startPayment(activity.paymentMode);
                }
                if (activity.paymentMode.equals("paytmwallet")) {
                    // The Paytm modes take paymentAmount from grand_total without "₹ ", truncated,
                    // so "₹ 1499.50" gives 1499.
                    f1 = Float.parseFloat(intent.getStringExtra("grand_total").replaceAll("₹ ", ""));
                    activity.paymentAmount = (int) f1;
                    activity.startPayment(activity.paymentMode);
                }
                if (activity.paymentMode.equals("paytm")) {
                    activity.walletAmountUsed = "0";
                    f = Float.parseFloat(intent.getStringExtra("grand_total").replaceAll("₹ ", ""));
                    activity.paymentAmount = (int) f;
                    activity.startPayment(activity.paymentMode);
                    return;
                }
            } else {
                // No payment option is checked, so only the message is shown and nothing is
                // placed.
                BulkBuyerSaveOrderActitivity.showSelectPaymentMessage(activity);
                return;
            }
        }
    }
}
