package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Search, shown through MenuBarFrgmentActivity.showFragment by SearchClickListener after it clears
 * the saved filters (AppUtils.saveFilterPreference). Nothing else is passed, so it shows its
 * heading.
 */
public class SearchFragment2 extends Fragment {

    public SearchFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search2, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.search_fragment2_title);
        titleView.setText("Search Item");
        return view;
    }
}
