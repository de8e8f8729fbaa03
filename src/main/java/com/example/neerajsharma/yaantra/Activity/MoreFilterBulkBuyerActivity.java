/*
 * Loads the bulk products' filter values with an empty request body and fills one list per filter,
 * reusing MoreFilterActivity.filterValues for the brand, price, RAM, type and grade arrays. Ticks
 * are saved into the same "ColorTable" keys the first filter screen uses, and every save marks the
 * filters as changed. Clear empties those keys and rebuilds the screen. Apply goes ahead only
 * after a change: it turns the ticks into comma-joined values and one price range, builds the
 * request with LoginBulkBuyerFragment.filterBody and opens BulkBuyerListActivity.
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
import com.example.neerajsharma.yaantra.Adapter.FilterAdapter2;
import com.example.neerajsharma.yaantra.Adapter.ModelFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.MoreFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.MoreFilterAdapter2;
import com.example.neerajsharma.yaantra.Adapter.NetworkFilterAdapter;
import com.example.neerajsharma.yaantra.Adapter.TypeFilterAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.FilterItem;
import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.example.neerajsharma.yaantra.Fragment.LoginBulkBuyerFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bulk buyer's filters: brand, price, RAM, type, grade, network and model of the bulk
 * products, with their counts. Each tick is kept in "ColorTable" preferences (the filter adapters
 * call back here on a new instance, with this screen as context); Apply opens the bulk list of
 * the products that match.
 */
