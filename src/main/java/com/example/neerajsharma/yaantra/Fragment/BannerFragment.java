/*
 * Reads the section, shows its name and banner, and posts mainParams to the section's MainAPIUrl,
 * turning each reply element into a price range in a two-column grid. The price list address and
 * the BannerPath image address go into static fields, so all instances share one copy. Each new
 * instance overwrites the values of the one before.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ShopPriceAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shop by price: the section's banner (ImageURl, which BannerBitmapTask loads) over its price
 * ranges (MainAPIUrl), each opening the list of products in that range (SecondAPIUrl).
 */
public class BannerFragment extends SectionFragment {
    /**
     * Static, so it holds the title view of the most recently created instance.
     */
    public static TextView addressView;
    public static String priceListUrl = "", priceImageUrl = "";
    View bannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        readSection();
        addressView = view.findViewById(R.id.banner_title);
        addressView.setText(section.optString("SectionName"));
        // Stored as given, while BannerPath goes through imageUrl first.
        priceListUrl = section.optString("SecondAPIUrl");
        priceImageUrl = imageUrl(section.optString("BannerPath"));
        bannerView = view.findViewById(R.id.banner_image);
        // The fragment is passed to BannerBitmapTask, and bannerView is visible to the whole
        // package.
        new BannerBitmapTask(this).execute(imageUrl(section.optString("ImageURl")));
        RecyclerView list = view.findViewById(R.id.banner_price_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> ranges = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ItemDetails item = new ItemDetails();
                    // Prices and Sku stay as text exactly as sent; missing keys become empty
                    // strings.
                    item.setMinPrice(o.optString("MinPrice"));
                    item.setMaxPrice(o.optString("MaxPrice"));
                    item.setSku(o.optString("Sku"));
                    ranges.add(item);
                }
                // The grid stays empty until the reply arrives and this adapter is set.
                list.setAdapter(new ShopPriceAdapter(view.getContext(), ranges));
            }
        });
        return view;
    }

    class BannerLoadTask extends ImageTask {
    }
}
