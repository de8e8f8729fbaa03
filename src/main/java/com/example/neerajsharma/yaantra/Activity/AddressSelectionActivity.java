/*
 * Fetches the customer's saved addresses for the registration key kept on the device. Each address
 * is shown as a multi-line entry with the name, the street, the city and state with the pincode,
 * and then the mobile number. A tap stores that address's id and text in ApiConfig and returns
 * RESULT_OK. The ids and the display texts are filled side by side, so the tapped row's position
 * finds both.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The customer's saved addresses; the one tapped becomes the shipping address
 * (ApiConfig.shippingAddressId and addressLine) and the screen closes with RESULT_OK.
 */
public class AddressSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);
        final ListView list = findViewById(R.id.address_selection_list);
        JSONObject body = new JSONObject();
        try {
            // Without a stored registration key the request carries an empty RegId.
            body.put("RegId", getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous: the adapter and click handling are set only when the reply
        // arrives, so until then the list is blank and taps do nothing.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.addressListUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // Parallel lists: entry i of each describes the same address. optString never
                // throws, so only getJSONObject can fail, and it fails before either add. The two
                // lists therefore always keep the same length.
                final ArrayList<String> ids = new ArrayList<>(), lines = new ArrayList<>();
                try {
                    JSONArray all = new JSONArray(reply);
                    for (int i = 0; i < all.length(); i++) {
                        JSONObject a = all.getJSONObject(i);
                        ids.add(a.optString("AddressId"));
                        lines.add(a.optString("Name") + "\n" + a.optString("Address") + ", " + a.optString("AddressLine") + "\n"
                                + a.optString("City") + ", " + a.optString("State") + " - " + a.optString("Pincode") + "\n" + a.optString("Mobile"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply that is not a JSON array also shows the empty notice, because the parse
                // error leaves lines empty.
                findViewById(R.id.address_selection_empty).setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new ArrayAdapter<>(AddressSelectionActivity.this, android.R.layout.simple_list_item_1, lines));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes both lists; a reply of three addresses gives positions
                        // 0 to 2 in each.
                        ApiConfig.shippingAddressId = ids.get(position);
                        ApiConfig.addressLine = lines.get(position);
                        // The result carries no extras; the caller reads the choice from
                        // ApiConfig, which is set before finish.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }));
    }
}
