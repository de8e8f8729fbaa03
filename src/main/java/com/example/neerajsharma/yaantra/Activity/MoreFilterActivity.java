/*
 * Builds a filter request from the shown list's request, the caller's extras and the brands ticked
 * so far, posts it, and turns each array of the reply into its own list and adapter, with a tab
 * list that switches between them. A tick reaches saveSelection through applyFilters or
 * onModelFilterToggled, and saveSelection writes "~"-joined strings into the "ColorTable"
 * preferences. A toggle on the model tab then asks again with onlyModels, so that only the model
 * list is refilled for the ticked brands. Apply saves once more and reopens ModelListActivity with
 * the ticked values, not their positions. The adapter fields stay null until the first full reply,
 * so brandAdapter being null means nothing has been shown yet.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.CategoryFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.CategoryFilterAdapter2;
import com.example.neerajsharma.yaantra.Adapter.FilterAdapter2;
import com.example.neerajsharma.yaantra.Adapter.ModelFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.MoreFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.MoreFilterAdapter2;
import com.example.neerajsharma.yaantra.Adapter.NetworkFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.TypeFilterAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.FilterItem;
import com.example.neerajsharma.yaantra.DataType.FilterType;
import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the shown model list. OpenFilterListener opens it with "filterFlag",
 * "isUserSearchBrandUsingName", "url" and "Brand_id"; it asks the server for the values that
 * list holds (type, brand, model, network, price, RAM and category) with their counts, keeps
 * each tick in "ColorTable" preferences, and Apply opens the list again with the ticked values.
 */
