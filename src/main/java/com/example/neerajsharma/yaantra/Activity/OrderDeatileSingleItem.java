/*
 * Shows one order item from the extras it is opened with; the address's underscores become ", ".
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * One item of an order, from the extras ProductAdapter puts: name, price, status, order number,
 * address, air waybill and courier.
 */
public class OrderDeatileSingleItem extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deatile_single_item);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.single_item_name)).setText(intent.getStringExtra("itemname"));
        ((TextView) findViewById(R.id.single_item_price)).setText("Price : ₹ " + intent.getStringExtra("prices"));
        ((TextView) findViewById(R.id.single_item_status)).setText(intent.getStringExtra("status"));
        ((TextView) findViewById(R.id.single_item_order)).setText("Order No. " + intent.getStringExtra("ordeNumber"));
        // Example: "House 4_Main Road" is shown as "House 4, Main Road"; a missing address shows
        // empty.
        String address = intent.getStringExtra("Address");
        ((TextView) findViewById(R.id.single_item_address)).setText(address == null ? "" : address.replace("_", ", "));
        ((TextView) findViewById(R.id.single_item_awb)).setText("AWB : " + intent.getStringExtra("awb"));
        ((TextView) findViewById(R.id.single_item_courier)).setText("Courier : " + intent.getStringExtra("CourierName"));
    }
}
