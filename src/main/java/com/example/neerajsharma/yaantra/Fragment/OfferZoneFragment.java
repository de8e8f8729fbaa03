package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Offer zone, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "OfferZone"
 * route and landing "5"). Callers pass only the title, so it shows its heading.
 */
public class OfferZoneFragment extends Fragment {

    public OfferZoneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_zone, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.offer_zone_fragment_title);
        titleView.setText("Offer Zone");
        return view;
    }
}
