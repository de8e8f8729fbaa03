/*
 * Checks that the upload screen has a document list before uploading the selected document with
 * its number, rank and description.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Dialog;
import android.view.View;

import com.example.neerajsharma.yaantra.DataType.RankedTitleItem;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;

import java.util.List;

class SubmitDocumentListener implements View.OnClickListener {
    final DocumentUploadActivity activity;

    SubmitDocumentListener(DocumentUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<RankedTitleItem> documentList = activity.documentList;
        // A null or empty list shows an error dialog that cannot be cancelled, instead of
        // uploading.
        if (documentList == null || documentList.size() == 0) {
            Dialog rd = new RequestErrorDialog(activity, "Please choose the anyone documents to upload");
            rd.show();
            rd.setCancelable(false);
        } else {
            // selectedIndex must be a valid position in documentList and documentNumber must be
            // non-null. The rank and description of that entry are sent along with the trimmed
            // number.
            activity.uploadDocument(
                    activity.documentNumber.trim(),
                    activity.documentList.get(activity.selectedIndex).getRank(),
                    activity.documentList.get(activity.selectedIndex).getDescription()
            );
        }
    }
}
