/*
 * Shows a section's name above its image: the tag read by readSection supplies SectionName for the
 * title and ImageURl for the image. imageUrl keeps that address when it starts with "http" and
 * otherwise prefixes it with ApiConfig.pendingValue, and PreviewBitmapTask then gets it with this
 * fragment.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaantraretailer.app.R;

/**
 * A home section previewing what comes next: its name, and the section's image (ImageURl) that
 * PreviewBitmapTask loads.
 */
public class PreviewFragment extends SectionFragment {
    View previewView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_section, container, false);
        readSection();
        ((TextView) view.findViewById(R.id.image_section_title)).setText(section.optString("SectionName"));
        previewView = view.findViewById(R.id.image_section_image);
        new PreviewBitmapTask(this).execute(imageUrl(section.optString("ImageURl")));
        return view;
    }

    /**
     * With no constructor of its own it keeps no address, so it downloads whatever the first
     * execute argument names.
     */
    class PreviewLoadTask extends ImageTask {
    }
}
