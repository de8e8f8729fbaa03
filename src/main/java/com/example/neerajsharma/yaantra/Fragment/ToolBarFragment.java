/*
 * Builds the bar shown above a page. newInstance stores the title in the arguments, and
 * onCreateView puts that title in the title view. It also publishes the cart count view through a
 * static field of MenuBarFrgmentActivity and gives the back, call and cart buttons listeners, each
 * of which receives this fragment.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.yaantraretailer.app.R;

/**
 * The bar above a page: back, the page's title, call support and the cart with its count.
 */
public class ToolBarFragment extends Fragment {
    /**
     * Opened on each onCreateView from the "Customerdetail" preferences file, the same file
     * MainActivity reads; null before that.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Use this instead of the constructor: the title travels in the arguments bundle, which the
     * platform restores when it recreates the fragment.
     */
    public static ToolBarFragment newInstance(String title) {
        ToolBarFragment fragment = new ToolBarFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_bar, container, false);
        sharedPreferences = requireContext().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        ((TextView) view.findViewById(R.id.tool_bar_title)).setText(requireArguments().getString("title"));
        // Each tool bar that is created overwrites this static field, so it always points at the
        // most recently created count view.
        MenuBarFrgmentActivity.cartCountText = view.findViewById(R.id.tool_bar_cart_count);
        view.findViewById(R.id.tool_bar_back).setOnClickListener(new BackButtonListener(this));
        view.findViewById(R.id.tool_bar_call).setOnClickListener(new DialPhoneListener(this));
        view.findViewById(R.id.tool_bar_cart).setOnClickListener(new CartButtonListener(this));
        return view;
    }
}
