/*
 * Opens MyReactActivity at its Cart route through the initialRoute extra. SINGLE_TOP together with
 * CLEAR_TOP reuses an instance of that activity already in the task and removes the screens above
 * it, instead of stacking a new one.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.MyReactActivity;

class OpenReactCartClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    OpenReactCartClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    @Override
    public void onClick(View v) {
        Intent reactNavIntent = new Intent(cartItemActivity, MyReactActivity.class);
        reactNavIntent.putExtra("initialRoute", "Cart");
        reactNavIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        reactNavIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cartItemActivity.startActivity(reactNavIntent);
    }
}
