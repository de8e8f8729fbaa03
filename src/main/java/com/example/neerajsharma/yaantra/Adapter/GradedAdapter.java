/*
 * Shows graded-category images and opens GradedActivity for the tapped tile. Binding loads each
 * tile's image through RequestManager's Volley ImageLoader, after cancelling any request still
 * pending on the recycled holder. A tap saves the section name to the "Customerdetail" preferences
 * and to the filter preferences. It then starts GradedActivity with the tile's url and a JSON body
 * of its graded category and device type.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.GradedActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.PersonAddress;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Graded-category tiles. Each PersonAddress carries the tile's sectionName, imagePath,
 * gradedCategory, deviceType and list url.
 */
public class GradedAdapter extends RecyclerView.Adapter<GradedAdapter.GradedViewHolder>{
    public ArrayList<PersonAddress> items;
    Context context;
    /**
     * Holds only the most recently bound item; the click handler reads items by position instead.
     */
    PersonAddress currentItem;
    com.android.volley.toolbox.ImageLoader imageLoader;

    public GradedAdapter(ArrayList<PersonAddress> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public GradedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graded_list,parent,false);
        GradedViewHolder vh = new GradedViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final GradedViewHolder holder, int position) {

        currentItem = items.get(position);
        imageLoader = RequestManager.getInstance(this.context).getImageLoader();
        // A recycled holder may still have a load running for its old position; cancelling it
        // stops that image from replacing the new one.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // The placeholder and the error image are the same drawable.
        holder.imageContainer = imageLoader.get(currentItem.getImagePath(),
                com.android.volley.toolbox.ImageLoader.getImageListener(holder.gradedImage,
                        R.drawable.ic_no_brand, R.drawable.ic_no_brand));
        Log.e("TAG", "imagePath alex "+items.get(position).getImagePath());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GradedViewHolder extends RecyclerView.ViewHolder
    {

        ImageView gradedImage;
        com.android.volley.toolbox.ImageLoader.ImageContainer imageContainer;

        public GradedViewHolder(View itemView) {
            super(itemView);

            gradedImage = (ImageView)itemView.findViewById(R.id.graded_image);
           itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition() returns NO_POSITION (-1) while the holder has no
                    // current place in the adapter, such as during removal; items.get(-1) would
                    // throw, so such a tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SharedPreferences.Editor editor = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
                    editor.putString("addresstoolkey", items.get(position).getSectionName());
                    // commit() writes synchronously, so the section name is stored before
                    // GradedActivity starts.
                    editor.commit();
                    AppUtils.logEvent("graded Params : "+items.get(position).getImagePath());
                    // Stores the section name a second time through AppUtils, under
                    // ApiConfig.defaultSectionNameKey with the "Graded" tag.
                    AppUtils.saveFilterPreference(context,items.get(position).getSectionName(), ApiConfig.defaultSectionNameKey,"Graded");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("GradedCategory",items.get(position).getGradedCategory());
                        jsonObject.put("DeviceType",items.get(position).getDeviceType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppUtils.logEvent("Slider Params : "+JSONObjectInstrumentation.toString(jsonObject));
                    Intent intent = new Intent(context,GradedActivity.class);
                    // GradedActivity receives three extras: the fixed marker "fragment", the
                    // tile's list url, and the JSON body as a string.
                    intent.putExtra("fragment","fragment");
                    intent.putExtra("url", items.get(position).getUrl());
                    intent.putExtra("data",JSONObjectInstrumentation.toString(jsonObject));
                    context.startActivity(intent);
                }
            });
        }
    }
}
