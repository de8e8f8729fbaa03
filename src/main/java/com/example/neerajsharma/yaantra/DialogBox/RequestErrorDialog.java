/*
 * Shows an error message with a single OK button that only closes the pop-up and reports nothing
 * back. It inflates the same request_error_pop_message layout as RequestErrorCallbackDialog but
 * leaves the title view as the layout defines it.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yaantraretailer.app.R;

public class RequestErrorDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView messageView;
    private Button okButton;
    String message;


    public RequestErrorDialog(Context context, String Message) {
        super(context);
        this.message = Message;

    }

    /**
     * Must run after setContentView, since findViewById looks inside the inflated layout; onCreate
     * keeps that order.
     */
    public void bindViews() {

        messageView = (TextView) findViewById(R.id.message);
        okButton = (Button) findViewById(R.id.okBtn);
        messageView.setText(message);
        okButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                this.dismiss();

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_error_pop_message);
        bindViews();
    }

}
