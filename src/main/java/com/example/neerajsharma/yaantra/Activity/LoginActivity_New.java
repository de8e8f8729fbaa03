/*
 * Lists the retailers an employee may act for and signs in as the one tapped. The JSON array from
 * the "retailers" extra is parsed into one "ShopName (RegistrationNo), City" label per entry.
 * ItemClickListener routes a tap to handleItemClick. That method hands the retailer object at the
 * same position to LoginNewActivity.keepCustomer, which stores it and returns to MainActivity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The retailers a signed-in employee may act for (the "retailers" extra of LoginNewActivity); a
 * row signs in as that retailer.
 */
public class LoginActivity_New extends AppCompatActivity {
    private JSONArray retailers = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new_list);
        ArrayList<String> rows = new ArrayList<>();
        try {
            // Malformed text is caught and logged. If parsing fails, retailers keeps its empty
            // array. If a later entry fails, the rows added before it stay.
            retailers = new JSONArray(getIntent().getStringExtra("retailers"));
            for (int i = 0; i < retailers.length(); i++) {
                rows.add(retailers.getJSONObject(i).optString("ShopName") + " (" + retailers.getJSONObject(i).optString("RegistrationNo")
                        + "), " + retailers.getJSONObject(i).optString("City"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ListView list = findViewById(R.id.retailer_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Rows are added in array order, so the tapped position is also the index of that retailer in
     * retailers.
     */
    void handleItemClick(View view, int index) throws JSONException {
        LoginNewActivity.keepCustomer(this, retailers.getJSONObject(index));
    }
}
