/*
 * Forwards each click to the static CartItemActivity.handleCartAction with the held activity and
 * the clicked view, so one static handler can tell the views apart.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CartActionClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    CartActionClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    @Override
    public void onClick(View view) {
        CartItemActivity.handleCartAction(cartItemActivity, view);
    }
}
