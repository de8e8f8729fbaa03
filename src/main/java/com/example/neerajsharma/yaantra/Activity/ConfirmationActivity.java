package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Shown once an order is placed, with its number ("orderNo") and the server's word on it
 * ("message"): view the order, go home, call or mail support.
 */
public class ConfirmationActivity extends AppCompatActivity {
    TextView orderNumberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        orderNumberView = findViewById(R.id.confirmation_order_number);
        orderNumberView.setText(getIntent().getStringExtra("orderNo"));
        ((TextView) findViewById(R.id.confirmation_message)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.confirmation_view_order).setOnClickListener(new ViewOrderClickListener(this));
        findViewById(R.id.confirmation_home).setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.confirmation_call).setOnClickListener(new DialPhoneClickListener(this));
        findViewById(R.id.confirmation_mail).setOnClickListener(new EmailSupportClickListener(this));
    }
}
