package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.yaantraretailer.app.R;

/**
 * HTML page, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "HTMLPAGE" route
 * and landing "33"), which first store the page reference in ApiConfig.htmlPageReference; it shows
 * that reference.
 */
public class HtmlPageFragment extends Fragment {

    public HtmlPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_page, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.html_page_fragment_title);
        titleView.setText(ApiConfig.htmlPageReference);
        return view;
    }
}
