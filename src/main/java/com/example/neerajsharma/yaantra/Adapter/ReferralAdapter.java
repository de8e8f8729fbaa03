/*
 * Lists referral entries, showing each TextHolder's text with an icon. One flag given at
 * construction decides whether the whole list is the user's own shop or coupon entries. In the
 * own-shop case, rows show a user icon and hide the copy button. Otherwise rows show a receipt
 * icon, and the copy button puts the entry's text on the system clipboard and shows a short toast.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.TextHolder;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class ReferralAdapter extends  RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder> {

    public Activity activity;
    public ArrayList<TextHolder> items;
    /**
     * The flag is fixed for the adapter's lifetime, so every row is drawn in the same mode.
     */
    boolean isOwnShop;

    public ReferralAdapter(Activity activity,ArrayList<TextHolder> items,boolean isOwn){
        this.items  = items;
        this.activity= activity;
        this.isOwnShop = isOwn;
    }
    @NonNull
    @Override
    public ReferralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cstm_refer_earn_layout,parent,false);
        return new ReferralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralViewHolder holder, int position) {
           holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ReferralViewHolder extends RecyclerView.ViewHolder{

        TextView shopName;
        ImageView shopImage;
        Button copyButton;
        ReferralViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.myShopName);
            shopImage = itemView.findViewById(R.id.myImage);
            copyButton = itemView.findViewById(R.id.txtcopy);
        }

        void bind(TextHolder val){
            shopName.setText(val.getText());
            // The other branch does not touch visibility, so there the copy button shows as the
            // layout declares it.
            if(isOwnShop){
                shopImage.setImageResource(R.drawable.ar_user);
                copyButton.setVisibility(View.GONE);
            }
            else{
                shopImage.setImageResource(R.drawable.ic_baseline_receipt_24);
                // The listener captures val, and bind sets a new listener each time, so a recycled
                // row copies the text of the entry it was last bound to.
                copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clipboard service is taken from the application context, and the
                        // clip gets an empty label with the entry's text as plain text.
                        ClipboardManager clipboard = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("", val.getText());
                        clipboard.setPrimaryClip(clipData);
                        Toast.makeText(activity,"Coupon code copied",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
