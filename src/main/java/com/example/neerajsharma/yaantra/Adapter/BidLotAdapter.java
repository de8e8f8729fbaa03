/*
 * Binds a list of lot items into RecyclerView rows. Each row shows a lot label based on the row's
 * position, the quantity, the model, the discounted amount, the struck-through total and the
 * discount percent, plus an image when the lot has a URL. Tapping a row opens
 * BidandBuyListActivity with that lot's id, name, prices and bid id. Lots whose image URL is empty
 * open nothing. The adapter keeps a reference to the list given to its constructor, and the count,
 * the binding and the click handler all read from that same list.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.neerajsharma.yaantra.Activity.BidandBuyListActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Webservices.RequestManager;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.List;

public class BidLotAdapter extends RecyclerView.Adapter<BidLotAdapter.LotViewHolder> implements Response.Listener,Response.ErrorListener {
    private Context context;
    private ItemDetails currentLot;
    private int lastPosition = 0;
    private com.android.volley.toolbox.ImageLoader requestQueue;
    private RequestManager serviceManager;



    /**
     * Held by reference, not copied, so the caller's later changes to this list are what
     * getItemCount and the click handler see.
     */
    List<ItemDetails> lots;
    public BidLotAdapter(List<ItemDetails> lots, Context context) {
        this.lots = lots;
        this.context = context;
         serviceManager = RequestManager.getInstance(context.getApplicationContext());
        requestQueue = RequestManager.getInstance(context).getImageLoader();

    }
    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_and_buy_list_activity_adapter,parent, false);
        return new LotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LotViewHolder holder, int position) {
        // This shared field is overwritten on every bind, so it only holds the last bound lot. The
        // click handler looks the lot up again by adapter position instead of reading this field.
        currentLot = lots.get(position);
        // The label comes from the row index, not the lot's name. Position 0 shows "LOT 1" and
        // position 4 shows "LOT 5".
        holder.lotName.setText("LOT "+(position+1));
        holder.lotQuantity.setText("Total Quantity : "+currentLot.getLotQuantity());
        holder.modelName.setText(currentLot.getLotModelName());
        holder.discountAmount.setText("Amount : "+currentLot.getDiscountAmount());
        holder.totalAmount.setText(currentLot.getTotalAmount());
        // The OR adds the strike-through flag and keeps the view's other paint flags. Every bind
        // sets it, so the total is always struck through next to the discounted amount.
        holder.totalAmount.setPaintFlags(holder.totalAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        holder.discountPercent.setText(currentLot.getDiscountPercent()+"%");

        // TextUtils.isEmpty is true for both null and "", so the image is loaded only for a
        // non-empty URL.
        if (!TextUtils.isEmpty(currentLot.getImageUrl())){
            try {
                // An IllegalStateException from the loader is swallowed, so the row still shows
                // its text without the image.
                AppUtils.loadImage(context,holder.lotImage,currentLot.getImageUrl());
            } catch(IllegalStateException ex){
            }
        }
    }

    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public int getItemCount() {
        return lots.size();
    }

    class LotViewHolder extends RecyclerView.ViewHolder
    {
        public TextView lotName,lotQuantity,discountPercent,modelName,discountAmount,totalAmount;
        public ImageView lotImage;
        public LotViewHolder(View itemView) {
            super(itemView);
            lotName = (TextView)itemView.findViewById(R.id.lot_name);
            lotQuantity = (TextView)itemView.findViewById(R.id.lot_quantity);
            discountPercent = (TextView)itemView.findViewById(R.id.dic_off);
            modelName = (TextView)itemView.findViewById(R.id.lot_model_name);
            discountAmount = (TextView)itemView.findViewById(R.id.dicount_amount);
            totalAmount = (TextView)itemView.findViewById(R.id.totalAmount);
            lotImage = (ImageView)itemView.findViewById(R.id.image_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows the row's current place in the list.
                    int pos = getAdapterPosition();
                    // A lot whose image URL is exactly "" does not open the detail screen; the tap
                    // is ignored.
                    if (lots.get(pos).getImageUrl().equals(""))
                        return;

                    // The lot's fields are passed as string-keyed extras, so renaming a key here
                    // changes what the opened activity receives under that key.
                    Intent intent = new Intent(context, BidandBuyListActivity.class);
                    intent.putExtra("lotId",lots.get(pos).getLotId());
                    intent.putExtra("lotName",lots.get(pos).getLotName());
                    intent.putExtra("totalPrices",lots.get(pos).getTotalAmount());
                    intent.putExtra("discountprices",lots.get(pos).getDiscountAmount());
                    intent.putExtra("bidid",lots.get(pos).getBidId());

                    context.startActivity(intent);
                }
            });
        }
    }
}
