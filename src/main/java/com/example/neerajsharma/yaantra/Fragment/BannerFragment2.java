/*
 * Reads the section, shows its name, starts loading the background image and posts mainParams to
 * MainAPIUrl, turning each reply element into a discount slab in a horizontal list. The BannerPath
 * image address and SecondAPIUrl go into static fields shared by all instances. The title and the
 * two indicator dots are static too, so the latest instance's values win.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.DiscountAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The sliding offer banner: a row of discount tiles (MainAPIUrl, each with the BannerPath image)
 * that opens the products of that discount (SecondAPIUrl), with two dots telling how far it has
 * slid, over the section's background (BackgroundImg).
 */
public class BannerFragment2 extends SectionFragment {
    public static TextView addressText;
    /**
     * Static: each new instance replaces them with its own views.
     */
    public static View firstIndicator, secondIndicator;
    public static String bannerImageUrl = "", discountUrl = "";
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner2, container, false);
        readSection();
        backgroundView = view.findViewById(R.id.banner2_background);
        addressText = view.findViewById(R.id.banner2_title);
        addressText.setText(section.optString("SectionName"));
        firstIndicator = view.findViewById(R.id.banner2_first_indicator);
        secondIndicator = view.findViewById(R.id.banner2_second_indicator);
        // Passed through imageUrl, while SecondAPIUrl is stored as given.
        bannerImageUrl = imageUrl(section.optString("BannerPath"));
        discountUrl = section.optString("SecondAPIUrl");
        // BannerBackgroundLoader receives the fragment itself, and backgroundView is visible to
        // the whole package.
        new BannerBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImg")));
        RecyclerView list = view.findViewById(R.id.banner2_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The listener gets this fragment rather than the views, and is attached before any
        // adapter exists.
        list.addOnScrollListener(new BannerScrollListener(this));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> slabs = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ItemDetails item = new ItemDetails();
                    // Discount bounds stay as text; missing keys give empty strings.
                    item.setMinDiscount(o.optString("MinDiscount"));
                    item.setMaxDiscount(o.optString("MaxDiscount"));
                    slabs.add(item);
                }
                // Each reply replaces the adapter; until then the row is empty.
                list.setAdapter(new DiscountAdapter(view.getContext(), slabs));
            }
        });
        return view;
    }

    class BitmapLoadTask extends ImageTask {
    }
}
