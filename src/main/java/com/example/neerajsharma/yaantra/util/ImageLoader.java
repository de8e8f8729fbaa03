package com.example.neerajsharma.yaantra.util;

import android.content.Context;
import android.widget.ImageView;

import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.yaantraretailer.app.R;

/**
 * Loads an image from a URL into a view through the shared Volley image loader, with the
 * no-brand placeholder while it loads and when it fails.
 */
public class ImageLoader {
    public static void load(Context context, ImageView view, String url) {
        RequestManager.getInstance(context).getImageLoader().get(url,
                com.android.volley.toolbox.ImageLoader.getImageListener(view, R.drawable.ic_no_brand, R.drawable.ic_no_brand));
    }
}
