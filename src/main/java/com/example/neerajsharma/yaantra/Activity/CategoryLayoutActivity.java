/*
 * Builds a category page from the server in two independent steps. onCreate posts the category id
 * and walks the returned array of sections: it hands each "BigBoxSlider" entry to loadSlider and
 * turns every other entry into an ItemDetails through MainActivity.section, then gives them all to
 * the vertical list. loadSlider makes its own request and reshapes each returned product into a
 * slide that links to its brand. The list and the slider are filled by separate replies, so either
 * may appear first.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BigBoxSliderAdapter;
import com.example.neerajsharma.yaantra.Adapter.CategoryLayoutAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A category's page of product sections. ApiRequests opens it (accessories, the refurbished,
 * unboxed and pre-owned types when sortSelectionId is not "0", and landing "32") with the
 * "categoryName" and "catrgoryId" extras (the misspelt key is the callers'); the server lists the
 * category's sections, each shown by the fragment its display format names; a "BigBoxSlider"
 * section slides its products above them.
 */
public class CategoryLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_layout);
        ((TextView) findViewById(R.id.category_layout_title)).setText(getIntent().getStringExtra("categoryName"));
        RecyclerView list = findViewById(R.id.category_layout_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The body carries only CategoryId; a JSONException from put is only logged, and the
        // request is still sent with whatever the body holds.
        JSONObject body = new JSONObject();
        try {
            body.put("CategoryId", getIntent().getStringExtra("catrgoryId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is run through the New Relic AsyncTask wrapper with an empty params array,
        // and accept receives the raw reply text.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.productCategoryUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // Sections read before a JSONException are kept and shown, because the catch only
                // ends the loop.
                ArrayList<ItemDetails> sections = new ArrayList<>();
                try {
                    // A reply that is not a JSON array leaves sections empty, so the detail text
                    // reads "Nothing to show in this category".
                    JSONArray array = new JSONArray(reply);
                    for (int i = 0; i < array.length(); i++) {
                        // optString gives "" for a missing DisplayFormet, so such an entry goes on
                        // to MainActivity.section instead of throwing; slider entries never enter
                        // sections and so never count against the empty message.
                        if (array.getJSONObject(i).optString("DisplayFormet").equals("BigBoxSlider")) {
                            // Each slider entry starts its own request; with two such entries, the
                            // later reply's adapter replaces the earlier one on the same slider
                            // view.
                            loadSlider(array.getJSONObject(i));
                            continue;
                        }
                        // A null from MainActivity.section drops that entry without a row.
                        ItemDetails section = MainActivity.section(array.getJSONObject(i));
                        if (section != null) {
                            sections.add(section);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((TextView) findViewById(R.id.category_layout_detail)).setText(sections.isEmpty() ? "Nothing to show in this category" : "");
                // Every row keeps its section, so none is rebound to another row's fragment.
                list.setItemViewCacheSize(sections.size());
                // The adapter is handed the activity as its context together with the parsed
                // sections.
                list.setAdapter(new CategoryLayoutAdapter(CategoryLayoutActivity.this, sections));
            }
        }), new String[0]);
    }

    /**
     * The "BigBoxSlider" section: its products (from its MainAPIUrl) slide above the other sections,
     * each opening the list of its brand.
     */
    private void loadSlider(JSONObject section) {
        // MainAPIUrl is appended to baseApiUrl, so a section without it requests baseApiUrl alone;
        // the body is an empty JSON object.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.baseApiUrl + section.optString("MainAPIUrl"), "{}", new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> slides = new ArrayList<>();
                for (ItemDetails product : new ProductJsonParser().parseProducts(reply)) {
                    ItemDetails slide = new ItemDetails();
                    slide.setProductName(product.getBrandName() + " " + product.getModelName());
                    // The shown price is the sale price only when IsOnSell is exactly "1"; for
                    // example IsOnSell "1", OnSellPrice "4999" and Price "5999" gives 4999, and
                    // IsOnSell "0" gives 5999.
                    slide.setPrice(product.getIsOnSell().equals("1") ? product.getOnSellPrice() : product.getPrice());
                    // The image path from the reply is prefixed with ApiConfig.pendingValue to
                    // form the full image URL.
                    slide.setImageUrl(ApiConfig.pendingValue + product.getImage());
                    // These four fields are what a slide uses to open its brand's list: the key
                    // "BrandId" paired with the product's brand id, the key "Category", and
                    // modelByBrandUrl as the endpoint.
                    slide.setBrandKey("BrandId");
                    slide.setBrandValue(product.getBrandId());
                    slide.setCategoryKey("Category");
                    slide.setModelListUrl(ApiConfig.modelByBrandUrl);
                    slides.add(slide);
                }
                RecyclerView slider = findViewById(R.id.category_layout_slider);
                // The horizontal layout manager and the adapter are both set again on every slider
                // reply.
                slider.setLayoutManager(new LinearLayoutManager(CategoryLayoutActivity.this, RecyclerView.HORIZONTAL, false));
                slider.setAdapter(new BigBoxSliderAdapter(CategoryLayoutActivity.this, slides));
            }
        }), new String[0]);
    }
}
