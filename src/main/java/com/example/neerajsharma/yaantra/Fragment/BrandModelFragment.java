/*
 * Fetches the models of the brand last chosen and shows them in a two-column grid titled with that
 * brand. It reads two values left by the brand screen, the brand name and the prepared request
 * body, so both must be set before this view is created. The reply to ApiConfig.repairPlanUrl
 * fills the shared static modelList, over which a RepairModelAdapter is set.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.RepairModelAdapter;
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
 * The models of the brand chosen in BrandFragment. BrandAdapter4 leaves the request (Flag "Model",
 * RegistrationNo, Brand) in ApiConfig.shippingAddressId and the brand in
 * BrandFragment.selectedBrand before it shows this page; a model opens its repair (RepairModelAdapter).
 */
public class BrandModelFragment extends Fragment {
    /**
     * A shared static list refilled in place on each reply; it is cleared first so a second load
     * does not append.
     */
    public static ArrayList<ItemDetails> modelList = new ArrayList<>();
    public static RecyclerView modelRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_model, container, false);
        ((TextView) view.findViewById(R.id.brand_model_title)).setText(BrandFragment.selectedBrand);
        modelRecyclerView = view.findViewById(R.id.brand_model_list);
        modelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The stored body is sent as it is; this screen adds nothing to it.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext()).new ServiceRequest(ApiConfig.repairPlanUrl, ApiConfig.shippingAddressId, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                modelList.clear();
                try {
                    JSONArray array = new JSONArray(reply);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject m = array.getJSONObject(i);
                        ItemDetails model = new ItemDetails();
                        model.setModelName(m.optString("Modelname"));
                        model.setModelId(m.optString("ModelId"));
                        // Image paths become full addresses with ApiConfig.secondaryDomain, a
                        // different prefix from the one used for brand logos.
                        model.setModelImage(ApiConfig.secondaryDomain + m.optString("Images"));
                        modelList.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Guards against a reply that arrives after the fragment has been detached.
                if (getContext() != null) {
                    modelRecyclerView.setAdapter(new RepairModelAdapter(getContext(), modelList));
                }
            }
        }), new String[0]);
        return view;
    }
}
