/*
 * Grid adapter that shows brand logos from three parallel lists and opens ModelListActivity for
 * the tapped brand. Each getView call builds a fresh vertical layout holding a hidden name label
 * and a network image. It also attaches a click listener that reads the brand id and name at the
 * same index.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class BrandGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Parallel lists: index i in each one describes the same brand. They must share an order, and
     * brandNames and brandIds need at least as many entries as imageUrls.
     */
    private ArrayList<String> imageUrls, brandNames, brandIds;
    private ImageLoader imageLoader;

    public BrandGridAdapter(Context context, ArrayList<String> imageUrls,
                            ArrayList<String> brandNames, ArrayList<String> brandIds) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.brandNames = brandNames;
        this.brandIds = brandIds;
    }

    @Override
    public int getCount() {
        // The count comes from imageUrls alone.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // The recycled view v is ignored; a new layout is built on every call.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        NetworkImageView imageView = new NetworkImageView(context);
        // Looked up from the RequestManager singleton on each call.
        imageLoader = RequestManager.getInstance(context).getImageLoader();
        // Volley listener: ic_no_brand while loading and the system alert icon on error;
        // setImageUrl below then loads the same URL into the NetworkImageView.
        imageLoader.get(imageUrls.get(position), ImageLoader.getImageListener(imageView, R.drawable
                .ic_no_brand, android.R.drawable
                .ic_dialog_alert));
        imageView.setImageUrl(imageUrls.get(position), imageLoader);

        TextView textView = new TextView(context);
        textView.setText(brandNames.get(position));
        // The name is hidden, so only the logo shows.
        textView.setVisibility(View.GONE);

        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        // 200 by 200 is in pixels, not dp, so the logo's size on screen varies with display
        // density.
        imageView.setLayoutParams(new AbsListView.LayoutParams(200, 200));

        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModelListActivity.class);
                intent.putExtra("brand_id", brandIds.get(position));
                intent.putExtra("Brand_name", brandNames.get(position));
                // Category "0" is passed for every brand.
                intent.putExtra("Category", "0");
                context.startActivity(intent);
            }
        });
        return linearLayout;
    }


}
