/*
 * Shows a titled KYC message. Its OK button opens MenuBarFrgmentActivity through the dialog's
 * context and then closes the pop-up. The title and message come from the constructor and are set
 * in bindViews after onCreate inflates the layout.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Fragment.ProfileFragment;
import com.yaantraretailer.app.R;

public class KycPopupDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView messageView, titleView;
    private Button okButton;
    String message, title;
    /**
     * Kept because onClick needs a Context to build the intent and start the activity.
     */
    private Context context;


    public KycPopupDialog(Context context, String Message, String msgTitle) {
        super(context);
        this.message = Message;
        title = msgTitle;
        this.context = context;
    }

    public void bindViews() {

        titleView = (TextView) findViewById(R.id.messageTitle);
        messageView = (TextView) findViewById(R.id.message);
        okButton = (Button) findViewById(R.id.okBtn);
        titleView.setText(title);
        messageView.setText(message);
        okButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                // showFragment, with a new ProfileFragment and the title "My Profile", is called
                // on this object made with new, which is separate from the activity instance the
                // intent starts.
                MenuBarFrgmentActivity menuBarFrgmentActivity = new MenuBarFrgmentActivity();
                Intent intent = new Intent(context, MenuBarFrgmentActivity.class);
                menuBarFrgmentActivity.showFragment(new ProfileFragment(), "My Profile", null);
                context.startActivity(intent);
                this.dismiss();

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_popup_layout);
        bindViews();
    }

}
