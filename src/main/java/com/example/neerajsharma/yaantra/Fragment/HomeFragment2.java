package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * The line above the home sections: a greeting with the retailer's registration number, if
 * signed in.
 */
public class HomeFragment2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_home2, container, false);
        String registration = SectionFragment.registration(requireContext());
        view.setText(registration.isEmpty() ? "Welcome, retailer" : "Welcome, retailer " + registration);
        return view;
    }
}
