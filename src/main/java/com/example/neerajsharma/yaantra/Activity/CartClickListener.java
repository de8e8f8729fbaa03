/*
 * Opens the bulk buyer cart from the bulk buyer screen. It first stores "Cart Item" under
 * addresstoolkey in BulkBuyerActivity's static preferences, then tags the intent with an extra
 * naming the calling screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class CartClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = BulkBuyerActivity.sharedPreferences.edit();
        editor.putString("addresstoolkey","Cart Item");
        // commit writes synchronously, so the value is saved before the cart activity is launched.
        editor.commit();
        Intent intent = new Intent(outer, BulkBuyerCartActivity.class);
        intent.putExtra("BulkBuyerActivity","BulkBuyerActivity");
        outer.startActivity(intent);

    }
    final BulkBuyerActivity outer;

    CartClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }
}
