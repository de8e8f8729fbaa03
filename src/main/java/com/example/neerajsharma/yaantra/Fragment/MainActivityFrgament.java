/*
 * Connects the home screen's search box to three listeners, each built with this fragment. One
 * listener handles the keyboard action on the text field, one handles the search button, and one
 * handles taps on the surrounding layout. The text field is kept in a static field so those
 * listeners can read the typed query.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * The home screen's search box: the button or the keyboard's done key lists the matching models.
 */
public class MainActivityFrgament extends Fragment {
    /**
     * Static, so it holds the field from the most recent onCreateView and can be read without a
     * fragment instance.
     */
    public static EditText searchEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search, container, false);
        searchEditText = view.findViewById(R.id.main_search_edit_text);
        searchEditText.setOnEditorActionListener(new MainEditorActionListener(this));
        view.findViewById(R.id.main_search_button).setOnClickListener(new MainClickListener(this));
        view.findViewById(R.id.main_search_layout).setOnClickListener(new MainClearFocusListener(this));
        return view;
    }
}
