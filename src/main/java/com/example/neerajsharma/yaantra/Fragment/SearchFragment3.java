/*
 * Shows a section title over a background image: readSection parses the tag, SectionName becomes
 * the title, and the BackgroundImg address, resolved by imageUrl, is given to
 * SearchBackgroundLoader's constructor rather than to execute.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaantraretailer.app.R;

/**
 * A home section naming the search, over its background image (BackgroundImg), which
 * SearchBackgroundLoader loads.
 */
public class SearchFragment3 extends SectionFragment {
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_section, container, false);
        readSection();
        ((TextView) view.findViewById(R.id.image_section_title)).setText(section.optString("SectionName"));
        backgroundView = view.findViewById(R.id.image_section_image);
        new SearchBackgroundLoader(this, imageUrl(section.optString("BackgroundImg"))).execute();
        return view;
    }

    class BitmapLoadTask extends ImageTask {
        /**
         * Keeps the address given here, so doInBackground uses it and ignores anything passed to
         * execute.
         */
        BitmapLoadTask(String url) {
            super(url);
        }
    }
}
