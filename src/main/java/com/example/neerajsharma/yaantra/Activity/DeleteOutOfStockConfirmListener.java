/*
 * On the yes button, asks the cart activity, reached through the click listener that built the
 * dialog, to delete items for the static cartKey with the fixed code and a false flag.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteOutOfStockConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOutOfStockClickListener deleteOutOfStockClickListener;

    DeleteOutOfStockConfirmListener(DeleteOutOfStockClickListener d) {
        deleteOutOfStockClickListener = d;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        deleteOutOfStockClickListener.cartItemActivity.deleteCartItems(CartItemActivity.cartKey, "ROS1001", false);
    }
}
