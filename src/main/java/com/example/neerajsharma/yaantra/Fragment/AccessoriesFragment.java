package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Accessories, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "Accessories"
 * route and landing "21" when sortSelectionId is "0"). Callers pass only the title, so it shows its
 * heading.
 */
public class AccessoriesFragment extends Fragment {

    public AccessoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accessories, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.accessories_fragment_title);
        titleView.setText("Accessories");
        return view;
    }
}
