package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * What the home sections and the pages they open share: a section's settings arrive as the JSON
 * text of the fragment's tag (BannerAdapter, OfferZoneAdapter), its data comes from a POST to the
 * server, and its images from the image server.
 */
abstract class SectionFragment extends Fragment {
    /** The section's settings; empty for a page shown without them. */
    JSONObject section = new JSONObject();

    /** Reads the section's settings from the tag. */
    JSONObject readSection() {
        try {
            section = new JSONObject(getTag() == null || getTag().isEmpty() ? "{}" : getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return section;
    }

    /**
     * The body of the section's main request: each MainAPIParamN with its MainAPIParamvalueN; a
     * RegId without a value gets the stored registration.
     */
    JSONObject mainParams() {
        JSONObject body = new JSONObject();
        try {
            for (int i = 1; i <= 5; i++) {
                String key = section.optString("MainAPIParam" + i), value = section.optString("MainAPIParamvalue" + i);
                if (!key.isEmpty()) {
                    body.put(key, value.isEmpty() && key.equals("RegId") ? registration(requireContext()) : value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    static String registration(Context context) {
        return context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).getString("registrationKey", "");
    }

    /** POSTs the body; the reply reaches the handler on the main thread. */
    static void post(Context context, String url, JSONObject body, ValueHandler<String> handler) {
        AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, body.toString(), handler), new String[0]);
    }

    /** An image the server names: as given when absolute, else under ApiConfig.pendingValue. */
    static String imageUrl(String name) {
        return name.startsWith("http") ? name : ApiConfig.pendingValue + name;
    }

    /** The reply as a JSON array; anything else gives an empty one. */
    static JSONArray array(String reply) {
        try {
            return new JSONArray(reply);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Catalogue products (the shape ProductJsonParser reads) with the fields the product adapters show. */
    static ArrayList<ItemDetails> products(JSONArray array) {
        ArrayList<ItemDetails> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject p = array.optJSONObject(i);
            if (p == null) {
                continue;
            }
            ItemDetails item = new ItemDetails();
            boolean onSale = p.optString("IsOnSell").equals("1");
            String price = p.optString("Price", "0"), sale = onSale ? p.optString("OnSellPrice", price) : price;
            item.setSku(p.optString("sku"));
            item.setInRecentSearches(ApiConfig.recentSearches.contains(item.getSku()));
            item.setName(p.optString("name"));
            item.setProductName(p.optString("name"));
            item.setBrandName(p.optString("brand"));
            item.setModelName(p.optString("ModelName"));
            item.setModelId(p.optString("ModelId"));
            item.setModelVariant(p.optString("ram") + "/" + p.optString("rom"));
            item.setCategory(p.optString("Category"));
            item.setCategoryName(p.optString("Category"));
            item.setSubCategory(p.optString("SubCategory"));
            item.setSubCategoryName(p.optString("SubCategory"));
            item.setItemType(p.optString("type"));
            item.setImagePath(p.optString("imageName").split(",")[0].trim());
            item.setImageUrl(item.getImagePath());
            item.setNetworkType(p.optString("NetworkSupport"));
            item.setPrice(price);
            item.setRegularPrice(price);
            item.setBasePrice(price);
            item.setSalePrice(sale);
            item.setDealPrice(sale);
            item.setStartingPrice(sale);
            item.setIsOnSale(onSale ? "1" : "0");
            item.setDealType(onSale ? "1" : "0");
            item.setDealStatus(onSale ? "1" : "0");
            item.setIsHotSell(p.optString("IsHotSell", "0"));
            item.setSpecialPrice(p.optString("SpecialPrice", "0"));
            item.setSpecialPriceLabel("");
            item.setOfferPrice("0");
            item.setOfferLabel("");
            item.setLotPrice(p.optString("BundleLotPrice", "0"));
            item.setWholesaleTag(p.optString("WholeSaleDesc"));
            item.setPriceTag(p.optString("StockDescription"));
            float off = Float.parseFloat(price) > 0 ? (Float.parseFloat(price) - Float.parseFloat(sale)) * 100 / Float.parseFloat(price) : 0;
            item.setDiscountPercent(String.valueOf(off));
            list.add(item);
        }
        return list;
    }

    /** Downloads an image, from the address given to the constructor or else to execute; a failed download gives null. */
    static class ImageTask extends AsyncTask<String, Void, Bitmap> {
        private final String url;

        ImageTask() {
            this(null);
        }

        ImageTask(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(url != null ? url : urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
