package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Bid and buy lots. ApiRequests.handleLandingPage opens it for landing "2" after saving "Bid and
 * Buy" under addresstoolkey; the screen shows that saved title. The lot list comes later.
 */
public class BidandBuyListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidand_buy_list);
        TextView titleView = (TextView) findViewById(R.id.bid_buy_activity_title);
        // Callers save the screen title under "addresstoolkey" just before starting it.
        SharedPreferences prefs = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        titleView.setText(prefs.getString("addresstoolkey", ""));
    }
}
