/*
 * Shows a titled message with two buttons whose labels the caller supplies. The positive button
 * reports "Yes" to the caller's ValueHandler and closes the dialog; the negative button closes it
 * without calling the handler. The constructor stores the texts, and bindViews applies them once
 * onCreate has set the layout.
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

public class DoubleButtonDialog extends Dialog implements android.view.View.OnClickListener{

	private TextView messageView,titleView;
	private Button okButton,negativeButton;
    String message,title;
    public String positiveText,negativeText;
    public ValueHandler<String> callback;


    public DoubleButtonDialog(Context context, String msgTitle, String Message,String positiveText,String negativeText,ValueHandler<String> callback) {
        super(context);
        this. message = Message;
        title = msgTitle;
        this.callback = callback;
        this.positiveText = positiveText;
        this.negativeText = negativeText;

    }

	/**
	 * Uses findViewById, so it only works after setContentView in onCreate.
	 */
	public void bindViews(){
        messageView = (TextView) findViewById(R.id.message);
        titleView = (TextView) findViewById(R.id.title);
        okButton = (Button) findViewById(R.id.positive_btn);
        negativeButton = (Button) findViewById(R.id.negative_btn);
        messageView.setText(message);
        titleView.setText(title);
        negativeButton.setOnClickListener(this);
        negativeButton.setText(negativeText);
        okButton.setOnClickListener(this);
        okButton.setText(positiveText);
	}

    /**
     * The callback must be non-null; it runs before dismiss, so it sees the dialog still showing.
     */
    public void onConfirm() {
        callback.transform("Yes");
        dismiss();
    }
	@Override
	public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.positive_btn:
                onConfirm();
                break;
            case R.id.negative_btn:
                // Declining only closes the dialog, as does back or an outside touch; the caller
                // is told nothing in either case.
                dismiss();
                break;
        }
        }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.double_button_message_box);
		bindViews();
	}

}
