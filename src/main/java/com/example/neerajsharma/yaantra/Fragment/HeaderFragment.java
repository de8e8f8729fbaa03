package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yaantraretailer.app.R;

/**
 * The strip at the top of the home sections: its name over two images side by side, the
 * section's ImageURl and BackgroundImages, which HeaderFirstBitmapTask and HeaderSecondBitmapTask
 * load.
 */
public class HeaderFragment extends SectionFragment {
    View firstImageView, secondImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_header, container, false);
        readSection();
        ((TextView) view.findViewById(R.id.header_title)).setText(section.optString("SectionName"));
        firstImageView = view.findViewById(R.id.header_first_image);
        secondImageView = view.findViewById(R.id.header_second_image);
        new HeaderFirstBitmapTask(this, imageUrl(section.optString("ImageURl"))).execute();
        new HeaderSecondBitmapTask(this, imageUrl(section.optString("BackgroundImages"))).execute();
        return view;
    }

    class HeaderLoadTask extends ImageTask {
        HeaderLoadTask(String url) {
            super(url);
        }
    }
}
