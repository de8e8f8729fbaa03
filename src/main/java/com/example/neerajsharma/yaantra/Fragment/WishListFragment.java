/*
 * Shows the customer's saved products in a vertical list. It starts a background image load into
 * backgroundView and posts the registration id through ApiRequests.postWishListJson. Each entry of
 * the reply array becomes an ItemDetails with a name, prices, a first image and a stock label. The
 * empty-list text and the WishListAdapter are set only if the fragment still has an activity when
 * the reply arrives.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.WishListAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.StringListener;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * "Wish List": the products the customer saved, each removable or movable to the cart.
 */
public class WishListFragment extends Fragment {
    /**
     * Package-visible and assigned before the background loader, which receives this fragment, is
     * started.
     */
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish_list, container, false);
        backgroundView = view.findViewById(R.id.wishlist_background);
        View emptyText = view.findViewById(R.id.wishlist_empty);
        RecyclerView list = view.findViewById(R.id.wishlist_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The background address is ApiConfig.pendingValue followed by a fixed file name.
        new WishlistBackgroundLoader(this).execute(ApiConfig.pendingValue + "wishlist_bg.png");
        JSONObject body = new JSONObject();
        try {
            // registration is called through SectionFragment because this fragment extends
            // Fragment directly.
            body.put("RegId", SectionFragment.registration(requireContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postWishListJson(requireContext(), body, new StringListener() {
            @Override
            public void onString(String reply) {
                ArrayList<ItemDetails> items = new ArrayList<>();
                try {
                    // A reply that is not an array, or a malformed entry, ends the loop. Entries
                    // read before that point are still shown, because the adapter is set after the
                    // catch.
                    JSONArray array = new JSONArray(reply);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject p = array.getJSONObject(i);
                        ItemDetails item = new ItemDetails();
                        item.setSku(p.optString("sku"));
                        item.setProductName(p.optString("name"));
                        // Price and MRPPrice default to "0" when missing.
                        item.setOurPrice(p.optString("Price", "0"));
                        // The deal price is OnSellPrice only when IsOnSell is "1" and is "0"
                        // otherwise. For example, IsOnSell "1" with OnSellPrice "450" gives "450",
                        // while IsOnSell "0" gives "0" whatever OnSellPrice holds.
                        item.setDealPrice(p.optString("IsOnSell").equals("1") ? p.optString("OnSellPrice", "0") : "0");
                        item.setMrp(p.optString("MRPPrice", "0"));
                        item.setDiscountPercent(p.optString("DiscountPercent"));
                        // imageName can hold several names separated by commas, and only the first
                        // is kept: "a.jpg,b.jpg" gives "a.jpg". An empty value gives an empty
                        // name, because split then returns one empty element.
                        item.setImage(p.optString("imageName").split(",")[0]);
                        // Only "1" counts as in stock; any other value, or a missing one, shows
                        // "Out of Stock".
                        item.setStockStatus(p.optString("is_in_stock").equals("1") ? "In-Stock" : "Out of Stock");
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply can arrive after the fragment has been detached; in that case neither
                // the views nor the adapter are touched.
                if (getActivity() != null) {
                    emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    list.setAdapter(new WishListAdapter(getActivity(), items));
                }
            }
        });
        return view;
    }

    /**
     * Downloads the image at the given address; a failed download gives null.
     */
    class BitmapLoadTask extends SectionFragment.ImageTask {
    }
}
