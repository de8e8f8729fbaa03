/*
 * Shows a home section: a title, a cover image, and a horizontal row of suggestions fetched from
 * the section's MainAPIUrl. It also publishes the section's title view and SecondAPIUrl in static
 * fields for code outside the fragment. Section settings are read first. Then the cover load and
 * the suggestion request start independently.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.PhoneSuggestionAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A home section under a cover image (ImageURl, which CoverBitmapTask loads): a row of
 * suggestions (MainAPIUrl), each opening its products' list (SecondAPIUrl).
 */
public class CoverFragment extends SectionFragment {
    /**
     * Static, so only the most recently created cover section's title is held; onDestroyView drops
     * it when that section's view goes away.
     */
    public static TextView sourceView;
    /**
     * Overwritten by each new cover section, so with several on screen the last one created wins.
     */
    public static String modelListUrl = "";
    View coverView;
    String imageLink = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cover, container, false);
        readSection();
        sourceView = view.findViewById(R.id.cover_title);
        sourceView.setText(section.optString("SectionName"));
        modelListUrl = section.optString("SecondAPIUrl");
        coverView = view.findViewById(R.id.cover_image);
        imageLink = imageUrl(section.optString("ImageURl"));
        new CoverBitmapTask(this).execute(imageLink);
        RecyclerView list = view.findViewById(R.id.cover_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> items = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ItemDetails item = new ItemDetails();
                    item.setTypeId(o.optString("TypeId"));
                    item.setProductName(o.optString("ProductName"));
                    item.setProductImage(o.optString("ProductImage"));
                    items.add(item);
                }
                list.setAdapter(new PhoneSuggestionAdapter(view.getContext(), items));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared reference only if it still points to this fragment's title, so
        // destroying an older section does not wipe a newer section's view.
        if (getView() != null && sourceView == getView().findViewById(R.id.cover_title)) {
            sourceView = null;
        }
    }

    class CoverLoadTask extends ImageTask {
    }
}
