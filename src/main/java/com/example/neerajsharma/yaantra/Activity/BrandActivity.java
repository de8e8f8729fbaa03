package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Brands of a premium collection. ApiRequests opens it for the "Y+Premium" route and landing "35"
 * with the collection name in the "premium" extra, which the screen shows.
 */
public class BrandActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        TextView titleView = (TextView) findViewById(R.id.brand_activity_title);
        titleView.setText(getIntent().getStringExtra("premium"));
    }
}
