/*
 * Lists the models of one brand. The brand name in selectedBrandName goes, with Flag "Model" and
 * the stored registration, in a POST to ApiConfig.repairUrl. The reply's rows become ItemDetails
 * in the shared selectedBrandModels list, which backs a RepairModelAdapter. The brand is also
 * copied to BrandFragment.selectedBrand, which RepairDetailFragment reads for its title.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
 * The models of the brand picked in BrandAdapter3 (selectedBrandName), listed with
 * RepairModelAdapter.
 */
public class RepairBrandFragment extends Fragment {
    /**
     * Static, so it must be set before onCreateView runs; an empty name is still sent as the
     * Brand.
     */
    public static String selectedBrandName = "";
    /**
     * One list shared by every instance: each reply clears and refills it, and the adapter is
     * given this same list object.
     */
    public static ArrayList<ItemDetails> selectedBrandModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_brand, container, false);
        RecyclerView modelView = (RecyclerView) view.findViewById(R.id.repair_model_list);
        modelView.setLayoutManager(new LinearLayoutManager(getContext()));
        BrandFragment.selectedBrand = selectedBrandName;
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "Model");
            body.put("RegistrationNo", SectionFragment.registration(requireContext()));
            body.put("Brand", selectedBrandName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.repairUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        // Clearing before parsing means a reply that is not a JSON array leaves
                        // the list empty. If a row midway is not an object, the rows before it
                        // stay and the rest are skipped.
                        selectedBrandModels.clear();
                        try {
                            JSONArray rows = new JSONArray(reply);
                            for (int i = 0; i < rows.length(); i++) {
                                ItemDetails model = new ItemDetails();
                                model.setModelName(rows.getJSONObject(i).optString("Modelname"));
                                model.setModelId(rows.getJSONObject(i).optString("ModelId"));
                                // Images are paths under ApiConfig.secondaryDomain, so a row's
                                // "a.png" becomes that domain followed by "a.png".
                                model.setModelImage(ApiConfig.secondaryDomain + rows.getJSONObject(i).optString("Images"));
                                selectedBrandModels.add(model);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A reply arriving after the fragment has left its activity still refills
                        // the list but sets no adapter.
                        if (getActivity() != null) {
                            modelView.setAdapter(new RepairModelAdapter(getActivity(), selectedBrandModels));
                        }
                        return reply;
                    }
                }), new String[0]);
        return view;
    }
}
