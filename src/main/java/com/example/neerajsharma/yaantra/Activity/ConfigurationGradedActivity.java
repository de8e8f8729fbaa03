/*
 * Reuses the whole product page of ConfigurationActivity and adds a grade panel to it. After the
 * parent's onCreate has built the page and started its requests, it inflates the graded layout
 * into the configuration_extra frame, shows the grade, wires the report button, and fills the
 * grade descriptions from one further post.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.GradedDescriptionAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.StringListener;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Graded product detail. ApiRequests.openGradedBySku opens it with the same extras as
 * ConfigurationActivity, whose page it shows with the product's grade and what that grade means
 * (from gradedDeviceQcUrl) above the colours.
 */
public class ConfigurationGradedActivity extends ConfigurationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating after super.onCreate means the parent's content view, which holds
        // configuration_extra, already exists.
        getLayoutInflater().inflate(R.layout.activity_configuration_graded, (FrameLayout) findViewById(R.id.configuration_extra), true);
        ((TextView) findViewById(R.id.configuration_grade)).setText("Grade " + extra("SubCategory").toUpperCase());
        // The ArrayAdapter only holds the description strings, which the recycler adapter below is
        // given and which the reply appends to.
        ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        RecyclerView list = (RecyclerView) findViewById(R.id.configuration_grade_descriptions);
        list.setLayoutManager(new LinearLayoutManager(this));
        GradedDescriptionAdapter adapter = new GradedDescriptionAdapter(this, rows);
        list.setAdapter(adapter);
        findViewById(R.id.configuration_qc_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives the SKU under the lower-case key "sku".
                startActivity(new android.content.Intent(ConfigurationGradedActivity.this, DeviceReportActivity.class).putExtra("sku", sku));
            }
        });
        // Each reply row adds its Description as one line, and the adapter is notified once after
        // the loop.
        post(ApiConfig.gradedDeviceQcUrl, params("Sku", sku), new StringListener() {
            @Override
            public void onString(String reply) {
                try {
                    JSONArray lines = new JSONArray(reply);
                    for (int i = 0; i < lines.length(); i++) {
                        rows.add(lines.getJSONObject(i).optString("Description"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
