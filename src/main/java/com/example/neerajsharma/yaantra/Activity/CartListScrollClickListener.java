/*
 * On click, smoothly scrolls the cart list, obtained through the static getCartRecyclerView
 * accessor, toward its end by targeting the adapter's item count.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

class CartListScrollClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    CartListScrollClickListener(CartItemActivity cartItemActivity) {
        this.cartItemActivity = cartItemActivity;
    }

    @Override
    public void onClick(View v) {
        // requireNonNull throws a NullPointerException at once if no adapter is attached yet,
        // instead of failing inside getItemCount.
        CartItemActivity.getCartRecyclerView().smoothScrollToPosition(
                Objects.requireNonNull(CartItemActivity.getCartRecyclerView().getAdapter()).getItemCount()
        );
    }
}
