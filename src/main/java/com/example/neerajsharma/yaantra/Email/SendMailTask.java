/*
 * Shows a progress dialog that cannot be dismissed, builds and sends the mail on a worker thread,
 * then dismisses the dialog and shows a toast with the outcome. A null result means success; any
 * other string is the error text.
 */
package com.example.neerajsharma.yaantra.Email;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

/**
 * Sends one mail with GmailSender off the main thread. The arguments, in order: sender address,
 * its password, recipient, subject, body and sender name.
 */
public class SendMailTask extends AsyncTask<String, Void, String> {
    private final Activity activity;
    private ProgressDialog progressDialog;

    public SendMailTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "Sending mail...", false, false);
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            // Fewer than six arguments throws here and is reported like any other failure.
            GmailSender sender = new GmailSender(args[0], args[1], args[2], args[3], args[4], args[5]);
            sender.createMessage();
            sender.send();
            return null;
        } catch (Exception e) {
            Log.e("SendMailTask", "mail not sent", e);
            // String.valueOf turns a null message into "null", so a null result only ever means
            // success.
            return String.valueOf(e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(String error) {
        progressDialog.dismiss();
        Toast.makeText(activity, error == null ? "Mail sent" : "Mail not sent: " + error, Toast.LENGTH_SHORT).show();
    }
}
