/*
 * Shows slider tiles with a title and an image loaded from the item's URL, or a placeholder.
 * Tapping a tile saves the title as a filter preference and under "addresstoolkey" in
 * "Customerdetail". It then builds a JSON body from the item's two key/value parameter pairs plus
 * first-page paging. Finally it opens ModelListActivity with that body and the item's URL.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderBoxAdapter extends RecyclerView.Adapter<SliderBoxAdapter.ItemHolder> {
    public Context context;
    public ArrayList<ItemDetails> items;

    public SliderBoxAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());
        if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
            // The image URL is passed unchanged, with no prefix added.
            AppUtils.loadImage(context, holder.image, items.get(position).getImageUrl());
        } else {
            holder.image.setImageResource(R.drawable.ic_no_brand);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_box_fragment_adapter, parent,
                false);
        return new ItemHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time because this holder is rebound to
                    // different rows over its life.
                    AppUtils.logEvent("Slider Params : " + items.get(getAdapterPosition()).getTitle());
                    AppUtils.saveFilterPreference(context, items.get(getAdapterPosition()).getTitle(), ApiConfig.defaultSortFilterKey, "");
                    SharedPreferences.Editor editor = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
                    editor.putString("addresstoolkey", items.get(getAdapterPosition()).getTitle());
                    // commit writes synchronously, so the title is saved before the activity below
                    // is started.
                    editor.commit();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // An equal key in the extra pair replaces this value, and a null value
                        // removes its key. A null key throws JSONException, which skips every
                        // later put, yet the activity still starts with the partial body. For
                        // example, key "BrandId" with "5" and an extra pair gives
                        // {"BrandId":"5","Extra":"x","PageIndex":"1","pageSize":"10"}.
                        jsonObject.put(items.get(getAdapterPosition()).getParamKey(), items.get(getAdapterPosition()).getParamValue());
                        jsonObject.put(items.get(getAdapterPosition()).getExtraParamKey(), items.get(getAdapterPosition()).getExtraParamValue());
                        // The paging values are put as strings, so the body carries "1" and "10"
                        // in quotes.
                        jsonObject.put("PageIndex", "1");
                        jsonObject.put("pageSize", "10");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    AppUtils.logEvent("Slider Params : " + jsonObject.toString());
                    // The target activity receives a fixed "fragment" marker, the item's URL and
                    // the JSON body as a string.
                    Intent intent = new Intent(context, ModelListActivity.class);
                    intent.putExtra("fragment", "fragment");
                    intent.putExtra("url", items.get(getAdapterPosition()).getUrl());
                    intent.putExtra("data", jsonObject.toString());
                    context.startActivity(intent);
                }

            });
        }
    }
}
