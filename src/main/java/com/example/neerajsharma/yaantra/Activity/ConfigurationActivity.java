package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Product detail. ApiRequests opens it after a SKU or model lookup, passing the product's fields as
 * string extras; the screen shows "Model_name", "Sku" and "Amount".
 */
public class ConfigurationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        TextView titleView = (TextView) findViewById(R.id.configuration_activity_title);
        TextView detailView = (TextView) findViewById(R.id.configuration_activity_detail);
        titleView.setText(getIntent().getStringExtra("Model_name"));
        detailView.setText("Sku: " + getIntent().getStringExtra("Sku")
                + "\nAmount: " + getIntent().getStringExtra("Amount"));
    }
}
