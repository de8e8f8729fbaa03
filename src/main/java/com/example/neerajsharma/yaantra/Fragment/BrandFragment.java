package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Repair brands, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "BookRepair"
 * route and landing "26"). Callers pass only the title, so it shows its heading.
 */
public class BrandFragment extends Fragment {

    public BrandFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.brand_fragment_title);
        titleView.setText("Repair");
        return view;
    }
}
