package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Spare parts, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "SpareParts"
 * route and landing "24"). Callers pass only the title, so it shows its heading.
 */
public class SparePartsFragment extends Fragment {

    public SparePartsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spare_parts, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.spare_parts_fragment_title);
        titleView.setText("Spare Parts");
        return view;
    }
}
