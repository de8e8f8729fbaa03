/*
 * Sends a complaint email whose body holds the user's note and the two photo paths saved in
 * OrderViewActivity. The recipient is prefilled from the stored emailKey and can be edited.
 * Tapping send checks that it is not blank and starts a SendMailTask with the recipient, subject,
 * body and ApiConfig.companyName.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Email.SendMailTask;
import com.yaantraretailer.app.R;

/**
 * Mails the photos uploaded for a complaint (OrderViewActivity's paths) with a note to the
 * customer's address.
 */
public class ImageAttachedGmail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_attached_gmail);
        SharedPreferences prefs = getSharedPreferences("Customerdetail", MODE_PRIVATE);
        EditText toInput = findViewById(R.id.mail_to);
        EditText noteInput = findViewById(R.id.mail_note);
        toInput.setText(prefs.getString("emailKey", ""));
        findViewById(R.id.mail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blankness is checked; the text is not otherwise tested as an address.
                if (toInput.getText().toString().trim().isEmpty()) {
                    toInput.setError("enter email");
                    return;
                }
                // The photo paths are read at tap time, so an upload that finished after this page
                // opened is still included.
                String body = noteInput.getText() + "\n\nPhotos: " + OrderViewActivity.firstImagePath + " "
                        + OrderViewActivity.secondImagePath;
                new SendMailTask(ImageAttachedGmail.this).execute("retail@shop.example", "YOUR_EMAIL_PASSWORD", toInput.getText().toString().trim(),
                        "Complaint photos", body, ApiConfig.companyName);
            }
        });
    }
}
