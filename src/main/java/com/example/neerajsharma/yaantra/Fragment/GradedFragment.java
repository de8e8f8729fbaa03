package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Graded phones, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "Graded"
 * route). The caller passes only the title, so it shows its heading.
 */
public class GradedFragment extends Fragment {

    public GradedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graded_screen, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.graded_fragment_title);
        titleView.setText("Graded");
        return view;
    }
}
