/*
 * Shows one lot item built entirely from the starting intent's string extras. The screen shows a
 * headline, price and quantity, type and warranty, a spec summary, and a pager over four picture
 * URLs. No request is made, and extra supplies every value.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.neerajsharma.yaantra.Adapter.LoopingPagerAdapter;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.Arrays;

/**
 * One item of a bid lot, opened by BidAdapter with the item's fields as extras: its pictures,
 * price, quantity, warranty and specifications.
 */
public class BidConfigurationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_configuration);
        ((TextView) findViewById(R.id.bid_config_name)).setText(extra("brand") + " - " + extra("name"));
        ((TextView) findViewById(R.id.bid_config_price)).setText("Price : " + extra("price") + "   Quantity : " + extra("Quantity"));
        ((TextView) findViewById(R.id.bid_config_type)).setText("Type. " + extra("type") + "   [ Cat-" + extra("SubCategory") + " ]   Warranty : " + extra("WarrantySupport"));
        ((TextView) findViewById(R.id.bid_config_specs)).setText("Colour " + extra("color") + ", RAM " + extra("ram") + ", storage "
                + extra("internal_memory") + ", expandable " + extra("external_memory") + "\nCamera " + extra("rear_camera") + " / "
                + extra("front_camera") + ", screen " + extra("screen_size") + ", " + extra("operating_system") + " " + extra("network")
                + "\n" + extra("description"));
        ViewPager pager = (ViewPager) findViewById(R.id.bid_config_pager);
        // The list always holds four entries, in the order image_f, image_b, image_s, image_u. A
        // missing picture still takes its slot as an empty string.
        pager.setAdapter(new LoopingPagerAdapter<String>(this, Arrays.asList(extra("image_f"), extra("image_b"), extra("image_s"), extra("image_u")), false) {
            @Override
            protected View createView(int type, ViewGroup container, int position) {
                return new ImageView(context);
            }

            @Override
            protected void bindView(View view, int position, int type) {
                // items and context are fields of LoopingPagerAdapter; position indexes the
                // four-entry list.
                AppUtils.loadImage(context, (ImageView) view, items.get(position));
            }
        });
        findViewById(R.id.bid_config_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A missing key comes back as "", so the joined texts show blanks instead of the word "null".
     * For example, no "ram" extra makes the spec line read "RAM ,".
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }
}
