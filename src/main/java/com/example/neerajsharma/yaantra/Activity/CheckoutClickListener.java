/*
 * Picks the checkout route on click. When the static useDirectCheckout flag is set, the static
 * startDirectCheckout runs for the held activity; otherwise the activity's own startCheckout runs.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CheckoutClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    CheckoutClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    @Override
    public void onClick(View v) {
        if (CartItemActivity.useDirectCheckout)
            CartItemActivity.startDirectCheckout(cartItemActivity);
        else
            cartItemActivity.startCheckout();
    }
}
