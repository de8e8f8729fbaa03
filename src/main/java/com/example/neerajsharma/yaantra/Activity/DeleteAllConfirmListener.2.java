package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener deleteAllClickListener;

    DeleteAllConfirmListener(DeleteAllClickListener d) {
        deleteAllClickListener = d;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Passes "0" as the second argument; the out of stock delete passes "ROS1001" here, and
        // that is the only difference.
        deleteAllClickListener.cartItemActivity.deleteCartItems(CartItemActivity.cartKey, "0", false);
    }
}
