package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Cart. CartClickListener opens it after saving "Cart Item" under addresstoolkey, with the
 * "mainactivity" extra; the screen shows the saved title. The cart itself comes later.
 */
public class CartItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_item);
        TextView titleView = (TextView) findViewById(R.id.cart_item_activity_title);
        // Callers save the screen title under "addresstoolkey" just before starting it.
        SharedPreferences prefs = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        titleView.setText(prefs.getString("addresstoolkey", ""));
    }
}
