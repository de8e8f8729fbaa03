/*
 * Hosts home-screen banner sections as fragments inside MainActivity's R.id.home_banner container,
 * using the RecyclerView only to trigger binds; each row is an empty view. The constructor pops
 * the whole back stack when an added fragment already sits in that container. On bind, if the
 * container holds an added fragment, nothing happens. Otherwise the item's section fields are
 * packed into a JSON object, and the item's own fragment is added with that JSON text as its tag.
 * Position 0 also adds a HomeFragment2 first. The context must be a MainActivity.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.HomeFragment2;
import com.example.neerajsharma.yaantra.MainActivity;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

@Instrumented
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public Context context;
    public View view;
    public ArrayList<ItemDetails> banners;
    public SharedPreferences prefs;
    public int selectedIndex = 0;

    /**
     * Opens the "Customerdetail" preferences, the same file PhoneSuggestionAdapter writes to.
     */
    public BannerAdapter(Context context, ArrayList<ItemDetails> banners) {
        this.context = context;
        this.banners = banners;
        // setHasStableIds(true) is called before the context is cast. The context must be a MainActivity: a
        // ClassCastException is not caught in the constructor.
        prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        setHasStableIds(true);

        // Clear the back stack if the banner fragment is already added
        try {
            androidx.fragment.app.FragmentManager fragmentManager = ((MainActivity) this.context).getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.home_banner);

            // Popping happens only when a fragment is both found in the container and added.
            if (fragment != null && fragment.isAdded()) {
                // The loop runs until getBackStackEntryCount() returns 0. popBackStackImmediate() must lower that count on each pass, or
                // the loop never ends.
                while (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                }
            }
        } catch (IllegalArgumentException f) {
            // ignored
        }
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        try {
            // A failing cast here throws ClassCastException, which lands in the general Exception
            // catch below.
            androidx.fragment.app.FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();

            // Get the current fragment
            Fragment fragment = fragmentManager.findFragmentById(R.id.home_banner);

            // Check if the fragment already exists and is added
            if (fragment != null && fragment.isAdded()) {
                // Once an added fragment occupies the container, later binds return here, leaving
                // their rows empty.
                return;
            }

            // Create JSON data for the fragment
            JSONObject json = new JSONObject();
            // The JSON built here becomes the fragment's tag string, so its key spellings, such as
            // "DisplayFormet" and "ImageURl", are what a reader of the tag must look up.
            json.put("SectionName", banners.get(position).getSectionName());
            // The URL is plain string concatenation; a null relative path yields the base URL
            // followed by the text "null".
            json.put("MainAPIUrl", ApiConfig.baseApiUrl + banners.get(position).getMainApiUrl());
            json.put("SecondAPIUrl", ApiConfig.baseApiUrl + banners.get(position).getSecondApiUrl());
            json.put("MainAPIParam1", banners.get(position).getMainApiParam1());
            json.put("MainAPIParam2", banners.get(position).getMainApiParam2());
            json.put("MainAPIParam3", banners.get(position).getMainApiParam3());
            json.put("MainAPIParam4", banners.get(position).getMainApiParam4());
            json.put("MainAPIParam5", banners.get(position).getMainApiParam5());
            json.put("SecondAPIParam1", banners.get(position).getSecondApiParam1());
            json.put("SecondAPIParam2", banners.get(position).getSecondApiParam2());
            json.put("SecondAPIParam3", banners.get(position).getSecondApiParam3());
            json.put("MainAPIParamvalue1", banners.get(position).getMainApiParamValue1());
            json.put("MainAPIParamvalue2", banners.get(position).getMainApiParamValue2());
            json.put("MainAPIParamvalue3", banners.get(position).getMainApiParamValue3());
            json.put("MainAPIParamvalue4", banners.get(position).getMainApiParamValue4());
            json.put("MainAPIParamvalue5", banners.get(position).getMainApiParamValue5());
            json.put("MainAPIParamvalue6", banners.get(position).getMainApiParamValue6());
            json.put("BannerPath", banners.get(position).getBannerPath());
            json.put("BackgroundImages", banners.get(position).getBackgroundImages());
            json.put("BackgroundImg", banners.get(position).getBackgroundImg());
            json.put("DisplayFormet", banners.get(position).getDisplayFormat());
            json.put("ImageSize", banners.get(position).getImageSize());
            json.put("displayType", banners.get(position).getDisplayType());
            json.put("UserRegBannerLink", banners.get(position).getUserRegBannerLink());
            json.put("ImageURl", banners.get(position).getImageUrl());

            // Add the fragments based on the position
            if (position == 0) {
                // Add the home fragment for the first item
                fragmentManager.beginTransaction()
                        .add(R.id.home_banner, new HomeFragment2(), "")
                        .commit();
            }

            // Add the banner fragment
            fragmentManager.beginTransaction()
                    .add(R.id.home_banner, banners.get(position).getFragment(), JSONObjectInstrumentation.toString(json))
                    .commit();

        } catch (IllegalArgumentException f) {
            // A JSONException from any put() above is caught by the second, general catch; both
            // only print the stack trace.
            f.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holds only the most recently inflated row view.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_adapter, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One bind, and so one fragment attempt, per banner item as its row comes into view.
        return banners.size();
    }

    /**
     * Has no child views; the visible content comes from the added fragments.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
