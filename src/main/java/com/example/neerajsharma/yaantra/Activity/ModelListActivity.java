package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Product list. SearchButtonListener and many ApiRequests routes open it, each saving a title under
 * addresstoolkey and passing the list's source as string extras (for example "searchitem", "deal",
 * "RupeeStore", "brand_id"). The screen shows the title and every extra as "key: value".
 */
public class ModelListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list);
        TextView titleView = (TextView) findViewById(R.id.model_list_activity_title);
        // Callers save the screen title under "addresstoolkey" just before starting it.
        SharedPreferences prefs = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        titleView.setText(prefs.getString("addresstoolkey", ""));
        TextView detailView = (TextView) findViewById(R.id.model_list_activity_detail);
        StringBuilder extras = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : new TreeSet<>(bundle.keySet())) {
                extras.append(key).append(": ").append(bundle.getString(key)).append('\n');
            }
        }
        detailView.setText(extras.toString().trim());
    }
}
