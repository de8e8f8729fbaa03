/*
 * Performs the confirmed delete-all for whichever caller built it: the cart item screen deletes
 * its items, and the bulk buyer cart sets its quantity to zero.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteAllItemsListener parentListener;
    final DeleteAllClickListener deleteAllClickListener;

    DeleteAllConfirmListener(DeleteAllItemsListener parentListener)
    {
        this.parentListener = parentListener;
        this.deleteAllClickListener = null;
    }

    DeleteAllConfirmListener(DeleteAllClickListener d) {
        deleteAllClickListener = d;
        this.parentListener = null;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Each constructor sets exactly one field. The item-screen path returns early, so the bulk
        // cart update never runs for it.
        if (deleteAllClickListener != null) {
            deleteAllClickListener.cartItemActivity.deleteCartItems(CartItemActivity.cartKey, "0", false);
            return;
        }
        parentListener.activity.updateQuantity(BulkBuyerCartActivity.cartId, "0");

    }
}
