/*
 * Shows a one-button message pop-up whose OK button only closes it. The constructor stores the
 * message, and it is set once onCreate has inflated the layout.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yaantraretailer.app.R;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener{

	private TextView messageView;
	private Button okButton;
    String message;


    /**
     * The message may be any text; it is only shown, and nothing is returned to the caller.
     */
    public MessageDialog(Context context, String Message) {
        super(context);
        this. message = Message;

    }

	public void bindViews(){

        // Replaces the window's theme background with transparency so that only the layout's own
        // drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		messageView = (TextView) findViewById(R.id.message);
		okButton = (Button) findViewById(R.id.okBtn);
        messageView.setText(message);
        okButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
    switch (v.getId())
        {
            case R.id.okBtn:
                this.dismiss();
                break;
        }

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_box);
		bindViews();
	}

}
