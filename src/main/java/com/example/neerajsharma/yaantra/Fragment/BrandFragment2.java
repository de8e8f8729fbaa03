/*
 * Builds one brand section from settings carried in the fragment's tag: a title, an optional
 * background, and a grid of brand logos fetched for the section's category. The tag is parsed
 * once. After that, the background loader and the brand request to ApiConfig.fullBrandUrl run
 * independently. The reply is split into three index-aligned lists of logos, names and ids for
 * BrandGridAdapter.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.Adapter.BrandGridAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A "shop by brand" section (display format "ShopByBrand"): the brand logos of the section's
 * category over its background image; a logo opens the brand's models (BrandGridAdapter). The
 * section's settings arrive as the JSON text of the fragment's tag.
 */
public class BrandFragment2 extends Fragment {
    /**
     * Held on the fragment, not as a local, so it stays reachable from code given the fragment
     * after onCreateView returns.
     */
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand2, container, false);
        backgroundView = view.findViewById(R.id.brand2_background);
        GridView grid = view.findViewById(R.id.brand2_grid);
        JSONObject section;
        try {
            // A null tag makes the constructor throw NullPointerException and bad JSON throws
            // JSONException; either way an empty object is used, so every optString below returns
            // an empty string.
            section = new JSONObject(getTag());
        } catch (JSONException | NullPointerException e) {
            section = new JSONObject();
        }
        ((TextView) view.findViewById(R.id.brand2_title)).setText(section.optString("SectionName"));
        // No background load is started when the section has no background image.
        if (!section.optString("BackgroundImg").isEmpty()) {
            new BrandBackgroundLoader(this).execute(ApiConfig.pendingValue + section.optString("BackgroundImg"));
        }
        JSONObject body = new JSONObject();
        try {
            // A missing Category is sent as an empty string.
            body.put("Category", section.optString("Category"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext()).new ServiceRequest(ApiConfig.fullBrandUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // All three lists are filled together from each row, so index i in every list is
                // the same brand.
                ArrayList<String> images = new ArrayList<>(), names = new ArrayList<>(), ids = new ArrayList<>();
                try {
                    JSONArray brands = new JSONArray(reply);
                    for (int i = 0; i < brands.length(); i++) {
                        images.add(brands.getJSONObject(i).optString("logo"));
                        names.add(brands.getJSONObject(i).optString("Brand_Name"));
                        ids.add(brands.getJSONObject(i).optString("Brand_ID"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Skips the grid if the fragment was detached before the reply.
                if (getContext() != null) {
                    grid.setAdapter(new BrandGridAdapter(getContext(), images, names, ids));
                }
            }
        }), new String[0]);
        return view;
    }

    /**
     * Downloads the image at the given address; a failed download gives null.
     */
    class BitmapLoadTask extends SectionFragment.ImageTask {
    }
}
