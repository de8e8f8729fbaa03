/*
 * Builds the offer zone as a list of sections. It posts the RegId to ApiConfig.appDisplayOrderUrl
 * and passes each reply element through MainActivity.section. The sections that come back non-null
 * go, in reply order, to an OfferZoneAdapter. It extends SectionFragment for its post, array and
 * registration helpers but never calls readSection.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.OfferZoneAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.MainActivity;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Offer zone, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "OfferZone"
 * route and landing "5"): the sections the server lists for it (ApiConfig.appDisplayOrderUrl),
 * each in the fragment its display format names, as on the home screen.
 */
public class OfferZoneFragment extends SectionFragment {

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public OfferZoneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_zone, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.offer_zone_fragment_title);
        titleView.setText("Offer Zone");
        RecyclerView list = view.findViewById(R.id.offer_zone_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        JSONObject body = new JSONObject();
        try {
            // registration is the inherited helper that the notification and new-arrivals requests
            // also use.
            body.put("RegId", registration(view.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(view.getContext(), ApiConfig.appDisplayOrderUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> sections = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for a non-object element; any null that section
                    // returns is dropped, so the adapter never gets a null row.
                    ItemDetails item = MainActivity.section(array.optJSONObject(i));
                    if (item != null) {
                        sections.add(item);
                    }
                }
                // The adapter is set only once the reply is parsed; an empty array gives an empty
                // list.
                list.setAdapter(new OfferZoneAdapter(sections, view.getContext()));
            }
        });
        return view;
    }
}
