package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Help, shown through MenuBarFrgmentActivity.showFragment by HelpClickListener. Nothing else is
 * passed, so it shows its heading.
 */
public class HelpFragment extends Fragment {

    public HelpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.help_fragment_title);
        titleView.setText("Help");
        return view;
    }
}
