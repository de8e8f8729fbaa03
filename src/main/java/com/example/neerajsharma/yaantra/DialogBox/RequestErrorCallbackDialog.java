/*
 * Shows a titled error message whose OK button sends "ok" to the caller's ValueHandler and then
 * closes the dialog. It uses the same layout as RequestErrorDialog but also fills in the title
 * view.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

public class RequestErrorCallbackDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView messageView, titleView;
    private Button okButton;
    String message, title;
    /**
     * Kept as a raw ValueHandler; it must be non-null, since onClick calls it without a check.
     */
    private ValueHandler callback;


    public RequestErrorCallbackDialog(Context context, String Message, String msgTitle, ValueHandler<String> callback) {
        super(context);
        this.message = Message;
        title = msgTitle;
        this.callback = callback;
    }

    public void bindViews() {

        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.messageTitle);
        okButton = (Button) findViewById(R.id.okBtn);
        messageView.setText(message);
        titleView.setText(title);
        okButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                // Only the OK button reaches the callback; closing with back or an outside touch
                // dismisses the dialog without calling it, since the dialog stays cancelable.
                callback.transform("ok");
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
