/*
 * Records that the shipping address is the one being chosen, then opens the address selection
 * screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ShippingAddressClickListener implements View.OnClickListener {
    final BulkBuyerInvoiceAddressActivity activity;

    @Override
    public void onClick(View view) {
        // activity.preferences must already be set by the activity, since this listener never
        // loads it; a null field here would fail on the click.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("addresstoolkey", "Shipping Address");
        editor.commit();
        Intent intent = new Intent(activity, AddressSelectionActivity.class);
        activity.startActivity(intent);
    }

    ShippingAddressClickListener(BulkBuyerInvoiceAddressActivity activity) {
        this.activity = activity;
    }
}
