/*
 * Loads the repair brands into shared static lists and shows them in a three-column grid, with a
 * text search over the loaded names. onCreateView wires the "View all" and search buttons, then
 * posts the brand request to ApiConfig.repairUrl. The reply fills brandList and sets a
 * BrandAdapter4 over it. The search reads brandList as it stands, so before the reply arrives it
 * finds nothing. The static fields outlive the fragment and are read and written by the other
 * repair screens.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BrandAdapter4;
import com.example.neerajsharma.yaantra.Adapter.SmartSearchAdapter;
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
 * Repair brands, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "BookRepair"
 * route and landing "26"): a grid of the first nine brands (all after "View all"), and a search
 * whose suggestions (SmartSearchAdapter, brand mode) narrow the grid. A brand opens its models
 * (BrandAdapter4). The repair screens keep the chosen brand, model, issues, colour and motherboard
 * here.
 */
public class BrandFragment extends Fragment {
    /**
     * One shared list object: each reply clears and refills it in place, so an adapter already
     * holding it sees the new rows.
     */
    public static ArrayList<ItemDetails> brandList = new ArrayList<>(), modelList = new ArrayList<>();
    public static RecyclerView brandRecyclerView;
    public static String selectedBrand = "", selectedColor = "", selectedMotherboard = "";
    public static ArrayList<String> selectedIssues = new ArrayList<>();
    /**
     * False on every new view; the "View all" button sets it and refreshes the grid, whose adapter
     * decides how many brands to show.
     */
    public static boolean showAllBrands;

    public BrandFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        brandRecyclerView = view.findViewById(R.id.brand_grid);
        brandRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        showAllBrands = false;
        view.findViewById(R.id.brand_view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllBrands = true;
                // The adapter is only set once the brands reply arrives, so a tap before then just
                // sets the flag.
                if (brandRecyclerView.getAdapter() != null) {
                    brandRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        EditText searchText = view.findViewById(R.id.brand_search_edit);
        RecyclerView suggestions = view.findViewById(R.id.brand_suggestions);
        suggestions.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.brand_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text marks the field and leaves the suggestions as they
                // were.
                if (searchText.getText().toString().trim().isEmpty()) {
                    searchText.setError("Please enter brand name");
                    return;
                }
                ArrayList<ItemDetails> names = new ArrayList<>();
                for (ItemDetails brand : brandList) {
                    // Case-insensitive substring match on the trimmed text: "sam" and "SAM" both
                    // match a brand named "Samsung", and each match becomes a suggestion carrying
                    // only its name.
                    if (brand.getBrand().toLowerCase().contains(searchText.getText().toString().trim().toLowerCase())) {
                        ItemDetails name = new ItemDetails();
                        name.setName(brand.getBrand());
                        names.add(name);
                    }
                }
                ApiConfig.retryCount = 1;
                suggestions.setAdapter(new SmartSearchAdapter(getContext(), names));
            }
        });
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "Brand");
            // The registration key is saved under "registrationKey" in the "Customerdetail"
            // preferences; an unset key sends an empty value.
            body.put("RegistrationNo", getContext().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext()).new ServiceRequest(ApiConfig.repairUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // Cleared before parsing so a repeated request replaces the rows rather than
                // appending; a JSON error keeps the rows parsed before it.
                brandList.clear();
                try {
                    JSONArray array = new JSONArray(reply);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject b = array.getJSONObject(i);
                        ItemDetails brand = new ItemDetails();
                        brand.setBrandId(b.optString("Brand_ID"));
                        brand.setBrand(b.optString("Brand_Name"));
                        // Logos come back as paths and are prefixed with ApiConfig.pendingValue to
                        // make a full address.
                        brand.setBrandImage(ApiConfig.pendingValue + b.optString("logo"));
                        brandList.add(brand);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply can land after the fragment is detached; then getContext is null and
                // the grid is left alone.
                if (getContext() != null) {
                    brandRecyclerView.setAdapter(new BrandAdapter4(getContext(), brandList));
                }
            }
        }), new String[0]);
        return view;
    }
}
