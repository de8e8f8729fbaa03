/*
 * Shows a filtered bulk product list by hosting LoginBulkBuyerFragment, which gets this screen's
 * intent extras unchanged as its arguments. The header's cart count lives in a static TextView
 * that code elsewhere writes to. It is seeded from ApiConfig.bulkCartCount on create and swapped
 * for a detached view on destroy. Back finishes the screen, and the cart icon opens
 * BulkBuyerCartActivity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Fragment.LoginBulkBuyerFragment;
import com.yaantraretailer.app.R;

/**
 * The bulk products a filter found (MoreFilterBulkBuyerActivity passes the request as "url" and
 * "filter"), in the bulk grid, with the cart badge the grid and the cart keep up to date.
 */
public class BulkBuyerListActivity extends AppCompatActivity {
    /**
     * Static, so code elsewhere can write the badge without holding this activity; each onCreate
     * points it at the newest screen's view.
     */
    public static TextView cartCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_buyer_list);
        cartCountText = (TextView) findViewById(R.id.bulk_list_cart_count);
        // When no count is stored yet, the badge shows 0.
        cartCountText.setText(ApiConfig.bulkCartCount == null ? "0" : ApiConfig.bulkCartCount);
        findViewById(R.id.bulk_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bulk_list_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cart = new Intent(BulkBuyerListActivity.this, BulkBuyerCartActivity.class);
                cart.putExtra("modelActivity", "modelActivity");
                startActivity(cart);
            }
        });
        LoginBulkBuyerFragment grid = new LoginBulkBuyerFragment();
        grid.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.bulk_list_grid, grid).commit();
    }

    @Override
    protected void onDestroy() {
        // The static is replaced only while it still points at this screen's badge, so a badge set
        // by a newer instance stays. The detached view takes later writes, so they don't touch
        // this destroyed layout.
        if (cartCountText == findViewById(R.id.bulk_list_cart_count)) {
            cartCountText = new TextView(getApplicationContext());
        }
        super.onDestroy();
    }
}
