/*
 * Closes the cart screen on click by finishing the held CartItemActivity, which returns to the
 * activity beneath it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CartCloseClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    CartCloseClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    @Override
    public void onClick(View v) {
        cartItemActivity.finish();
    }
}
