package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Terms, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (landing "31") with
 * R.string.term as its title, which it shows as its heading.
 */
public class TermsFragment extends Fragment {

    public TermsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.terms_fragment_title);
        titleView.setText(getString(R.string.term));
        return view;
    }
}
