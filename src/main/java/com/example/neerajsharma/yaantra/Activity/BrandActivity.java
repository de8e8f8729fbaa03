/*
 * Chooses one of two brand endpoints, depending on whether a "premium" extra is present, and posts
 * the category with the request. The category is empty when none was given. Each returned brand
 * becomes an ItemDetails in a three-column grid, stamped with the requested category. The premium
 * name, when present, titles the screen; otherwise the category does.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BrandAdapter5;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Brand tiles. ApiRequests opens it for the premium collection ("Y+Premium" route, landing "35")
 * with the collection's name in "premium"; CategoryClickListener opens it with a "Category". A
 * tile opens the brand's models (BrandAdapter5).
 */
public class BrandActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        String premium = getIntent().getStringExtra("premium");
        // A missing category becomes "", so the request body and every brand record carry an empty
        // string instead of null.
        String category = getIntent().getStringExtra("Category") == null ? "" : getIntent().getStringExtra("Category");
        ((TextView) findViewById(R.id.brand_activity_title)).setText(premium != null ? premium : category);
        RecyclerView list = findViewById(R.id.brand_activity_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        JSONObject body = new JSONObject();
        try {
            // The category is sent to either endpoint, the premium one included.
            body.put("Category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = premium != null ? ApiConfig.premiumFullBrandUrl : ApiConfig.fullBrandUrl;
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> brands = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(reply);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject b = array.getJSONObject(i);
                        ItemDetails brand = new ItemDetails();
                        brand.setBrandId(b.optString("Brand_ID"));
                        // The brand's display name is kept under addressToolKey.
                        brand.setAddressToolKey(b.optString("Brand_Name"));
                        brand.setBrandImage(b.optString("logo"));
                        brand.setUnits(b.optString("quantity"));
                        brand.setPremiumAge(b.optString("PremiumAge"));
                        brand.setCategory(category);
                        brands.add(brand);
                    }
                } catch (JSONException e) {
                    // A failure partway keeps the brands parsed before it; a reply that is not an
                    // array leaves the grid empty.
                    e.printStackTrace();
                }
                ((TextView) findViewById(R.id.brand_activity_empty)).setText(brands.isEmpty() ? "No brands found" : "");
                list.setAdapter(new BrandAdapter5(brands, BrandActivity.this));
            }
        }), new String[0]);
    }
}
