package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Refer and earn. ApiRequests opens it for the "Refer" route and landing "28" with no extras, so
 * the screen shows only its heading.
 */
public class ReferAndEarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_ear);
        TextView titleView = (TextView) findViewById(R.id.refer_earn_activity_title);
        titleView.setText("Refer and Earn");
    }
}
