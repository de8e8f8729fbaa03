/*
 * Runs a keyword search from MainActivity's search field. Empty input shows an error dialog.
 * Otherwise the text is saved under "addresstoolkey", reported through ServiceHelper, sent to
 * ModelListActivity and then cleared.
 */
package com.example.neerajsharma.yaantra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.Services.ServiceHelper;

class SearchButtonListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    @Override
    public void onClick(View view) {
        // Only a truly empty field is rejected; "  " passes and becomes an empty searchitem once
        // spaces are removed below.
        if(MainActivity.getSearchEditText(this.mainActivity).getText().toString().isEmpty()) {
            new RequestErrorDialog(this.mainActivity, "Please Enter Search Key Word ?").show();
        }
        else {
            SharedPreferences.Editor editor = this.mainActivity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
            editor.putString("addresstoolkey", MainActivity.getSearchEditText(this.mainActivity).getText().toString());
            editor.commit();
            ServiceHelper.report(this.mainActivity, this.mainActivity.customerId, "Home Page", "Search - " + MainActivity.getSearchEditText(this.mainActivity).getText().toString());
            Intent intent = new Intent(this.mainActivity, ModelListActivity.class);
            // Only space characters are stripped: "red phone" is sent as "redphone", while the
            // saved and reported text keeps the space.
            intent.putExtra("searchitem", MainActivity.getSearchEditText(this.mainActivity).getText().toString().replace(" ", ""));
            this.mainActivity.startActivity(intent);
            // The field is cleared last because every earlier step rereads its text.
            MainActivity.getSearchEditText(this.mainActivity).setText("");
        }
    }

    SearchButtonListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
