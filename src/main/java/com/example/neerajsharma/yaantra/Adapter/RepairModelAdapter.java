/*
 * Lists phone models for booking a repair and opens the repair flow when a model or one of its
 * colours is tapped. Binding loads the model image through the shared Volley ImageLoader and shows
 * the colour row only for the item at selectedPosition. Taps pass the choice to the repair screens
 * by writing static fields of IssueFragment (modelName, colorName, issueList) and then starting
 * MenuBarFrgmentActivity. Those fields must be set before the next screen reads them.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.IssueFragment;
import com.example.neerajsharma.yaantra.Fragment.RepairDetailFragment;
import com.example.neerajsharma.yaantra.Fragment.RepairListFragment;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class RepairModelAdapter extends RecyclerView.Adapter<RepairModelAdapter.RepairModelViewHolder> {
    public ArrayList<ItemDetails> models;
    public Context context;
    /**
     * -1 matches no row, so while it holds this value no colour row is shown.
     */
    private int selectedPosition = -1;
    private ImageLoader imageLoader;

    public RepairModelAdapter(Context context, ArrayList<ItemDetails> models) {
        this.context = context;
        this.models = models;
        // Fetched once from the RequestManager singleton and shared by all holders.
        imageLoader = RequestManager.getInstance(context).getImageLoader();
    }

    @Override
    public void onBindViewHolder(RepairModelViewHolder holder, int position) {
        // Cancels the request left from the previous row bound to this recycled holder, so its
        // image cannot land on this row.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
        }
        // ic_no_brand shows while loading and if the image fails.
        holder.imageContainer = imageLoader.get(models.get(position).getModelImage(), ImageLoader.getImageListener(holder.image, R.drawable.ic_no_brand, R
                .drawable.ic_no_brand));
        holder.productName.setText(models.get(position).getModelName());
        // The flag is rewritten on every bind from selectedPosition, so at most one item is marked
        // selected at a time, whatever it held before.
        models.get(position).setSelected(selectedPosition == position);
        if (models.get(position).isSelected()) {
            holder.colorLayout.setVisibility(View.VISIBLE);
        } else {
            holder.colorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public RepairModelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.book_a_repiar_model_adpeter, viewGroup, false);
        RepairModelViewHolder repairModelViewHolder = new RepairModelViewHolder(v);
        return repairModelViewHolder;
    }

    @Instrumented
    class RepairModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView productName;
        public ImageLoader.ImageContainer imageContainer;
        public LoadingDialog customHelper;
        public SharedPreferences prefs;
        public ImageView colorImage1, colorImage2, colorImage3, colorImage4, colorImage5, colorImage6;
        public LinearLayout colorLayout;
        public TextView colorText1, colorText2, colorText3, colorText4, colorText5, colorText6;

        public RepairModelViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageview);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            colorLayout = itemView.findViewById(R.id.color_layout);
            colorImage1 = itemView.findViewById(R.id.color_image1);
            colorImage1.setOnClickListener(this);
            colorImage2 = itemView.findViewById(R.id.color_image2);
            colorImage2.setOnClickListener(this);
            colorImage3 = itemView.findViewById(R.id.color_image3);
            colorImage3.setOnClickListener(this);
            colorImage4 = itemView.findViewById(R.id.color_image4);
            colorImage4.setOnClickListener(this);
            colorImage5 = itemView.findViewById(R.id.color_image5);
            colorImage5.setOnClickListener(this);
            colorImage6 = itemView.findViewById(R.id.color_image6);
            colorImage6.setOnClickListener(this);
            colorText1 = itemView.findViewById(R.id.color_text1);
            colorText2 = itemView.findViewById(R.id.color_text2);
            colorText3 = itemView.findViewById(R.id.color_text3);
            colorText4 = itemView.findViewById(R.id.color_text4);
            colorText5 = itemView.findViewById(R.id.color_text5);
            colorText6 = itemView.findViewById(R.id.color_text6);
            // Each holder creates its own loading dialog and preferences handle from the adapter's
            // context.
            customHelper = new LoadingDialog(context);
            prefs = context.getSharedPreferences("Customerdetail", Context
                    .MODE_PRIVATE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the shared issue list and records the tapped model name before the
                    // repair screen opens, so it starts without issues left from an earlier model.
                    IssueFragment.issueList.clear();
                    IssueFragment.modelName = getOuterAdapter().models.get(getAdapterPosition()).getModelName();
                    MenuBarFrgmentActivity menuBarFrgmentActivity = new
                            MenuBarFrgmentActivity();
                    Intent intent = new Intent(context, MenuBarFrgmentActivity.class);
                    // Requests RepairDetailFragment under the tag "Repair", then starts
                    // MenuBarFrgmentActivity with no extras; the model reaches that screen only
                    // through IssueFragment's static fields.
                    menuBarFrgmentActivity.showFragment(new RepairDetailFragment(), "Repair", null);
                    context.startActivity(intent);

                }
            });
        }

        @Override
        public void onClick(View view) {
            // Each colour image maps to the label beside it, so tapping color_image3 stores
            // colorText3's text as the colour. An id outside the six leaves colorName unchanged.
            switch (view.getId()) {
                case R.id.color_image1:
                    IssueFragment.colorName = colorText1.getText().toString();
                    break;
                case R.id.color_image2:
                    IssueFragment.colorName = colorText2.getText().toString();
                    break;
                case R.id.color_image3:
                    IssueFragment.colorName = colorText3.getText().toString();
                    break;
                case R.id.color_image4:
                    IssueFragment.colorName = colorText4.getText().toString();
                    break;
                case R.id.color_image5:
                    IssueFragment.colorName = colorText5.getText().toString();
                    break;
                case R.id.color_image6:
                    IssueFragment.colorName = colorText6.getText().toString();
                    break;
            }
            // Both the model name and the colour are set before this path opens
            // RepairListFragment, unlike the item tap, which opens the detail screen.
            IssueFragment.modelName = models.get(getAdapterPosition()).getModelName();
            MenuBarFrgmentActivity menuBarFrgmentActivity = new MenuBarFrgmentActivity();
            Intent intent = new Intent(context, MenuBarFrgmentActivity.class);
            menuBarFrgmentActivity.showFragment(new RepairListFragment(), "Repair", null);
            context.startActivity(intent);
        }

        /**
         * Reference to the enclosing adapter, used by the item click listener to reach models.
         */
        final RepairModelAdapter getOuterAdapter() {
            return RepairModelAdapter.this;
        }
    }
}
