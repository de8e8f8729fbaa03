/*
 * Shows a home section as its title and one image: readSection parses the fragment's tag,
 * SectionName fills the title, and the ImageURl value, made absolute by imageUrl, is passed with
 * the fragment to PosterBitmapTask.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaantraretailer.app.R;

/**
 * A home section showing the section's poster (ImageURl), which PosterBitmapTask loads.
 */
public class PosterFragment extends SectionFragment {
    View posterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_section, container, false);
        readSection();
        ((TextView) view.findViewById(R.id.image_section_title)).setText(section.optString("SectionName"));
        posterView = view.findViewById(R.id.image_section_image);
        new PosterBitmapTask(this).execute(imageUrl(section.optString("ImageURl")));
        return view;
    }

    /**
     * Gets ImageTask's no-argument constructor, which stores a null address, so a download uses
     * the first address given to execute.
     */
    class PosterLoadTask extends ImageTask {
    }
}
