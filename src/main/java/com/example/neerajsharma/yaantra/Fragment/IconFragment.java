/*
 * Builds a home section that shows one icon. readSection runs first, then the title comes from
 * SectionName. IconBitmapTask is started with this fragment and the image URL built from ImageURl.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaantraretailer.app.R;

/**
 * A home section showing the section's icon image (ImageURl), which IconBitmapTask loads.
 */
public class IconFragment extends SectionFragment {
    /**
     * Assigned before IconBitmapTask, which is handed this fragment, is started.
     */
    View iconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_section, container, false);
        readSection();
        ((TextView) view.findViewById(R.id.image_section_title)).setText(section.optString("SectionName"));
        iconView = view.findViewById(R.id.image_section_image);
        new IconBitmapTask(this, imageUrl(section.optString("ImageURl"))).execute();
        return view;
    }

    class IconLoadTask extends ImageTask {
        IconLoadTask(String url) {
            super(url);
        }
    }
}
