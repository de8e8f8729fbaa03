/*
 * Runs when the user confirms the wishlist delete dialog. It reads the registration key from the
 * adapter's preferences and the SKU of the item at the position captured at bind time, then passes
 * both, with that position and holder, to WishListAdapter.deleteItem.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;
    DeleteConfirmListener(final DeleteClickListener callback) {
        this.clickListener = callback;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.clickListener.adapter.deleteItem(clickListener.adapter.prefs.getString("registrationKey", ""),clickListener.adapter.items.get(this.clickListener.position).getSku(),this.clickListener.position,this.clickListener.holder );
    }
}
