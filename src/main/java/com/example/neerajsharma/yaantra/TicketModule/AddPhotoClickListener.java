/*
 * Offers a choice of photo source for the first photo. When
 * GenerateTicketActivity.hasCameraPermission allows it, a click shows a three-option dialog whose
 * choice is handled by PhotoSourceDialogListener; otherwise only a console message is printed and
 * no dialog appears.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class AddPhotoClickListener implements View.OnClickListener
{
    final GenerateTicketActivity ticketActivity;
    public void onClick(View v) {

        if(GenerateTicketActivity.hasCameraPermission(ticketActivity)) {
            final CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(ticketActivity);
            builder.setTitle("Add Photo!");
            // The listener matches the tapped item by its label text, so these labels must equal
            // the literals it compares against.
            builder.setItems(options, new PhotoSourceDialogListener(this, options));
            builder.show();
        } else {
            System.out.println("False Permission");

        }

    }

    AddPhotoClickListener(GenerateTicketActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
