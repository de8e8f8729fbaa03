/*
 * Handles the JSON array returned by the add-to-cart request that SubmitCartClickListener sends.
 * It counts the entries that have no usable "Status". If there are any, it builds a product
 * payload from the configuration activity's fields and passes that count to setCartCount and
 * saveCartCount. It then dismisses the shared progress dialog and opens the cart screen. If
 * parsing fails, it only dismisses the dialog.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.NetCorePackage.PayloadBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
class CartResponseListener implements Response.Listener<JSONArray> {
    final SubmitCartClickListener parent;
    final ProgressDialog dialog;

    CartResponseListener(SubmitCartClickListener submitCartClickListener, ProgressDialog progressDialog) {
        this.parent = submitCartClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d("Tag", !(response instanceof JSONArray) ? response.toString() : JSONArrayInstrumentation.toString(response));
        try {
            // counts the returned entries that carry no status
            int cancelcount = 0;
            for (int i = 0; i < response.length(); i++) {
                ItemDetails itemDetailData = new ItemDetails();
                // isNull is true both when "Status" is absent and when it holds JSON null. For
                // example, three entries with two lacking a status give cancelcount 2.
                if (((JSONObject) response.get(i)).isNull("Status")) {
                    cancelcount++;
                }
            }
            // With a count of 0, no payload is built and the cart count is left alone, but the
            // cart screen still opens below.
            if (cancelcount != 0) {
                // Every value comes from the activity's getters when the response arrives,
                // including the quantity field's current text and the static
                // ApiConfig.pendingOrderId. The fifth argument is passed as an empty string.
                new PayloadBuilder(this.parent.activity).buildProductPayload(this.parent.activity.phoneNumber, BulkBuyerConfigurationActivity.getSku(this.parent.activity), BulkBuyerConfigurationActivity.getProductName(this.parent.activity), BulkBuyerConfigurationActivity.getProductVariant(this.parent.activity), "", BulkBuyerConfigurationActivity.getCategoryGrade(this.parent.activity), BulkBuyerConfigurationActivity.getPrice(this.parent.activity), BulkBuyerConfigurationActivity.getQuantityInput(this.parent.activity).getText().toString(), "INR", ApiConfig.pendingOrderId, BulkBuyerConfigurationActivity.getProductImage(this.parent.activity), this.parent.activity.registrationId);
                this.parent.activity.setCartCount(String.valueOf(cancelcount));
                this.parent.activity.saveCartCount(String.valueOf(cancelcount));
            }
            this.dialog.dismiss();
            Intent itemlistintent = new Intent(this.parent.activity, BulkBuyerCartActivity.class);
            // Same extra key and value that OpenCartClickListener puts, so the cart screen gets
            // identical input from both paths.
            itemlistintent.putExtra("configurationactivity", "configurationactivity");
            this.parent.activity.startActivity(itemlistintent);
        } catch (JSONException e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
    }
}
