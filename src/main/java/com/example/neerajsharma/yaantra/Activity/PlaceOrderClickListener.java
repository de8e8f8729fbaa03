package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Validates the quantity, then sends items of type "B" to addItemToCart and every other item to
 * proceedToBuy.
 */
class PlaceOrderClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    public void onClick(View v) {
        // Empty text is caught here, so the parseInt calls below only see entered text.
        if (BulkBuyerConfigurationActivity.getQuantityInput(this.activity).getText().toString().isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Please enter quantity");
            alertDialog.setButton(-3, "OK", new QuantityAlertDismissListener(this));
            alertDialog.show();
            return;
        }
        int maxQuantity = Integer.parseInt(BulkBuyerConfigurationActivity.getAvailableQuantity(this.activity));
        int inputQuantity = Integer.parseInt(BulkBuyerConfigurationActivity.getQuantityInput(this.activity).getText().toString());
        // Zero is refused, and a quantity equal to the available amount passes. E.g. with 10
        // available, 0 and 11 are refused and 10 is accepted.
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
            String calltype = BulkBuyerConfigurationActivity.getIsOnSale(this.activity);
            String agreeOnSale = BulkBuyerConfigurationActivity.getIsOnSale(this.activity);
            // Sends quantity "1" and first argument 0, where SubmitCartClickListener sends 1.
            // registrationId is whatever the activity already holds, since nothing is reloaded
            // here.
            this.activity.addItemToCart(0, this.activity.registrationId, BulkBuyerConfigurationActivity.getSku(this.activity), price, "1", calltype, agreeOnSale);
            return;
        }
        this.activity.proceedToBuy();
    }

    PlaceOrderClickListener(BulkBuyerConfigurationActivity activity) {
        this.activity = activity;
    }
}
