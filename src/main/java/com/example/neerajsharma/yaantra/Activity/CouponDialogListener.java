/*
 * Builds and shows a new coupon dialog on each click, reusing the quantity dialog layout with its
 * title hidden, text input and an "Apply" label on the submit button. The dialog, its error text
 * and its edit text are stored on the activity, and the apply, cancel and clear listeners read
 * them from there through this listener. Those fields must therefore be set before the dialog is
 * shown and clicked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yaantraretailer.app.R;

class CouponDialogListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    CouponDialogListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        // Each click replaces the activity's dialog reference, so the child listeners act on the
        // newest dialog.
        activity.couponDialog = new Dialog(activity);
        activity.couponDialog.setContentView(R.layout.quantity_dialogbox_layout);
        TextView dialogTitleView = (TextView) activity.couponDialog.findViewById(R.id.title_text);
        dialogTitleView.setVisibility(View.GONE);
        TextView messageView = (TextView) activity.couponDialog.findViewById(R.id.message);
        messageView.setText("Enter Coupon code");
        activity.couponErrorText = (TextView) activity.couponDialog.findViewById(R.id.error_message);
        activity.couponErrorText.setVisibility(View.GONE);
        activity.couponEditText = (EditText) activity.couponDialog.findViewById(R.id.quantity_edit);
        activity.couponEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        Button submitButton = (Button) activity.couponDialog.findViewById(R.id.submit);
        submitButton.setText("Apply");
        Button cancelButton = (Button) activity.couponDialog.findViewById(R.id.cancel);
        activity.couponEditText.setOnClickListener(new ClearCouponFieldListener(this));
        submitButton.setOnClickListener(new ApplyCouponListener(this));
        cancelButton.setOnClickListener(new CancelCouponDialogListener(this));
        activity.couponDialog.show();

    }
}
