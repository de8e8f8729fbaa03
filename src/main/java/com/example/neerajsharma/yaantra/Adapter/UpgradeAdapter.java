/*
 * Shows a list of upgrade rows, each with an image loaded from a URL and up to three bullet lines
 * of detail text. The two lists are read at the same index, and imageUrls sets the row count, so
 * details needs at least as many entries as imageUrls.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.UpgradeViewHolder> {
    public Context context;
    /**
     * Parallel lists: entry i of each describes row i. A details entry may be empty, which leaves
     * all three lines blank.
     */
    public ArrayList<String> imageUrls, details;


    public UpgradeAdapter(Context context, ArrayList<String> details, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.details = details;
    }

    public static class UpgradeViewHolder extends RecyclerView.ViewHolder {
        public TextView firstText, secondText, thirdText;
        public ImageView imageView;

        public UpgradeViewHolder(View view) {
            super(view);
            firstText = (TextView) view.findViewById(R.id.tv_text1);
            secondText = (TextView) view.findViewById(R.id.tv_text2);
            thirdText = (TextView) view.findViewById(R.id.tv_text3);
            imageView = (ImageView) view.findViewById(R.id.iv_itemimage);
        }
    }

    @Override
    public UpgradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upgrade_adapter, parent, false);
        return new UpgradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpgradeViewHolder holder, int position) {
        // An empty URL skips AppUtils.loadImage and leaves the ImageView as it is.
        if (!TextUtils.isEmpty(imageUrls.get(position))) {
            AppUtils.loadImage(context, holder.imageView, imageUrls.get(position));
        }
        // All three lines are cleared first because holders are recycled, and a shorter or empty
        // detail string would otherwise keep text from an earlier row.
        holder.firstText.setText("");
        holder.secondText.setText("");
        holder.thirdText.setText("");
        // Up to three "~"-separated detail lines, shown as bullets
        if (!details.get(position).equals("")) {
            ArrayList<String> detailList = new ArrayList<String>(Arrays.asList(details.get(position).split("~")));
            // Parts after the third are ignored. For example, "A~B" fills the first two lines and
            // leaves the third empty.
            for (int n = 0; n < detailList.size(); n++) {
                if (n == 0) {
                    // Each part that is shown gets a bullet character and a space in front of it.
                    holder.firstText.setText("\u2022 "+detailList.get(n).toString());
                }
                if (n == 1) {
                    holder.secondText.setText("\u2022 "+detailList.get(n).toString());
                }
                if (n == 2) {
                    holder.thirdText.setText("\u2022 "+detailList.get(n).toString());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from imageUrls alone; details is read at the same positions.
        return imageUrls.size();
    }


}
