/*
 * Shows one graded category's products, page by page, from a URL and JSON request passed in the
 * intent. onCreate stores the URL and request in static fields and decides from GradedCategory
 * whether the category is unboxed. It then picks the matching adapter over the shared models list
 * and asks loadModels for page 1. loadModels posts a request and adds each reply row, converted by
 * toItem, to models before refreshing the adapter, so later pages extend the list. The static
 * instance, URL, request text, page size and cart-count view are overwritten each time a
 * GradedActivity is created.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ModelAdapter;
import com.example.neerajsharma.yaantra.Adapter.ModelListingAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products of one graded category. GradedAdapter opens it with the list's URL under "url" and
 * the request (GradedCategory, DeviceType) as JSON text under "data". Unboxed devices carry no
 * grade: ModelAdapter lists them, opening the product page; graded ones (refurbished, pre-owned) are
 * listed by ModelListingAdapter, opening the graded product page. Both ask loadModels for the next
 * page.
 */
public class GradedActivity extends AppCompatActivity {
    /**
     * Set in onCreate so code outside the activity can reach the current page; a newer
     * GradedActivity replaces it.
     */
    public static GradedActivity instance;
    public static String listUrl = "";
    public static String requestParams = "{}";
    /**
     * Rows asked for per page; the first request carries PageIndex 1 with this size.
     */
    public static int pageSize = 10;
    public static TextView cartCountText;
    /**
     * Owned by this activity and shared with the adapter; loadModels only ever adds to it.
     */
    final ArrayList<ItemDetails> models = new ArrayList<>();
    RecyclerView.Adapter<?> adapter;
    boolean unboxed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graded);
        instance = this;
        cartCountText = (TextView) findViewById(R.id.graded_cart_count);
        ((TextView) findViewById(R.id.graded_title)).setText(getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("addresstoolkey", ""));
        listUrl = getIntent().getStringExtra("url");
        // A missing data extra becomes an empty object so the parse below still succeeds.
        requestParams = getIntent().getStringExtra("data") == null ? "{}" : getIntent().getStringExtra("data");
        JSONObject first;
        try {
            // Example: {"GradedCategory":"Unbox","DeviceType":"Mobile"} gives unboxed true and is
            // sent with PageIndex 1 and PageSize 10 added. The match ignores case, so "UNBOX"
            // counts too.
            first = new JSONObject(requestParams);
            unboxed = "Unbox".equalsIgnoreCase(first.optString("GradedCategory"));
            first.put("PageIndex", 1);
            first.put("PageSize", pageSize);
        } catch (JSONException e) {
            // When requestParams doesn't parse, an empty object without page fields is sent, and
            // unboxed stays false, so the graded adapter is used.
            first = new JSONObject();
        }
        // The adapter is bound to the still-empty list before the first request, so replies only
        // need notifyDataSetChanged.
        adapter = unboxed ? new ModelAdapter(models, this, "Graded") : new ModelListingAdapter(models, this, "Graded");
        RecyclerView list = (RecyclerView) findViewById(R.id.graded_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadModels(listUrl, first.toString());
    }

    /**
     * Posts the request to url and appends the rows of the reply; an empty first page shows the
     * empty text.
     */
    public void loadModels(String url, String json) {
        // models is never cleared here, so a repeated call whose json has a later PageIndex adds
        // that page after the rows already shown.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, json, new ValueHandler<String>() {
            @Override
            public String transform(String reply) {
                try {
                    JSONArray rows = new JSONArray(reply);
                    for (int i = 0; i < rows.length(); i++) {
                        models.add(toItem(rows.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Visibility follows the whole list, not the latest reply: once any page has rows,
                // an empty later page keeps the text hidden.
                findViewById(R.id.graded_empty).setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                return reply;
            }
        }), new String[0]);
    }

    /**
     * ModelListingAdapter shows the grade from getCategory; ModelAdapter reads the category from
     * getCategory and the grade from getSubCategory.
     */
    ItemDetails toItem(JSONObject o) {
        ItemDetails item = new ItemDetails();
        item.setSku(o.optString("ItemSKU"));
        item.setBrandName(o.optString("BrandName"));
        item.setModelName(o.optString("ModelName"));
        item.setVariant(o.optString("Variant"));
        item.setType(o.optString("Type"));
        // Unboxed rows take Category. Graded rows put their grade, SubCategory, into category as
        // well, so for them both fields hold the grade.
        item.setCategory(unboxed ? o.optString("Category") : o.optString("SubCategory"));
        item.setSubCategory(o.optString("SubCategory"));
        item.setRam(o.optString("Ram"));
        item.setRom(o.optString("Rom"));
        item.setImagePath(o.optString("ImagePath"));
        item.setImage(o.optString("ImagePath"));
        // Missing price, sale flag, MRP, discount and stock default to "0". DealPrice fills both
        // dealPrice and salePrice, and Discount fills both discount and offPercent.
        item.setPrice(o.optString("Price", "0"));
        item.setIsOnSale(o.optString("IsOnSale", "0"));
        item.setDealPrice(o.optString("DealPrice", "0"));
        item.setSalePrice(o.optString("DealPrice", "0"));
        // Hot-sell, special-price and prepaid values are not read from the reply and are always
        // "0"; the stock limit is always empty.
        item.setIsHotSell("0");
        item.setSpecialPrice("0");
        item.setPrepaidAmount("0");
        item.setPrepaid("0");
        item.setMrp(o.optString("MRP", "0"));
        item.setDiscount(o.optString("Discount", "0"));
        item.setOffPercent(o.optString("Discount", "0"));
        item.setStock(o.optString("Stock", "0"));
        item.setStockLimit("");
        return item;
    }

    public void setCartCount(String count) {
        // cartCountText is static and null until some GradedActivity has run onCreate; before
        // that, a call does nothing.
        if (cartCountText != null) {
            cartCountText.setText(count);
        }
    }
}
