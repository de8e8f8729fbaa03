/*
 * Opens the bulk buyer cart screen from the configuration screen. It passes the same
 * "configurationactivity" extra that CartResponseListener sends after an add-to-cart response.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class OpenCartClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    OpenCartClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }

    public void onClick(View v) {
        Intent itemlistintent = new Intent(this.activity, BulkBuyerCartActivity.class);
        itemlistintent.putExtra("configurationactivity", "configurationactivity");
        this.activity.startActivity(itemlistintent);
    }
}
