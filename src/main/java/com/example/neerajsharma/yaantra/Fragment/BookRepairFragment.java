/*
 * Shows the repair brands as a three-column grid and resets the shared repair flags each time the
 * view is built. onCreateView clears the selection flag, derives readiness from
 * IssueFragment.modelName, then asks loadBrands for the brands. When loadBrands hands back its
 * list, the grid gets a BrandAdapter3 over it. loadBrands posts a JSON body to ApiConfig.repairUrl
 * through ApiService and turns the JSON array reply into ItemDetails.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BrandAdapter3;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Repair brands with BrandAdapter3. A brand's pick (isRepairSelected) opens IssueFragment when a
 * model is already chosen (isRepairReady); otherwise it only records the brand in
 * RepairBrandFragment.
 */
public class BookRepairFragment extends Fragment {
    /**
     * Static, so all instances and other classes share one pair; both are reset in onCreateView,
     * so a new view starts with no brand picked.
     */
    public static boolean isRepairSelected, isRepairReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_repair, container, false);
        isRepairSelected = false;
        // Ready means a model name is already set: a null or empty IssueFragment.modelName gives
        // false, and any other text gives true.
        isRepairReady = !TextUtils.isEmpty(IssueFragment.modelName);
        RecyclerView brandView = (RecyclerView) view.findViewById(R.id.book_repair_brand_list);
        brandView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // requireContext throws if the fragment is no longer attached, so the request is only
        // started while it is.
        loadBrands(requireContext(), new ValueConsumer<ArrayList<ItemDetails>>() {
            @Override
            public void accept(ArrayList<ItemDetails> brands) {
                brandView.setAdapter(new BrandAdapter3(getActivity(), brands));
            }
        });
        return view;
    }

    /** Fetches the repair brands (repairUrl, Flag "Brand") as ItemDetails with id, name and logo. */
    static void loadBrands(Context context, ValueConsumer<ArrayList<ItemDetails>> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "Brand");
            // A JSONException here is only printed, so the body may go out without this key.
            body.put("RegistrationNo", SectionFragment.registration(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(ApiConfig.repairUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<ItemDetails> brands = new ArrayList<>();
                        try {
                            JSONArray rows = new JSONArray(reply);
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                ItemDetails brand = new ItemDetails();
                                brand.setBrandId(row.optString("Brand_ID"));
                                brand.setBrandName(row.optString("Brand_Name"));
                                brand.setLogo(row.optString("logo"));
                                brands.add(brand);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The listener is called even when parsing fails: a reply that is not a
                        // JSON array gives an empty list, and a bad row part-way through stops the
                        // loop and passes on the rows read before it.
                        listener.accept(brands);
                        // The reply is handed back unchanged; the parsed list leaves only through
                        // the listener.
                        return reply;
                    }
                }), new String[0]);
    }
}
