package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Graded product detail. ApiRequests opens it after a graded model lookup, passing the product's
 * fields as string extras; the screen shows "Model_name", "Sku" and "Amount".
 */
public class ConfigurationGradedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_graded);
        TextView titleView = (TextView) findViewById(R.id.configuration_graded_title);
        TextView detailView = (TextView) findViewById(R.id.configuration_graded_detail);
        titleView.setText(getIntent().getStringExtra("Model_name"));
        detailView.setText("Sku: " + getIntent().getStringExtra("Sku")
                + "\nAmount: " + getIntent().getStringExtra("Amount"));
    }
}
