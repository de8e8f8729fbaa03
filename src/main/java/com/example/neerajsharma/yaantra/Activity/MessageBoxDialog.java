/*
 * A plain dialog that shows a header and a message from the custom message box layout, with two
 * buttons. onCreate inflates the layout and looks up the four views, and both the cancel and the
 * OK button just dismiss the dialog. setMessage writes into the text views that onCreate found.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yaantraretailer.app.R;

public class MessageBoxDialog extends Dialog
{
    public Context context;
    public Button cancelButton, okButton;
    /**
     * These hold this dialog's own views, set when its onCreate runs.
     */
    TextView headerText, dialogText;

    public MessageBoxDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * Call this only after onCreate has run, for example after show(), because both text views are
     * assigned there.
     */
    public void setMessage(String headerTextMessage, String dialogTextMessage)
    {
        headerText.setText(headerTextMessage);
        dialogText.setText(dialogTextMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custome_message_box);
        cancelButton = findViewById(R.id.cancelBtn);
        okButton = findViewById(R.id.okBtn);
        headerText = findViewById(R.id.header_dialogbox_text);
        dialogText = findViewById(R.id.dialogbox_text);

        // Both listeners only dismiss the dialog, so neither button reports which one was pressed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
