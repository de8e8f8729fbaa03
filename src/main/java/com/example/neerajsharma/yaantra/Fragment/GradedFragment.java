/*
 * Shows graded device categories as a two-column grid. onCreateView binds the layout and builds
 * GradedAdapter over the tiles list, and only then calls loadTiles. loadTiles posts the empty JSON
 * object "{}" to gradedTypesUrl through ApiService and refills that same list in place from the
 * reply. The adapter holds a reference to tiles, so the notify after the refill is what makes the
 * grid show the new rows.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.neerajsharma.yaantra.Adapter.GradedAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.PersonAddress;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.databinding.FragmentGradedBinding;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Graded phones, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "Graded"
 * route): the graded category tiles from gradedTypesUrl, each opening GradedActivity.
 */
public class GradedFragment extends Fragment {
    FragmentGradedBinding binding;
    /**
     * Final and shared with the adapter, so it is cleared and refilled rather than reassigned.
     */
    final ArrayList<PersonAddress> tiles = new ArrayList<>();

    public GradedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGradedBinding.inflate(inflater, container, false);
        binding.gradeHeading.setText("Graded devices");
        GradedAdapter adapter = new GradedAdapter(tiles, getActivity());
        binding.recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView2.setAdapter(adapter);
        loadTiles(adapter);
        return binding.getRoot();
    }

    /**
     * Each tile carries its section name, image, graded category, device type and list URL in the
     * PersonAddress fields GradedAdapter reads.
     */
    void loadTiles(GradedAdapter adapter) {
        // The request runs through AsyncTaskInstrumentation.execute with an empty argument array;
        // the reply is handled in transform below.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(getActivity()).new ServiceRequest(ApiConfig.gradedTypesUrl, "{}", new ValueHandler<String>() {
            @Override
            public String transform(String reply) {
                try {
                    JSONArray array = new JSONArray(reply);
                    // Cleared only after the reply parsed as an array, so an unparsable reply
                    // keeps the previous tiles; a bad row partway keeps the rows read before it.
                    tiles.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        PersonAddress tile = new PersonAddress();
                        tile.setSectionName(o.optString("SectionName"));
                        tile.setImagePath(o.optString("ImagePath"));
                        tile.setGradedCategory(o.optString("GradedCategory"));
                        tile.setDeviceType(o.optString("DeviceType"));
                        tile.setUrl(o.optString("Url"));
                        tiles.add(tile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so the adapter is notified even when parsing failed partway.
                adapter.notifyDataSetChanged();
                return reply;
            }
        }), new String[0]);
    }
}
