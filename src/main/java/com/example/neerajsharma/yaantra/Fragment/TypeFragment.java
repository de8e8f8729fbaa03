package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Type list, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (landing "30"). The
 * caller passes only the title, which the tool bar shows; the page shows its own heading.
 */
public class TypeFragment extends Fragment {

    public TypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.type_fragment_title);
        titleView.setText("Types");
        return view;
    }
}
