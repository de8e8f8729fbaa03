/*
 * Shows the new-arrivals home section. onCreateView reads the section, sets the title, and starts
 * NewArrivalsBackgroundLoader on the BackgroundImg address. It then posts the section's MainAPIUrl
 * with mainParams and fills a horizontal list with ArrivalsAdapter once the reply arrives.
 * openNewArrivals builds a first-page request for SecondAPIUrl and starts ModelListActivity with
 * the "fragment", "url" and "data" extras, which ListPagingState reads as its "url" and "data"
 * arguments.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.Adapter.ArrivalsAdapter;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * New arrivals: a sliding row of the newest products (MainAPIUrl), each with add-to-cart and
 * wishlist, over the section's background (BackgroundImg); "View all" lists them all
 * (SecondAPIUrl).
 */
public class NewArrivalsFragment extends SectionFragment {
    /**
     * Static, so it points at the title of the latest view; onDestroyView clears it only when that
     * is still this view's title.
     */
    public static TextView titleText;
    SharedPreferences prefs;
    private View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_arrivals, container, false);
        readSection();
        // The same "Customerdetail" preferences file that OrderFragment reads the registration key
        // from.
        prefs = view.getContext().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        backgroundView = view.findViewById(R.id.arrivals_background);
        titleText = view.findViewById(R.id.arrivals_title);
        titleText.setText(section.optString("SectionName"));
        view.findViewById(R.id.arrivals_view_all).setOnClickListener(new NewArrivalsClickListener(this));
        RecyclerView list = view.findViewById(R.id.arrivals_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The loader gets this fragment, so it can reach backgroundView through getBackgroundView.
        new NewArrivalsBackgroundLoader(this).execute(imageUrl(section.optString("BackgroundImg")));
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // The list has no adapter, and so shows nothing, until this reply is parsed.
                list.setAdapter(new ArrivalsAdapter(view.getContext(), products(array(reply))));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The identity check keeps a newer instance's title from being wiped when an older view is
        // destroyed after it.
        if (getView() != null && getView().findViewById(R.id.arrivals_title) == titleText) {
            titleText = null;
        }
        super.onDestroyView();
    }

    View getBackgroundView() {
        return backgroundView;
    }

    /** Lists every new arrival: the section's SecondAPIUrl, from its first page. */
    void openNewArrivals() {
        JSONObject body = new JSONObject();
        try {
            // The key name comes from the section's SecondAPIParam1 and falls back to "RegId" when
            // that is absent; the value is the registration from the shared helper.
            body.put(section.optString("SecondAPIParam1", "RegId"), registration(requireContext()));
            body.put("PageIndex", 1);
            body.put("PageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), ModelListActivity.class);
        // ModelListActivity checks only that this extra is present; its value is not read in the
        // code shown here.
        intent.putExtra("fragment", "fragment");
        intent.putExtra("url", section.optString("SecondAPIUrl"));
        intent.putExtra("data", body.toString());
        startActivity(intent);
    }

    class BitmapLoadTask extends ImageTask {
    }
}
