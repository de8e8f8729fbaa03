/*
 * Acts on the item tapped in the second add-photo dialog. It starts the camera with request 234 or
 * an image chooser with request 235, then sets photoTarget to "second". These request codes match
 * those of PhotoSourceDialogListener, so photoTarget is what separates the second photo's result
 * from the first's.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class SecondPhotoSourceDialogListener implements DialogInterface.OnClickListener
{
    final SecondAddPhotoClickListener addPhotoListener;
    final CharSequence[] options;
    public void onClick(DialogInterface dialog, int item) {
        // Matching is by label text, so these literals must equal the options built in
        // SecondAddPhotoClickListener.
        if (options[item].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            addPhotoListener.ticketActivity.startActivityForResult(intent, 234);
            // photoTarget is written in the same click handler that starts the activity, before
            // this handler returns.
            addPhotoListener.ticketActivity.photoTarget = "second";
        } else if (options[item].equals("Choose from Library")) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            addPhotoListener.ticketActivity.startActivityForResult(Intent.createChooser(intent, "Select File"), 235);
            addPhotoListener.ticketActivity.photoTarget = "second";
        } else if (options[item].equals("Cancel")) {
            // Cancel only dismisses the dialog; photoTarget keeps its previous value.
            dialog.dismiss();
        }
    }

    SecondPhotoSourceDialogListener(SecondAddPhotoClickListener addPhotoListener, CharSequence[] options) {
        this.addPhotoListener = addPhotoListener;
        this.options = options;
    }
}
