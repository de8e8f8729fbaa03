/*
 * Binds a list of ItemDetails into rows that show an image, brand and name, quantity, network,
 * type and subcategory. Tapping a row that has a non-empty front image starts
 * BidConfigurationActivity and passes the item's fields as string-keyed extras. The adapter's
 * context does double duty: it loads the images during binding, and the click handler reaches it
 * through getContextOf to start the activity. The list is held by reference, so whoever owns it
 * must notify the adapter after changing it.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.neerajsharma.yaantra.Activity.BidConfigurationActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.yaantraretailer.app.R;

import java.util.List;

public class BidAdapter extends RecyclerView.Adapter<BidAdapter.BidViewHolder> implements Response.Listener<Object>, Response.ErrorListener {

    int lastPosition = 0;
    List<ItemDetails> items;
    private ItemDetails selectedItem;
    private Context context;


    public BidAdapter(List<ItemDetails> items, Context context){
        this.items = items;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(BidViewHolder holder, int position) {
        System.out.println("Postion Print Data = "+position);
        // selectedItem is a field shared by the whole adapter, so it holds only the most recently
        // bound item. It feeds the text lines below, while the click handler looks items up by
        // adapter position instead.
        selectedItem=items.get(position);


            // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
            // bundled logo.
            if(!TextUtils.isEmpty(items.get(position).getFrontImage())) {

                com.example.neerajsharma.yaantra.util.AppUtils.loadImage(context, holder.imageView, items.get(position).getFrontImage());
            }else {

                // Both branches set the image because holders are recycled. Without this reset, a
                // reused row would keep the previous item's picture.
                holder.imageView.setImageResource(R.drawable.ic_logo_200);
            }

        holder.nameText.setText(selectedItem.getBrand()+" - "+selectedItem.getName());
        // The two string pieces give a double space, so a quantity of 5 shows as "Quantity  5".
        holder.quantityText.setText("Quantity "+" "+selectedItem.getQuantity());
        holder.networkText.setText(selectedItem.getNetwork());
        holder.typeText.setText("Type. " +selectedItem.getType());
        // A subcategory of "A" renders as "    [ Cat-A ]", with four leading spaces.
        holder.categoryText.setText("    [ "+"Cat-"+selectedItem.getSubCategory() + " ]");
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // would add it twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_and_buy_list_adapter, parent, false);


        return new BidViewHolder(v);
    }




    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class BidViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;

        public TextView quantityText;

        public TextView networkText;

        public ImageView imageView;

        public TextView typeText;

        public TextView categoryText;

        public BidViewHolder(View itemView) {
            super(itemView);

            nameText=itemView.findViewById(R.id.model_name);
            quantityText=itemView.findViewById(R.id.model_quantity);
            networkText=itemView.findViewById(R.id.networktext);
            imageView=itemView.findViewById(R.id.imgaeView);
            typeText=itemView.findViewById(R.id.type);
            categoryText=itemView.findViewById(R.id.category);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition returns NO_POSITION while the holder is removed or its
                    // position is pending. Returning early keeps items.get from receiving -1.
                    int j = getAdapterPosition();
                    if (j == RecyclerView.NO_POSITION)
                        return;

                    // An item without a front image does not open. As in the bind, a null front
                    // image counts as empty.
                    if (TextUtils.isEmpty(items.get(j).getFrontImage()))
                        return;

                    // The adapter's context is the one that starts the activity, so it must be
                    // able to launch activities.
                    Intent intent = new Intent(getContextOf(BidAdapter.this), BidConfigurationActivity.class);

                    // Every extra is keyed by a fixed string whose case varies ("WarrantySupport",
                    // "Quantity", "name"), so any reader must use the keys exactly as written.
                    intent.putExtra("WarrantySupport",items.get(j).getWarrantySupport());
                    intent.putExtra("Quantity",items.get(j).getQuantity());
                    intent.putExtra("name", items.get(j).getName());
                    intent.putExtra("price", items.get(j).getPrice());

                    intent.putExtra("color", items.get(j).getColor());
                    intent.putExtra("brand", items.get(j).getBrand());
                    intent.putExtra("description", items.get(j).getDescription());
                    intent.putExtra("operating_system", items.get(j).getOperatingSystem());
                    intent.putExtra("network",items.get(j).getNetwork());
                    intent.putExtra("rear_camera",items.get(j).getRearCamera());
                    intent.putExtra("front_camera",items.get(j).getFrontCamera());
                    intent.putExtra("external_memory",items.get(j).getExternalMemory());
                    intent.putExtra("ram",items.get(j).getRam());
                    intent.putExtra("screen_size",items.get(j).getScreenSize());
                    intent.putExtra("internal_memory",items.get(j).getInternalMemory());
                    // The four image URLs travel under image_f, image_b, image_s and image_u. They
                    // are the front, back, side and upper images.
                    intent.putExtra("image_f", items.get(j).getFrontImage());
                    intent.putExtra("image_b", items.get(j).getBackImage());
                    intent.putExtra("image_s", items.get(j).getSideImage());
                    intent.putExtra("image_u", items.get(j).getUpperImage());
                    intent.putExtra("type",items.get(j).getType());
                    intent.putExtra("SubCategory",items.get(j).getSubCategory());


                    getContextOf(BidAdapter.this).startActivity(intent);
                }
            });
        }
    }

    /**
     * Static accessor that the inner holder's click listener uses to get the context the adapter
     * was built with.
     */
    static Context getContextOf(BidAdapter adapter){
        return adapter.context;
    }
}
