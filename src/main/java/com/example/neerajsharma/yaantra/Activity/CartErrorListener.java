/*
 * Handles a failed add-to-cart request sent by SubmitCartClickListener. It logs the Volley error
 * message and dismisses the progress dialog that was shown while the request ran, so the screen
 * stays usable after a failure.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CartErrorListener implements Response.ErrorListener {
    final SubmitCartClickListener parent;
    final ProgressDialog dialog;

    CartErrorListener(SubmitCartClickListener submitCartClickListener, ProgressDialog progressDialog) {
        this.parent = submitCartClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("Tag", "Error: " + error.getMessage());
        this.dialog.dismiss();
    }
}
