/*
 * Asks the user to confirm removing an item and shows its image. Remove reports "Yes" to the
 * caller's ValueHandler and closes the dialog; cancel closes it without calling the handler. The
 * image URL from the constructor is loaded in bindViews once onCreate has set the layout.
 */
package com.example.neerajsharma.yaantra.DialogBox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

public class RemoveItemDialog extends Dialog {
    public Button cancelButton,removeButton;
    public String imageUrl = "";
    /**
     * Stored as a raw ValueHandler, so transform is called without the String type that the
     * constructor requires.
     */
    public ValueHandler callback;
    private Context context;
    public ImageView imageView;


    public RemoveItemDialog(Context context, String imageurl, ValueHandler<String> callback) {
        super(context);
        this.imageUrl = imageurl;
        this.callback = callback;
        this.context = context;
    }

    public void bindViews() {
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(cancelListener);
        removeButton = (Button) findViewById(R.id.remove_btn);
        removeButton.setOnClickListener(removeListener);
        imageView = (ImageView)findViewById(R.id.imageview);
        System.out.println("Item Image sdhkshjkdhs "+imageUrl);
        // An empty or null URL shows the ic_no_brand drawable instead of starting a load; any
        // other text goes to AppUtils.loadImage.
        if (!TextUtils.isEmpty(imageUrl)){
            AppUtils.loadImage(context,imageView,imageUrl);
        }else {
            imageView.setImageResource(R.drawable.ic_no_brand);
        }

    }

    View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            dismiss();
        }
    };

    View.OnClickListener removeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The callback runs before dismiss, so the caller acts while the dialog is still up.
            callback.transform("Yes");
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remove_item_dialog);
        bindViews();
    }

}
