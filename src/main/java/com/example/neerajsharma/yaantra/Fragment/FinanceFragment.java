package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Finance, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "Finance" route
 * and landing "25"). Callers pass only the title, so it shows its heading.
 */
public class FinanceFragment extends Fragment {

    public FinanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.finance_fragment_title);
        titleView.setText("Finance");
        return view;
    }
}
