/*
 * Builds a three-column grid of spare-part brands. It inflates the layout, posts the retailer's
 * registration id to the brand list address, and turns each entry of the reply array into an
 * ItemDetails with the brand's name, id and image address. That list goes to a BrandAdapter. The
 * adapter is set only inside the reply handler, so the grid stays empty until the server answers.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BrandAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Spare parts, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "SpareParts"
 * route and landing "24"): the brands that have spare parts (ApiConfig.brandListSparePartUrl),
 * each opening its parts.
 */
public class SparePartsFragment extends SectionFragment {

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment.
     */
    public SparePartsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spare_parts, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.spare_parts_fragment_title);
        titleView.setText("Spare Parts");
        RecyclerView list = view.findViewById(R.id.spare_parts_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        JSONObject body = new JSONObject();
        try {
            // A failure here is only logged; the request is still sent, but without RegId.
            body.put("RegId", registration(view.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(view.getContext(), ApiConfig.brandListSparePartUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> brands = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    ItemDetails item = new ItemDetails();
                    // optString gives an empty string for a missing key, so an entry without Brand
                    // still becomes a tile. The image key is read exactly as "ImageURl", so a key
                    // with other casing reads as empty.
                    item.setBrand(array.optJSONObject(i).optString("Brand"));
                    item.setBrandId(array.optJSONObject(i).optString("BrandId"));
                    item.setImageUrl(array.optJSONObject(i).optString("ImageURl"));
                    brands.add(item);
                }
                // Each reply builds a new adapter, which replaces any earlier one on the grid.
                list.setAdapter(new BrandAdapter(view.getContext(), brands));
            }
        });
        return view;
    }
}
