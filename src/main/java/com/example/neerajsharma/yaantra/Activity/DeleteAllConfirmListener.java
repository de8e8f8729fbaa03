package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteAllItemsListener parentListener;

    DeleteAllConfirmListener(DeleteAllItemsListener parentListener)
    {
        this.parentListener = parentListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Sends quantity "0" against the cart id rather than an item id.
        parentListener.activity.updateQuantity(BulkBuyerCartActivity.cartId, "0");

    }
}
