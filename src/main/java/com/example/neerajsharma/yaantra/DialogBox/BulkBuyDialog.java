/*
 * Asks for a bulk-buy quantity and passes the trimmed text to the caller's ValueHandler when apply
 * is pressed; cancel closes the dialog without calling it. Views are bound in onCreate, so the
 * buttons only act after show().
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

public class BulkBuyDialog extends Dialog {
    public Button cancelButton,applyButton;
    EditText qtyInput;
    private Context context;
    public ValueHandler<String> callback;
    public BulkBuyDialog(Context context,ValueHandler<String> callback) {
        super(context);
        this.callback = callback;
        this.context = context;
    }

    public void bindViews() {
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        // Both listeners are field initializers, which run during construction, so they are
        // already set when bindViews runs from onCreate.
        cancelButton.setOnClickListener(cancelListener);
        applyButton = (Button) findViewById(R.id.apply);
        applyButton.setOnClickListener(applyListener);
        qtyInput = (EditText)findViewById(R.id.bulk_qty);
    }

    View.OnClickListener cancelListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            dismiss();
        }
    };

    View.OnClickListener applyListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            // Empty input, or text of only spaces, keeps the dialog open with an error.
            if (qtyInput.getText()!=null&&!qtyInput.getText().toString().trim().equals("")){
                // The value is passed as text and not parsed: "  12 " reaches the callback as
                // "12". The callback runs before the dialog closes.
                callback.transform(qtyInput.getText().toString().trim());
                dismiss();
            }else {
                // The error stays on the field and the dialog remains open for another try.
                qtyInput.setError("Enter Quantity");
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_buy_dialog);
        bindViews();
    }

}
