package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * The home section of display format "Cart": its name over its background image, which
 * CartBackgroundLoader sets. The section's settings arrive as the JSON text of the fragment's tag.
 */
public class CartFragment extends Fragment {
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        backgroundView = view.findViewById(R.id.cart_section_background);
        try {
            JSONObject section = new JSONObject(getTag());
            ((TextView) view.findViewById(R.id.cart_section_title)).setText(section.optString("SectionName"));
            if (!section.optString("BackgroundImg").isEmpty()) {
                new CartBackgroundLoader(this).execute(ApiConfig.pendingValue + section.optString("BackgroundImg"));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Downloads the image at the given address; a failed download gives null.
     */
    class BitmapLoadTask extends SectionFragment.ImageTask {
    }
}
