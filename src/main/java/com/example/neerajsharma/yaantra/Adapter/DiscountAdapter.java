/*
 * Lists discount ranges as tiles, each labelled with its minimum and maximum percentage and
 * showing one shared banner image taken from BannerFragment2. A tap saves BannerFragment2's
 * address text to the "Customerdetail" preferences and to ApiConfig.bidStatus and empties the
 * shared log buffer. It then builds a JSON request body for the tapped range and opens
 * ModelListActivity with BannerFragment2.discountUrl and that body as extras. The adapter reads
 * BannerFragment2's static fields at bind and tap time, so that fragment has to set them before
 * tiles are shown or tapped.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BannerFragment2;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder> {
    Context context;
    /**
     * The empty list created here is replaced by the constructor argument.
     */
    List<ItemDetails> items=new ArrayList<>();

    public DiscountAdapter(Context context, ArrayList<ItemDetails> data) {
        this.context= context;
        this.items=data;
    }




    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_layout2, parent, false);
       return new DiscountViewHolder(v);


    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        // With min 10 and max 30 the label reads "10-30%" followed by a new line and " Off".
        holder.titleText.setText(items.get(position).getMinDiscount() + "-"+items.get(position).getMaxDiscount() + "%"  + "\n Off");

        // All tiles load the same static URL; TextUtils.isEmpty treats null as empty, so a null or
        // empty URL shows the placeholder instead.
        if (!TextUtils.isEmpty(BannerFragment2.bannerImageUrl)){

            AppUtils.loadImage(context,holder.brandImage, BannerFragment2.bannerImageUrl);
        }
        else {
            holder.brandImage.setImageResource(R.drawable.ic_no_brand);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class  DiscountViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandImage;
        TextView titleText;
        public RelativeLayout backgroundLayout;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.txt);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.layout_back_ground);
            brandImage=itemView.findViewById(R.id.imageview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    int position = getAdapterPosition();

                    // Writes the address currently typed in BannerFragment2 under
                    // "addresstoolkey".
                    SharedPreferences.Editor editor = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit();
                    editor.putString("addresstoolkey",BannerFragment2.addressText.getText().toString());
                    // commit writes synchronously, so the value is stored before the next activity
                    // is started.
                    editor.commit();
                    ApiConfig.bidStatus = BannerFragment2.addressText.getText().toString();
                    StringBuffer logBuffer = ApiConfig.logBuffer;
                    // Deleting from 0 to the current length empties the shared buffer in place,
                    // leaving the same object referenced by ApiConfig.logBuffer.
                    logBuffer.delete(0,logBuffer.length());

                    String url1 =BannerFragment2.discountUrl;
                    JSONObject jsonObject=new JSONObject();
                    try {
                        // The body asks for page 1 with 10 results for the tapped range, with an
                        // empty Sku and Type "Discount".
                        jsonObject.put("MinDiscount",items.get(position).getMinDiscount());
                        jsonObject.put("MaxDiscount",items.get(position).getMaxDiscount());
                        jsonObject.put("Sku","");
                        jsonObject.put("Type","Discount");
                        jsonObject.put("PageIndex",1);
                        jsonObject.put("PageSize",10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON body travels as a string under "data" and the endpoint under "url".
                    Intent intent=new Intent(context, ModelListActivity.class);
                    intent.putExtra("fragment","fragment");
                    intent.putExtra("url",url1);
                    intent.putExtra("data", jsonObject.toString());
                    context.startActivity(intent);


                }
            });
        }
    }
}
