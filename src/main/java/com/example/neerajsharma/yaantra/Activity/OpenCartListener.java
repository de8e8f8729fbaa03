/*
 * Opens the cart from the model list and marks the intent with a "modelActivity" extra naming the
 * screen it was opened from.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class OpenCartListener implements View.OnClickListener {
    final ModelListActivity activity;

    OpenCartListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CartItemActivity.class);
        intent.putExtra("modelActivity", "modelActivity");
        activity.startActivity(intent);
    }
}
