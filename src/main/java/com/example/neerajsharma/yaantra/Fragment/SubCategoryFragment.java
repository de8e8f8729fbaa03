/*
 * Shows one home-page section as a horizontal strip of tiles over a background image. After
 * readSection, the inherited section supplies the title (SectionName), the background address
 * (BackgroundImg) and the request address (MainAPIUrl). The background address goes to
 * SubCategoryBackgroundLoader together with this fragment. The request is posted with mainParams,
 * and each reply entry becomes an ItemDetails with a title, an image, a target Url and two
 * key/value parameter pairs, which SliderBoxAdapter receives.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.SliderBoxAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A home section of sub-category tiles (MainAPIUrl), each opening the list its Url and parameters
 * name, over the section's background (BackgroundImg).
 */
public class SubCategoryFragment extends SectionFragment {
    /**
     * Null until onCreateView runs; the background loader, which is handed this fragment, reaches
     * it through getBackgroundView.
     */
    private View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        readSection();
        // Assigned before the loader is started, so the view is already in place when the loader
        // looks for it.
        backgroundView = view.findViewById(R.id.subcategory_background);
        ((TextView) view.findViewById(R.id.subcategory_title)).setText(section.optString("SectionName"));
        RecyclerView list = view.findViewById(R.id.subcategory_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        new SubCategoryBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImg")));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> tiles = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ItemDetails item = new ItemDetails();
                    item.setTitle(o.optString("Title"));
                    item.setImageUrl(o.optString("ImageURl"));
                    // Url plus the ParamKey/ParamValue and ExtraParamKey/ExtraParamValue pairs
                    // name the list a tile opens; any missing key reads as an empty string.
                    item.setUrl(o.optString("Url"));
                    item.setParamKey(o.optString("ParamKey"));
                    item.setParamValue(o.optString("ParamValue"));
                    item.setExtraParamKey(o.optString("ExtraParamKey"));
                    item.setExtraParamValue(o.optString("ExtraParamValue"));
                    tiles.add(item);
                }
                list.setAdapter(new SliderBoxAdapter(view.getContext(), tiles));
            }
        });
        return view;
    }

    /**
     * Package-private accessor used with the loader; it returns null before onCreateView has run.
     */
    View getBackgroundView() {
        return backgroundView;
    }

    class BitmapLoadTask extends ImageTask {
    }
}
