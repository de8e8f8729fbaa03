/*
 * Builds a home deals section as a two-column grid. readSection runs first. The title then comes
 * from the section's SectionName. DealsBackgroundLoader starts on the URL built from
 * BackgroundImg, and mainParams is posted to the section's MainAPIUrl. The grid gets its adapter
 * only when that reply arrives, so it stays empty until then.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FourItemAdapter;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

/**
 * A home section of deals: the products its MainAPIUrl lists, as tiles that open their product,
 * over the section's background image (BackgroundImg).
 */
public class DealsFragment extends SectionFragment {
    /**
     * Assigned before DealsBackgroundLoader is started with this fragment below.
     */
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        readSection();
        backgroundView = view.findViewById(R.id.deals_background);
        ((TextView) view.findViewById(R.id.deals_title)).setText(section.optString("SectionName"));
        RecyclerView list = view.findViewById(R.id.deals_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        new DealsBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImg")));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // The captured view and list are used here; the reply text goes through array and
                // then products, and the result becomes the data of a new FourItemAdapter.
                list.setAdapter(new FourItemAdapter(view.getContext(), products(array(reply))));
            }
        });
        return view;
    }

    class BitmapLoadTask extends ImageTask {
    }
}
