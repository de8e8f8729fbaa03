/*
 * Reads the section, shows its name, starts loading the background image and posts mainParams to
 * MainAPIUrl, showing the returned products in a horizontal row. "View all" goes through
 * BestDealClickListener, which is given this fragment. The static openBestDealList saves the
 * section name in preferences before starting ModelListActivity, and clearFilters resets the
 * filter state shared through ApiConfig.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.Adapter.SliderAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

/**
 * The deal of the day: a sliding row of the products its MainAPIUrl lists, over the section's
 * background (BackgroundImages); "View all" opens the whole deal list.
 */
public class BestDealFragment extends SectionFragment {
    private View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_best_deal, container, false);
        readSection();
        backgroundView = view.findViewById(R.id.best_deal_background);
        ((TextView) view.findViewById(R.id.best_deal_title)).setText(section.optString("SectionName"));
        view.findViewById(R.id.best_deal_view_all).setOnClickListener(new BestDealClickListener(this));
        RecyclerView list = view.findViewById(R.id.best_deal_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        new BestDealBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImages")));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                list.setAdapter(new SliderAdapter(view.getContext(), products(array(reply))));
            }
        });
        return view;
    }

    View getBackgroundView() {
        return backgroundView;
    }

    /** Drops the filters chosen on an earlier list, so the deal list opens unfiltered. */
    void clearFilters() {
        // Both fields are static in ApiConfig, so the reset reaches every screen that reads them;
        // clearing the list and zeroing the count together keeps the two in step.
        ApiConfig.filterItems.clear();
        ApiConfig.filterCount = 0;
    }

    /** Opens the deal list under the section's name, as landing "1" does. */
    static void openBestDealList(BestDealFragment fragment) {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        Context context = fragment.requireContext();
        // commit writes synchronously, so the name is stored before ModelListActivity starts.
        context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit()
                .putString("addresstoolkey", fragment.section.optString("SectionName")).commit();
        Intent intent = new Intent(context, ModelListActivity.class);
        // The extra carries the static ApiConfig.dealOfTheDay value, not the section's own URL.
        intent.putExtra("deal", ApiConfig.dealOfTheDay);
        fragment.startActivity(intent);
    }

    class BitmapLoadTask extends ImageTask {
    }
}