public class MoreFilterBulkBuyerActivity extends AppCompatActivity {
    /**
     * Null until a reply has been shown; brandAdapter being null stops saveSelection and apply.
     */
    private MoreFilterAdapter2 brandAdapter;
    private MoreFilterAdapter priceAdapter;
    private FilterAdapter2 ramAdapter;
    private TypeFilterAdapter typeAdapter;
    private CategoryFilterAdapter gradeAdapter;
    private NetworkFilterAdapter networkAdapter;
    private ModelFilterAdapter modelAdapter;
    /**
     * Starts false with each new instance and is set by saveSelection or setFilterChanged; apply
     * just closes while it is false.
     */
    private boolean filterChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_filter_bulk_buyer);
        findViewById(R.id.bulk_filter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bulk_filter_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        findViewById(R.id.bulk_filter_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        // The body is an empty JSON object; a reply that cannot be parsed, or lacks an array,
        // shows "No filters".
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.bulkFilterDataUrl, "{}", new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    show(new JSONObject(reply));
                } catch (JSONException e) {
                    ((TextView) findViewById(R.id.bulk_filter_message)).setText("No filters");
                }
            }
        }).execute();
    }

    /**
     * Gives the list a vertical layout and its adapter in one call, so show can assign and attach
     * each adapter on one line.
     */
    private RecyclerView list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = (RecyclerView) findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
        return view;
    }

    /**
     * All arrays are parsed before any adapter is made, so a reply that fails partway leaves every
     * adapter null and Apply only closes.
     */
    private void show(JSONObject reply) throws JSONException {
        ArrayList<ProductDetails> brands = MoreFilterActivity.filterValues(reply, "Brand"), prices = MoreFilterActivity.filterValues(reply, "Price"),
                rams = MoreFilterActivity.filterValues(reply, "RAM"), types = MoreFilterActivity.filterValues(reply, "Category"),
                grades = MoreFilterActivity.filterValues(reply, "SubCategory");
        ArrayList<FilterItem> networks = new ArrayList<>(), models = new ArrayList<>();
        // Unlike the first filter screen, networks here keep their "Id" as well, read the same way
        // as models.
        for (String key : new String[]{"Network", "Model"}) {
            JSONArray values = reply.getJSONArray(key);
            for (int i = 0; i < values.length(); i++) {
                JSONObject v = values.getJSONObject(i);
                (key.equals("Network") ? networks : models).add(new FilterItem(v.getString("Name"), v.getString("Count"), v.getString("Id")));
            }
        }
        // Each adapter is assigned to its field inside the call, so the save and apply steps can
        // reach it later.
        list(R.id.bulk_filter_brand_list, brandAdapter = new MoreFilterAdapter2(brands, this, "", false));
        list(R.id.bulk_filter_price_list, priceAdapter = new MoreFilterAdapter(prices, this, false));
        list(R.id.bulk_filter_ram_list, ramAdapter = new FilterAdapter2(rams, this, false));
        list(R.id.bulk_filter_type_list, typeAdapter = new TypeFilterAdapter(types, this));
        list(R.id.bulk_filter_grade_list, gradeAdapter = new CategoryFilterAdapter(grades, this, false));
        list(R.id.bulk_filter_network_list, networkAdapter = new NetworkFilterAdapter(networks, this, false));
        list(R.id.bulk_filter_model_list, modelAdapter = new ModelFilterAdapter(models, this, false));
    }

    /**
     * The context must be this screen, because the cast is made on it and the save runs on that
     * instance, not on the one this is called on.
     */
    public void applyFilters(Context context) {
        ((MoreFilterBulkBuyerActivity) context).saveSelection();
    }

    /**
     * Lets other code mark or clear the change that apply checks.
     */
    public void setFilterChanged(boolean changed) {
        filterChanged = changed;
    }

    /**
     * Keeps the ticks in "ColorTable": brand ids and model ids, and the positions of the other
     * ticked rows, as the filter adapters read them back.
     */
    private void saveSelection() {
        if (brandAdapter == null) {
            return;
        }
        // Any tick, even one that empties a list, counts as a change.
        filterChanged = true;
        SharedPreferences.Editor editor = getSharedPreferences("ColorTable", MODE_PRIVATE).edit();
        // Only BrandIDKey is written here; the other brand keys the first screen sets are left
        // alone.
        editor.putString("BrandIDKey", ticked(brandAdapter.getItems(), 0, false));
        editor.putString("pricesIdkey", ticked(priceAdapter.getItems(), 1, true));
        editor.putString("ramIDKey", ticked(ramAdapter.getItems(), 2, true));
        editor.putString("typeIdKey", ticked(typeAdapter.getItems(), 3, true));
        editor.putString("categoryIDKey", ticked(gradeAdapter.getItems(), 4, true));
        // Networks are stored by position and models by id, as in the first filter screen.
        editor.putString("networkIDKey", tickedItems(networkAdapter.getItems(), true));
        editor.putString("modelKey", tickedItems(modelAdapter.getItems(), false));
        editor.commit();
    }

    /**
     * The ticked rows joined by the separator "~": their positions, or their values (brand id,
     * price range, RAM, type or grade).
     */
    private static String ticked(List<ProductDetails> items, int kind, boolean positions) {
        // kind indexes the same value array as MoreFilterActivity.joined: 0 brand id, 1 price id,
        // 2 RAM, 3 type, 4 grade.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            ProductDetails d = items.get(i);
            if (d.isAvailable()) {
                String[] value = {d.getModel(), d.getSku(), d.getOrigin(), d.getThumbnail(), d.getPrice()};
                out.append(out.length() > 0 ? "~" : "").append(positions ? String.valueOf(i) : value[kind]);
            }
        }
        return out.toString();
    }

    /** The ticked networks' positions, or the ticked models' ids, joined by "~". */
    private static String tickedItems(List<FilterItem> items, boolean positions) {
        // With positions, ticks on rows 0 and 2 give "0~2"; without, the ticked items' model ids
        // are joined.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAvailable()) {
                out.append(out.length() > 0 ? "~" : "").append(positions ? String.valueOf(i) : items.get(i).getModelId());
            }
        }
        return out.toString();
    }

    /**
     * All seven keys are set to "", and recreate builds a fresh instance, which fetches the
     * filters again with filterChanged false.
     */
    private void clear() {
        getSharedPreferences("ColorTable", MODE_PRIVATE).edit().putString("BrandIDKey", "").putString("pricesIdkey", "")
                .putString("ramIDKey", "").putString("typeIdKey", "").putString("categoryIDKey", "")
                .putString("networkIDKey", "").putString("modelKey", "").commit();
        recreate();
    }

    /**
     * Opens the bulk list with the multi-filter request of the ticked values; the ticked price
     * bands make one range from the lowest to the highest.
     */
    private void apply() {
        // Apply before the reply, or with no change since this screen opened, just closes.
        if (brandAdapter == null || !filterChanged) {
            finish();
            return;
        }
        saveSelection();
        // high starts below any price, so it stays negative only when no band is ticked. Example:
        // bands "1000-5000" and "8000-12000" give 1000 and 12000, so "1000-12000", which also
        // spans the gap between them.
        double low = Double.MAX_VALUE, high = -1;
        for (ProductDetails d : priceAdapter.getItems()) {
            if (d.isAvailable()) {
                String[] ends = d.getSku().split("-");
                low = Math.min(low, Double.parseDouble(ends[0]));
                high = Math.max(high, Double.parseDouble(ends[1]));
            }
        }
        StringBuilder networks = new StringBuilder();
        for (FilterItem item : networkAdapter.getItems()) {
            if (item.isAvailable()) {
                // The list request takes network names joined by ",", not positions.
                networks.append(networks.length() > 0 ? "," : "").append(item.getNetworkName());
            }
        }
        // The shared page index goes back to 1 before the new request is built.
        LoginBulkBuyerFragment.pageIndex = 1;
        // The "~" separators used for saving become ","; two arguments are always empty, and a
        // range is sent only when some band is ticked, with its ends cut to whole numbers by the
        // long cast.
        String filter = new LoginBulkBuyerFragment().filterBody(ticked(ramAdapter.getItems(), 2, false).replace("~", ","),
                networks.toString(), ticked(gradeAdapter.getItems(), 4, false).replace("~", ","), "",
                ticked(brandAdapter.getItems(), 0, false).replace("~", ","), ticked(typeAdapter.getItems(), 3, false).replace("~", ","),
                tickedItems(modelAdapter.getItems(), false).replace("~", ","), high < 0 ? "" : (long) low + "-" + (long) high, "");
        // The list gets the multi-filter URL and the body, and this screen closes behind it.
        Intent list = new Intent(this, BulkBuyerListActivity.class);
        list.putExtra("url", ApiConfig.multiFiltersProductListUrl);
        list.putExtra("filter", filter);
        startActivity(list);
        finish();
    }
}
