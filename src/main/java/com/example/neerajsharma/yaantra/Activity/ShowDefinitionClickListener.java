/*
 * Shows an alert with the condition and warranty terms for the product's category grade. The grade
 * from the activity is matched against A to E in either case, and each letter selects a fixed
 * bullet list. The title shows the grade exactly as stored. The Ok button uses
 * DefinitionDialogOkListener, which adds no action beyond the dialog closing.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ShowDefinitionClickListener implements View.OnClickListener {
    final BulkBuyerConfigurationActivity activity;

    public void onClick(View v) {
        // Any grade outside A to E leaves the message empty while the dialog still opens. A null
        // grade matches nothing, since equals is called on the literal, and appears as "null" in
        // the title.
        String strDef = "";
        // These are separate ifs rather than else-ifs. Because each tests a different letter, at
        // most one of them matches.
        if ("a".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity)) || "A".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity))) {
            strDef = "\u2022 Certified \u2013 Fully Functional\n\u2022 12 Months Warranty\n\u2022 7 Days easy replacement\n\u2022 Comes with Compatible Adaptor and Data Cable\n\u2022 As Good As New \u2013 Scratch less\n\u2022 No Signs of Usage";
        }
        if ("b".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity)) || "B".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity))) {
            strDef = "\u2022 Certified \u2013 Fully Functional\n\u2022 12 Months Warranty\n\u2022 7 Days easy replacement\n\u2022 Comes with Compatible Adaptor and Data Cable\n\u2022 Minimal/Negligible Scratches\n\u2022 Less Signs of Usage";
        }
        if ("c".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity)) || "C".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity))) {
            strDef = "\u2022 Certified \u2013 Fully Functional\n\u2022 12 Months Warranty\n\u2022 7 Days easy replacement\n\u2022 Comes with Compatible Adaptor and Data Cable\n\u2022 Minimal Scratches\n\u2022 Moderate Signs of Usage";
        }
        if ("d".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity)) || "D".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity))) {
            // Grades D and E list a 15-day testing warranty instead of 12 months and drop
            // "Compatible" from the accessories line.
            strDef = "\u2022 Certified \u2013 Fully Functional\n\u2022 15 Days Testing Warranty\n\u2022 7 Days easy replacement\n\u2022 Comes with Adaptor and Data Cable\n\u2022 Visible/Heavy Scratches and Dents, Small Screen Dots\n\u2022 Significant Signs of Usage";
        }
        if ("e".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity)) || "E".equals(BulkBuyerConfigurationActivity.getCategoryGrade(this.activity))) {
            strDef = "\u2022 Certified \u2013 Fully Functional\n\u2022 15 Days Testing Warranty\n\u2022 7 Days easy replacement\n\u2022 Comes with Adaptor and Data Cable\n\u2022 Patches or Heavy Dots on Screen\n\u2022 High Signs of Usage";
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        // The grade sits in curly quotes after an en dash, so grade "b" gives the title Definition
        // of Category –“b”.
        alertDialogBuilder.setTitle("Definition of Category \u2013\u201c" + BulkBuyerConfigurationActivity.getCategoryGrade(this.activity) + "\u201d");
        alertDialogBuilder.setMessage(strDef);
        alertDialogBuilder.setPositiveButton("Ok", new DefinitionDialogOkListener(this));
        alertDialogBuilder.create().show();
    }

    ShowDefinitionClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
    }
}
