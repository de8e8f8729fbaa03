/*
 * Inflates the image-section layout, reads the section, shows its name and starts AvatarBitmapTask
 * on the section's ImageURl address.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaantraretailer.app.R;

/**
 * A home section showing the section's avatar (ImageURl), which AvatarBitmapTask loads.
 */
public class AvatarFragment extends SectionFragment {
    View avatarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_section, container, false);
        // Must run before section is read below.
        readSection();
        ((TextView) view.findViewById(R.id.image_section_title)).setText(section.optString("SectionName"));
        // Visible to the whole package, and the fragment itself is passed to AvatarBitmapTask.
        avatarView = view.findViewById(R.id.image_section_image);
        new AvatarBitmapTask(this).execute(imageUrl(section.optString("ImageURl")));
        return view;
    }

    class AvatarLoadTask extends ImageTask {
    }
}
