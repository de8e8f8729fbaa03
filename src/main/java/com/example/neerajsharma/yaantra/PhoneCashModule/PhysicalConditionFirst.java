package com.example.neerajsharma.yaantra.PhoneCashModule;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * The first step of selling a bought phone back: its physical condition, for the "requestId" and
 * "orderNumber" ProductAdapter puts. ProductAdapter keeps its sell-back button hidden, so nothing
 * opens it yet.
 */
public class PhysicalConditionFirst extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_condition_first);
        ((TextView) findViewById(R.id.sell_back_title)).setText("Sell back: order " + getIntent().getStringExtra("orderNumber")
                + ", request " + getIntent().getStringExtra("requestId"));
    }
}
