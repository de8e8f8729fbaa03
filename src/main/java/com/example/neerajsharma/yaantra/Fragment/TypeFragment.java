/*
 * Shows an offer page: two banner views above a two-column product grid. It posts the registration
 * id to the offer address and expects a JSON object in reply. Banner1 and Banner2 go, each with
 * this fragment, to two loader tasks that reach their target views through the getters. The
 * Products array is passed through products() into a FourItemAdapter. Both banner fields are
 * assigned before the request is sent.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FourItemAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The World Cup offer ("WC Runs"), shown through MenuBarFrgmentActivity.showFragment by
 * ApiRequests (landing "30"): its products (ApiConfig.worldCupOfferUrl) between its two banners,
 * which TypeBackgroundLoader and TypeSecondaryBackgroundLoader load.
 */
public class TypeFragment extends SectionFragment {
    /**
     * Null until onCreateView runs; the two loaders reach them through getPrimaryBackgroundView
     * and getSecondaryBackgroundView.
     */
    private View primaryBackgroundView, secondaryBackgroundView;

    public TypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.type_fragment_title);
        titleView.setText("Types");
        primaryBackgroundView = view.findViewById(R.id.type_primary_background);
        secondaryBackgroundView = view.findViewById(R.id.type_secondary_background);
        RecyclerView list = view.findViewById(R.id.type_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        JSONObject body = new JSONObject();
        try {
            // If this put fails, the error is only printed and the request goes out without RegId.
            body.put("RegId", registration(view.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(view.getContext(), ApiConfig.worldCupOfferUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                JSONObject offer;
                try {
                    offer = new JSONObject(reply);
                } catch (JSONException e) {
                    // A reply that is not a JSON object stops here, so no banner is loaded and the
                    // grid gets no adapter.
                    return;
                }
                // TypeFragment.this is needed because a plain this inside the anonymous handler
                // would be the handler. A missing banner key is passed as an empty address.
                new TypeBackgroundLoader(TypeFragment.this, offer.optString("Banner1")).execute();
                new TypeSecondaryBackgroundLoader(TypeFragment.this, offer.optString("Banner2")).execute();
                JSONArray products = offer.optJSONArray("Products");
                // optJSONArray gives null for a missing or non-array Products, and that case is
                // replaced by an empty array, so the grid gets an empty list instead of a null.
                list.setAdapter(new FourItemAdapter(view.getContext(), products(products == null ? new JSONArray() : products)));
            }
        });
        return view;
    }

    /**
     * Read by the primary banner loader; null before onCreateView.
     */
    View getPrimaryBackgroundView() {
        return primaryBackgroundView;
    }

    View getSecondaryBackgroundView() {
        return secondaryBackgroundView;
    }

    class BitmapLoadTask extends ImageTask {
        BitmapLoadTask(String url) {
            super(url);
        }
    }
}