public class MoreFilterActivity extends AppCompatActivity implements CategoryFilterAdapter2.CategoryCallback {
    /** Set once the brand tab has been shown. */
    public static boolean isBrandFilterShown;
    /**
     * All seven lists are created in onCreate, but they get their adapters only when a reply
     * arrives; each one is also handed to the tab adapter.
     */
    private RecyclerView brandList, priceList, networkList, ramList, categoryList, subCategoryList, modelList;
    /**
     * Replaced on every full reply; saveSelection and openFilteredList read their items and treat
     * a null brandAdapter as "no reply yet".
     */
    private MoreFilterAdapter2 brandAdapter;
    private MoreFilterAdapter priceAdapter;
    private NetworkFilterAdapter networkAdapter;
    private FilterAdapter2 ramAdapter;
    private TypeFilterAdapter typeAdapter;
    private CategoryFilterAdapter subCategoryAdapter;
    private ModelFilterAdapter modelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_filter);
        // Each list only gets a vertical layout manager here, because the data comes later from
        // the server.
        brandList = list(R.id.filter_brand_list);
        priceList = list(R.id.filter_price_list);
        networkList = list(R.id.filter_network_list);
        ramList = list(R.id.filter_ram_list);
        categoryList = list(R.id.filter_category_list);
        subCategoryList = list(R.id.filter_sub_category_list);
        modelList = list(R.id.filter_model_list);
        findViewById(R.id.filter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilteredList();
            }
        });
        // This first request fills every list; later calls with true refill only the models.
        requestFilters(false);
    }

    /**
     * Looks up a RecyclerView and gives it a vertical LinearLayoutManager, so the onCreate lines
     * stay short.
     */
    private RecyclerView list(int id) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this));
        return view;
    }

    /**
     * Asks for the filter values of the shown list (its request, the caller's extras and the
     * brands ticked so far); with onlyModels, just the model list is refilled.
     */
    private void requestFilters(boolean onlyModels) {
        Intent intent = getIntent();
        JSONObject body;
        try {
            // The body starts as a copy of the shown list's request, so the counts describe that
            // list; if any step of building it throws JSONException, an empty body is sent
            // instead.
            body = new JSONObject(ModelListActivity.requestParams);
            // A missing extra comes back as null, and org.json's put with a null value drops the
            // key instead of sending it.
            body.put("FilterFlag", intent.getStringExtra("filterFlag"));
            // "NoBrandSelected" is sent as an empty search name; any other value, null included,
            // is passed on as it is.
            body.put("SearchName", "NoBrandSelected".equals(intent.getStringExtra("isUserSearchBrandUsingName")) ? "" : intent.getStringExtra("isUserSearchBrandUsingName"));
            body.put("BrandId", intent.getStringExtra("Brand_id"));
            body.put("Url", intent.getStringExtra("url"));
            // The brand ids saved by saveSelection; this is how a model-only refresh follows the
            // ticked brands.
            body.put("SelectedBrands", getSharedPreferences("ColorTable", MODE_PRIVATE).getString("BrandIDKey", ""));
        } catch (JSONException e) {
            body = new JSONObject();
        }
        // The request runs as an AsyncTask; the reply string comes back through accept.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.filterDataUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // A reply that is not an object, or that lacks one of the arrays, shows "No
                    // filters" in place of the lists.
                    showFilters(new JSONObject(reply), onlyModels);
                } catch (JSONException e) {
                    ((TextView) findViewById(R.id.filter_message)).setText("No filters");
                }
            }
        }), new String[0]);
    }

    private void showFilters(JSONObject reply, boolean onlyModels) throws JSONException {
        ArrayList<FilterItem> models = new ArrayList<>();
        // Models are parsed first, so a model-only reply still needs just the "Model" array.
        JSONArray values = reply.getJSONArray("Model");
        for (int i = 0; i < values.length(); i++) {
            JSONObject v = values.getJSONObject(i);
            models.add(new FilterItem(v.getString("Name"), v.getString("Count"), v.getString("Id")));
        }
        // A new adapter replaces the old model list on every reply, full or model-only.
        modelAdapter = new ModelFilterAdapter(models, this, true);
        modelList.setAdapter(modelAdapter);
        // On a model-only refresh every other adapter, and its ticks, is left as it was.
        if (onlyModels) {
            return;
        }
        ArrayList<FilterType> tabs = new ArrayList<>();
        // Each tab carries a name and an address; the address is what showFilterList is given to
        // pick a list.
        values = reply.getJSONArray("Filters");
        for (int i = 0; i < values.length(); i++) {
            tabs.add(new FilterType(values.getJSONObject(i).getString("Name"), values.getJSONObject(i).getString("Address")));
        }
        ArrayList<FilterItem> networks = new ArrayList<>();
        values = reply.getJSONArray("Network");
        for (int i = 0; i < values.length(); i++) {
            // Networks get an empty id, since they are saved by position and sent by name, never
            // by id.
            networks.add(new FilterItem(values.getJSONObject(i).getString("Name"), values.getJSONObject(i).getString("Count"), ""));
        }
        // Each of these arrays is turned into ProductDetails by filterValues, which stores a
        // different pair of fields for each key.
        ArrayList<ProductDetails> brands = filterValues(reply, "Brand"), prices = filterValues(reply, "Price"),
                rams = filterValues(reply, "RAM"), types = filterValues(reply, "Category"), subCategories = filterValues(reply, "SubCategory");
        brandAdapter = new MoreFilterAdapter2(brands, this, "", true);
        brandList.setAdapter(brandAdapter);
        priceAdapter = new MoreFilterAdapter(prices, this, true);
        priceList.setAdapter(priceAdapter);
        networkAdapter = new NetworkFilterAdapter(networks, this, true);
        networkList.setAdapter(networkAdapter);
        ramAdapter = new FilterAdapter2(rams, this, true);
        ramList.setAdapter(ramAdapter);
        typeAdapter = new TypeFilterAdapter(types, this);
        categoryList.setAdapter(typeAdapter);
        subCategoryAdapter = new CategoryFilterAdapter(subCategories, this, true);
        subCategoryList.setAdapter(subCategoryAdapter);
        RecyclerView tabList = findViewById(R.id.filter_type_list);
        tabList.setLayoutManager(new LinearLayoutManager(this));
        // The screen itself is passed as the CategoryCallback, so a model-tab toggle comes back to
        // onModelFilterToggled.
        CategoryFilterAdapter2 tabAdapter = new CategoryFilterAdapter2(this, tabs, brandList, priceList, networkList, ramList, categoryList, subCategoryList, modelList);
        tabList.setAdapter(tabAdapter);
        // The first tab from the server is opened by default; with no tabs, none is opened.
        if (!tabs.isEmpty()) {
            tabAdapter.showFilterList(tabs.get(0).getAddress());
        }
    }

    /**
     * The values of one filter tab of the server's reply, in the fields its filter adapter reads:
     * Brand, Price, RAM, Category or SubCategory.
     */
    static ArrayList<ProductDetails> filterValues(JSONObject reply, String key) throws JSONException {
        // Example: a "Brand" entry {"Name":"A","Count":"12","Id":"7"} becomes brand "A", colour
        // "12" and model "7", and joined later reads that model field as the brand id.
        ArrayList<ProductDetails> list = new ArrayList<>();
        JSONArray values = reply.getJSONArray(key);
        for (int i = 0; i < values.length(); i++) {
            JSONObject v = values.getJSONObject(i);
            ProductDetails d = new ProductDetails();
            // Which setters are used depends on the key, so that each adapter finds its values in
            // the fields it reads.
            switch (key) {
                case "Brand":
                    d.setBrand(v.getString("Name"));
                    d.setColour(v.getString("Count"));
                    d.setModel(v.getString("Id"));
                    break;
                // Price keeps the name and id but not the count; the id is the range string that
                // apply in the bulk screen splits on "-".
                case "Price":
                    d.setTag(v.getString("Name"));
                    d.setSku(v.getString("Id"));
                    break;
                case "RAM":
                    d.setOrigin(v.getString("Name"));
                    d.setBarcode(v.getString("Count"));
                    break;
                case "Category":
                    d.setThumbnail(v.getString("Name"));
                    d.setSubtitle(v.getString("Count"));
                    break;
                // "SubCategory", and any other key, ends up in the price and currency fields.
                default:
                    d.setPrice(v.getString("Name"));
                    d.setCurrency(v.getString("Count"));
            }
            list.add(d);
        }
        return list;
    }

    /**
     * A tick changed in one of the lists: the filter adapters call this on a new instance, with
     * the screen as context, so the ticks are kept through that screen.
     */
    public void applyFilters(Context context) {
        ((MoreFilterActivity) context).saveSelection();
    }

    /** The model tab: its models follow the brands ticked so far. */
    @Override
    public void onModelFilterToggled(boolean isModelFilterOn) {
        // Saving comes first, so that BrandIDKey already holds the current brands when
        // requestFilters reads it into SelectedBrands.
        saveSelection();
        requestFilters(true);
    }

    /** Keeps the ticked values in "ColorTable", where the filter adapters and the list read them. */
    private void saveSelection() {
        // A tick before the first reply has nothing to save.
        if (brandAdapter == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("ColorTable", MODE_PRIVATE).edit();
        // Brand ids, not positions; the same string goes under both brand keys.
        String brands = joined(brandAdapter.getItems(), 0, false);
        editor.putString("BrandIDKey", brands);
        editor.putString("Brandkey", brands);
        // The page marker is set only while at least one brand is ticked, and cleared otherwise.
        editor.putString("pageselected", brands.isEmpty() ? "" : ApiConfig.brandSelectedKey);
        // Prices are kept twice: as row positions, and as their range ids.
        editor.putString("pricesIdkey", joined(priceAdapter.getItems(), 1, true));
        editor.putString("priceRangeMinMax", joined(priceAdapter.getItems(), 1, false));
        editor.putString("ramIDKey", joined(ramAdapter.getItems(), 2, true));
        editor.putString("typeIdKey", joined(typeAdapter.getItems(), 3, true));
        editor.putString("categoryIDKey", joined(subCategoryAdapter.getItems(), 4, true));
        StringBuilder networks = new StringBuilder(), models = new StringBuilder();
        List<FilterItem> items = networkAdapter.getItems();
        // Networks are stored by row position, e.g. ticks on rows 0 and 2 give "0~2".
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAvailable()) {
                networks.append(networks.length() > 0 ? "~" : "").append(i);
            }
        }
        // Models are stored by their ids, not their positions.
        for (FilterItem item : modelAdapter.getItems()) {
            if (item.isAvailable()) {
                models.append(models.length() > 0 ? "~" : "").append(item.getModelId());
            }
        }
        editor.putString("networkIDKey", networks.toString());
        editor.putString("modelKey", models.toString());
        // commit writes before it returns, so a requestFilters call right after reads the new
        // brands.
        editor.commit();
    }

    /**
     * The ticked rows of a list joined by "~": their positions, or their values (brand id, price
     * range, RAM, type or category name).
     */
    private static String joined(List<ProductDetails> items, int kind, boolean positions) {
        // kind picks from the value array: 0 brand id, 1 price id, 2 RAM name, 3 type name, 4
        // sub-category name. Example: rows 1 and 3 ticked give "1~3" with positions, or the two
        // values joined by "~" without. No ticks give "".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAvailable()) {
                ProductDetails d = items.get(i);
                String[] value = {d.getModel(), d.getSku(), d.getOrigin(), d.getThumbnail(), d.getPrice()};
                out.append(out.length() > 0 ? "~" : "").append(positions ? String.valueOf(i) : value[kind]);
            }
        }
        return out.toString();
    }

    /** Apply: the list opens again with the ticked values, in place of the one shown before. */
    private void openFilteredList() {
        // Saving first leaves the preferences matching what the reopened list is sent.
        saveSelection();
        // Apply before any reply just closes the screen.
        if (brandAdapter == null) {
            finish();
            return;
        }
        StringBuilder networks = new StringBuilder(), models = new StringBuilder();
        // The list is sent network names, while the preferences hold positions.
        for (FilterItem item : networkAdapter.getItems()) {
            if (item.isAvailable()) {
                networks.append(networks.length() > 0 ? "~" : "").append(item.getNetworkName());
            }
        }
        for (FilterItem item : modelAdapter.getItems()) {
            if (item.isAvailable()) {
                models.append(models.length() > 0 ? "~" : "").append(item.getModelId());
            }
        }
        Intent intent = new Intent(this, ModelListActivity.class);
        intent.putExtra("network", networks.toString());
        intent.putExtra("priceRange", joined(priceAdapter.getItems(), 1, false));
        intent.putExtra("ram", joined(ramAdapter.getItems(), 2, false));
        // Colour is always sent empty from this screen.
        intent.putExtra("color", "");
        intent.putExtra("category", joined(subCategoryAdapter.getItems(), 4, false));
        intent.putExtra("brandname", joined(brandAdapter.getItems(), 0, false));
        intent.putExtra("type", joined(typeAdapter.getItems(), 3, false));
        intent.putExtra("model", models.toString());
        // The caller's filter flag is passed on, or "" when none was given.
        intent.putExtra("filterFlag", getIntent().getStringExtra("filterFlag") == null ? "" : getIntent().getStringExtra("filterFlag"));
        // CLEAR_TOP removes the screens above an existing ModelListActivity in the task rather
        // than stacking a second list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
