/*
 * Shows a section of offer tiles in a three-column grid over a background image. onCreateView
 * reads the section, sets the title, and starts OffersBackgroundLoader on the BackgroundImg
 * address. It then posts MainAPIUrl with mainParams. tiles turns the reply array into ItemDetails,
 * which go to a ShopBrandAdapter along with the section name.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ShopBrandAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A home section of offer tiles: each tile (Name, ImageURl) fetches its offers from its
 * CategoryId with its DealTypeId and opens the landing page of the first, over the section's
 * background (BackgroundImg).
 */
public class OffersFragment extends SectionFragment {
    /**
     * Reached by the background loader through getBackgroundView.
     */
    private View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // Must run before the section fields below are read.
        readSection();
        backgroundView = view.findViewById(R.id.offers_background);
        ((TextView) view.findViewById(R.id.offers_title)).setText(section.optString("SectionName"));
        RecyclerView list = view.findViewById(R.id.offers_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        new OffersBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImg")));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // The adapter gets the section name as well as the tiles.
                list.setAdapter(new ShopBrandAdapter(view.getContext(), tiles(array(reply)), section.optString("SectionName")));
            }
        });
        return view;
    }

    View getBackgroundView() {
        return backgroundView;
    }

    /** Tiles as ShopBrandAdapter reads them: Name, ImageURl, CategoryId (the offers' address) and DealTypeId. */
    static ArrayList<ItemDetails> tiles(JSONArray array) {
        // For example, [{"Name":"A","ImageURl":"a.png","CategoryId":"7","DealTypeId":"2"}] gives
        // one tile with those four values; a missing key gives "" for that value.
        ArrayList<ItemDetails> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            ItemDetails item = new ItemDetails();
            item.setName(o.optString("Name"));
            // Stored as the raw value; unlike BackgroundImg, it is not passed through imageUrl
            // here.
            item.setImageUrl(o.optString("ImageURl"));
            item.setCategoryId(o.optString("CategoryId"));
            item.setDealTypeId(o.optString("DealTypeId"));
            list.add(item);
        }
        return list;
    }

    class BitmapLoadTask extends ImageTask {
    }
}
