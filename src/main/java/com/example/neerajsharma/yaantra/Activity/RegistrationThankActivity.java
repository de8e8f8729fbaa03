/*
 * Shows the thank-you layout and, on continue, returns to MainActivity and closes itself.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.MainActivity;
import com.yaantraretailer.app.R;

/**
 * The end of registration: thanks the new retailer and leads back to the shop.
 */
public class RegistrationThankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_thank);
        findViewById(R.id.thank_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistrationThankActivity.this, MainActivity.class);
                // CLEAR_TOP removes the screens stacked above an existing MainActivity, and
                // SINGLE_TOP hands the intent to that instance instead of creating another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Finishing also removes this screen, so Back cannot return to it.
                finish();
            }
        });
    }
}
