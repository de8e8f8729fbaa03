/*
 * Turns each offer-zone section into a fragment placed in the home_banner container of
 * MenuBarFrgmentActivity, while the list rows themselves stay empty. Binding a row packs the
 * section's name, API URLs, parameters, images and display format into a JSON object. It then adds
 * the item's own fragment with that JSON text as its tag. Binding stops early when home_banner
 * already holds an added fragment.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

@Instrumented
public class OfferZoneAdapter extends RecyclerView.Adapter<OfferZoneAdapter.OfferZoneViewHolder> {
    /**
     * Held by reference; each item supplies both the section data and the Fragment instance to
     * add.
     */
    ArrayList<ItemDetails> models;
    public Context context;

    public OfferZoneAdapter(ArrayList<ItemDetails> models, Context context) {
        this.context = context;
        this.models = models;
    }

    @Override
    public void onBindViewHolder(OfferZoneViewHolder holder, int position) {

        try {
            // The context must be a MenuBarFrgmentActivity; any other type throws
            // ClassCastException, which the generic catch below prints.
            FragmentManager fragmentManager = ((MenuBarFrgmentActivity) context).getSupportFragmentManager();
            Fragment oldFragment = fragmentManager.findFragmentById(R.id.home_banner);
            // Once a fragment in home_banner is added, later binds add nothing. A commit runs
            // asynchronously, so binds made before it executes can still pass this check.
            if (oldFragment != null && oldFragment.isAdded()) {
                // Fragment is already added
                return;
            }
            JSONObject adapter5Model = new JSONObject();
            adapter5Model.put("SectionName", models.get(position).getSectionName());
            // Relative paths from the item are prefixed with ApiConfig.baseApiUrl, so
            // "Home/Offers" becomes the base URL followed by "Home/Offers".
            adapter5Model.put("MainAPIUrl", ApiConfig.baseApiUrl + models.get(position).getMainApiUrl());
            adapter5Model.put("SecondAPIUrl", ApiConfig.baseApiUrl + models.get(position).getSecondApiUrl());
            adapter5Model.put("MainAPIParam1", models.get(position).getMainApiParam1());
            adapter5Model.put("MainAPIParam2", models.get(position).getMainApiParam2());
            adapter5Model.put("MainAPIParam3", models.get(position).getMainApiParam3());
            adapter5Model.put("MainAPIParam4", models.get(position).getMainApiParam4());
            adapter5Model.put("MainAPIParam5", models.get(position).getMainApiParam5());
            adapter5Model.put("BannerPath", models.get(position).getBannerPath());
            adapter5Model.put("BackgroundImg", models.get(position).getBackgroundImg());
            adapter5Model.put("InnerData", models.get(position).getInnerData());
            adapter5Model.put("DisplayFormet", models.get(position).getDisplayFormat());

            // The JSON text becomes the fragment's tag, so the fragment can read its section
            // configuration through getTag. Adding an instance that is already added throws
            // IllegalStateException, which the generic catch prints.
            fragmentManager.beginTransaction().add(R.id.home_banner, models.get(position).getFragment(),
                    JSONObjectInstrumentation.toString(adapter5Model)).commit();
        } catch (IllegalArgumentException error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public OfferZoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.offer_zone_adapter, viewGroup, false);
        OfferZoneViewHolder holder = new OfferZoneViewHolder(v);
        return holder;
    }

    /**
     * The holder keeps no views; the row only takes a slot in the list.
     */
    class OfferZoneViewHolder extends RecyclerView.ViewHolder {
        public OfferZoneViewHolder(View itemView) {
            super(itemView);
        }
    }
}
