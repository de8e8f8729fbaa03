/*
 * Inflates a two-column grid, posts the registration id to the accessories-type endpoint and fills
 * the grid from the returned JSON array. Each array element becomes one ItemDetails carrying its
 * id, name and image URL. The adapter is set only once the reply has been read, so the grid starts
 * empty.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.AccessoriesAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Accessories, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "Accessories"
 * route and landing "21" when sortSelectionId is "0"): the kinds of accessories
 * (ApiConfig.accessoriesTypeUrl), each opening its products.
 */
public class AccessoriesFragment extends SectionFragment {

    public AccessoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accessories, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.accessories_fragment_title);
        titleView.setText("Accessories");
        RecyclerView list = view.findViewById(R.id.accessories_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        JSONObject body = new JSONObject();
        try {
            // If put fails, the request still goes out with an empty body.
            body.put("RegId", registration(view.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(view.getContext(), ApiConfig.accessoriesTypeUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> kinds = new ArrayList<>();
                // Each element is read with optJSONObject, and optString gives an empty string for
                // any missing key.
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    ItemDetails item = new ItemDetails();
                    item.setId(array.optJSONObject(i).optString("Id"));
                    item.setProductName(array.optJSONObject(i).optString("ProductName"));
                    // Keys are case-sensitive, so the reply must use exactly "ImageURl".
                    item.setImageUrl(array.optJSONObject(i).optString("ImageURl"));
                    kinds.add(item);
                }
                // A new adapter replaces any earlier one each time a reply arrives.
                list.setAdapter(new AccessoriesAdapter(view.getContext(), kinds));
            }
        });
        return view;
    }
}
