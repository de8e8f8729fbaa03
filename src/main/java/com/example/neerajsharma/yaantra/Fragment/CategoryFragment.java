/*
 * Shows one home section as a three-column grid of category tiles over a background image. The
 * section settings are read first. The tile request then goes to the section's own MainAPIUrl with
 * its main parameters. Each reply row becomes an ItemDetails for CategoryAdapter, and the "View
 * all" listener is given this fragment.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.CategoryAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A home section of category tiles (MainAPIUrl: ItemName, MenuType, PageName, ImageLink), each
 * routed to its page by ApiRequests.routeToPage; "View all" opens the brands of the section's
 * category (its "Category" parameter). Over the section's background (BackgroundImg).
 */
public class CategoryFragment extends SectionFragment {
    View backgroundView;
    /**
     * The section's Category parameter, stored on the fragment so code holding the fragment can
     * read it; it stays empty if the parameter is missing.
     */
    String categoryName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Runs before anything reads section or mainParams, which the lines below rely on.
        readSection();
        categoryName = mainParams().optString("Category");
        backgroundView = view.findViewById(R.id.category_background);
        ((TextView) view.findViewById(R.id.category_title)).setText(section.optString("SectionName"));
        view.findViewById(R.id.category_view_all).setOnClickListener(new CategoryClickListener(this));
        RecyclerView list = view.findViewById(R.id.category_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        // The background load and the tile request below run independently, so either may finish
        // first.
        new CategoryBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImg")));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> tiles = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ItemDetails item = new ItemDetails();
                    item.setItemName(o.optString("ItemName"));
                    item.setMenuType(o.optString("MenuType"));
                    item.setPageName(o.optString("PageName"));
                    item.setImageLink(o.optString("ImageLink"));
                    tiles.add(item);
                }
                // Each reply sets a fresh adapter over a newly built list.
                list.setAdapter(new CategoryAdapter(view.getContext(), tiles));
            }
        });
        return view;
    }

    class BitmapLoadTask extends ImageTask {
    }
}
