/*
 * Sends the stored registration key to two endpoints and fills two lists from their replies: one
 * holds the customer's referral code, the other the shops that joined with it. Both requests share
 * one JSON body and run independently, so either list may fill first. Each handler parses its
 * reply, sets an adapter even when parsing fails, and returns the reply unchanged.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ReferralAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.TextHolder;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Refer and earn. ApiRequests opens it for the "Refer" route and landing "28" with no extras: the
 * customer's referral code, to copy, and the shops that joined with it.
 */
public class ReferAndEarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_ear);
        TextView titleView = (TextView) findViewById(R.id.refer_earn_activity_title);
        titleView.setText("Refer and Earn");
        TextView messageView = findViewById(R.id.refer_message);
        RecyclerView codeList = findViewById(R.id.refer_code_list);
        RecyclerView shopList = findViewById(R.id.refer_shop_list);
        codeList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setLayoutManager(new LinearLayoutManager(this));
        JSONObject body = new JSONObject();
        try {
            // Reads registrationKey from the Customerdetail preferences; with none saved, RegId is
            // sent as an empty string.
            body.put("RegId", getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is turned into text separately for each request, and both calls send the same
        // text.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.shareReferralCodeUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<TextHolder> codes = new ArrayList<>();
                        try {
                            JSONObject o = new JSONObject(reply);
                            // optString yields an empty string for a missing key, so a reply
                            // without Message blanks the text.
                            messageView.setText(o.optString("Message"));
                            // Only a non-empty code becomes a row; otherwise the code list is
                            // shown empty.
                            if (!o.optString("ReferralCode").isEmpty()) {
                                TextHolder code = new TextHolder();
                                code.setText(o.optString("ReferralCode"));
                                codes.add(code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try, so a reply that is not a JSON object still gets an
                        // adapter, with no rows.
                        codeList.setAdapter(new ReferralAdapter(ReferAndEarActivity.this, codes, false));
                        return reply;
                    }
                }));
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.viewReferralListUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<TextHolder> shops = new ArrayList<>();
                        try {
                            // The reply must be a JSON array; an object or plain text throws at
                            // once and leaves the shop list empty.
                            JSONArray array = new JSONArray(reply);
                            for (int i = 0; i < array.length(); i++) {
                                TextHolder shop = new TextHolder();
                                // A shop with ShopName A and City B shows as "A, B"; missing
                                // fields give empty parts, such as ", B".
                                shop.setText(array.getJSONObject(i).optString("ShopName") + ", " + array.getJSONObject(i).optString("City"));
                                shops.add(shop);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Set after the try, so rows read before an element that fails to parse
                        // are still shown.
                        shopList.setAdapter(new ReferralAdapter(ReferAndEarActivity.this, shops, true));
                        return reply;
                    }
                }));
    }
}
