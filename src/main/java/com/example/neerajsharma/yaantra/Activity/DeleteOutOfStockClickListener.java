package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class DeleteOutOfStockClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    DeleteOutOfStockClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    public void onClick(View view) {
        // Only asks for confirmation; items are removed solely by DeleteOutOfStockConfirmListener,
        // attached with the "yes" label.
        new androidx.appcompat.app.b.a(cartItemActivity)
                .i("Are you sure that you want to delete all out of stock items ?")
                .m(android.R.string.yes, new DeleteOutOfStockConfirmListener(this))
                .j(android.R.string.no, new DeleteOutOfStockCancelListener(this))
                .f(android.R.drawable.ic_dialog_alert)
                .r();
    }
}
