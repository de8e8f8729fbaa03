/*
 * Adds the configured product to the cart on click. It validates the typed quantity, refreshes
 * registrationId and phoneNumber on the activity from the "Customerdetail" preferences, and
 * records "Cart Item" under "headerkey". Items of type "B" go through the activity's
 * addItemToCart. All other items are sent as a Volley GET with the parameters in the query string.
 * CartResponseListener and CartErrorListener share one progress dialog, so whichever runs closes
 * it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.JsonArrayRequest;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;

class SubmitCartClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    SubmitCartClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        // Checked before parsing, because parseInt throws NumberFormatException on an empty
        // string.
        if (BulkBuyerConfigurationActivity.getQuantityInput(this.activity).getText().toString().isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Please enter quantity");
            // -3 is DialogInterface.BUTTON_NEUTRAL.
            alertDialog.setButton(-3, "OK", new SubmitAlertDismissListener(this));
            alertDialog.show();
            return;
        }
        // Reading here keeps registrationId and phoneNumber current for the URL
        // and for CartResponseListener. A missing key leaves the previous value in place.
        this.activity.sharedPreferences = this.activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        if (this.activity.sharedPreferences.contains("registrationKey")) {
            this.activity.registrationId = this.activity.sharedPreferences.getString("registrationKey", "");
        }
        if (this.activity.sharedPreferences.contains("phoneKey")) {
            this.activity.phoneNumber = this.activity.sharedPreferences.getString("phoneKey", "");
        }
        // For example, with 10 available, typing 0 goes to onZeroQuantity, 12 goes to
        // onQuantityExceeded, and 10 continues.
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
        // Written only after the quantity checks pass and before the item-type branch, so both add
        // paths store it. commit writes synchronously.
        SharedPreferences.Editor editor = this.activity.sharedPreferences.edit();
        editor.putString("headerkey", "Cart Item");
        editor.commit();
        // Type "B" returns after addItemToCart, so no progress dialog or request is created here
        // for it.
        if (BulkBuyerConfigurationActivity.getItemType(this.activity).equals("B")) {
            String price = BulkBuyerConfigurationActivity.getPrice(this.activity);
            String calltype = BulkBuyerConfigurationActivity.getIsOnSale(this.activity);
            String agreeOnSale = BulkBuyerConfigurationActivity.getIsOnSale(this.activity);
            // First argument is 1, where PlaceOrderClickListener passes 0. The typed quantity is sent.
            this.activity.addItemToCart(1, this.activity.registrationId, BulkBuyerConfigurationActivity.getSku(this.activity), price, String.valueOf(inputQuantity), calltype, agreeOnSale);
            return;
        }
        // Quantity is the field's raw text rather than inputQuantity, so "007" is sent as typed
        // even though it was parsed as 7 above.
        String addCartParameters =
                "Sku=" + BulkBuyerConfigurationActivity.getSku(this.activity) +
                        "&RegID=" + this.activity.registrationId +
                        "&Price=" + BulkBuyerConfigurationActivity.getPrice(this.activity) +
                        "&Quantity=" + BulkBuyerConfigurationActivity.getQuantityInput(this.activity).getText().toString() +
                        "&IsOnSale=" + BulkBuyerConfigurationActivity.getIsOnSale(this.activity) +
                        "&flag=" + BulkBuyerConfigurationActivity.getFlag(this.activity) +
                        "&IsBidItem=" + BulkBuyerConfigurationActivity.getIsBidItem(this.activity);
        // The parameters are appended directly, so the base URL must end where the query string
        // begins.
        String addCartUrl = ApiConfig.addCartWithQuantityUrl + addCartParameters;
        System.out.println(addCartUrl);
        // One dialog instance is passed to both listeners, which each dismiss it on their outcome.
        ProgressDialog dialog = new ProgressDialog(this.activity);
        dialog.setMessage("Please wait..");
        dialog.show();
        JsonArrayRequest obreq = new JsonArrayRequest(addCartUrl, new CartResponseListener(this, dialog), new CartErrorListener(this, dialog));
        // Volley sends the request asynchronously, so onClick returns before any response arrives.
        RequestManager.getInstance(this.activity).getRequestQueue().add(obreq);
    }
}
