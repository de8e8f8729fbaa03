/*
 * Lists color choices as selectable rows and reports the picked color name to a ValueConsumer.
 * Each item's color string is split on "~" into a name shown as text and a color value used to
 * tint the image. One selectedPosition field records the last clicked row. Every bind compares
 * against it to choose the row background, and a click updates it and redraws the whole list.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
   public Context context;
   public ArrayList<ItemDetails> items;
   public ValueConsumer listener;
   /**
    * The value -1 means nothing has been picked yet, so no row matches on the first draw.
    */
   public int selectedPosition = -1;

   public ColorAdapter(Context context,ArrayList<ItemDetails> items,ValueConsumer listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
   }

   class ColorViewHolder extends RecyclerView.ViewHolder {
       public ImageView  colorImage;
       public TextView colorText;


       public ColorViewHolder(@NonNull View itemView) {
           super(itemView);
           colorImage = itemView.findViewById(R.id.color_image);
           colorText = itemView.findViewById(R.id.color_text);

       }
   }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_color_adapter,parent,false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
         // Each entry holds the color name and its hex value separated by "~"
         ArrayList<String> str = new ArrayList<String>(Arrays.asList(items.get(position).getColor().split("~")));
          // Parts after the second are ignored, and a string with no "~" sets only the name.
          for(int i=0;i<str.size();i++)
          {
              if(i==0){
                  holder.colorText.setText(str.get(i).toString());
              }
              if(i==1){
                  // Color.parseColor accepts forms such as "#RRGGBB" and throws
                  // IllegalArgumentException for text it does not recognize.
                  int color = Color.parseColor(str.get(i).toString());
                  holder.colorImage.setColorFilter(color);
              }
          }

          if(selectedPosition == position){
              holder.itemView.setBackgroundResource(R.drawable.color_trasperent);
          }
          else{
              holder.itemView.setBackgroundResource(R.drawable.reactangle_background);
          }
          // A new listener is attached on every bind, replacing the one a recycled row had before.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
              selectedPosition = position;

                  // This background lasts only until the rebind that notifyDataSetChanged
                  // triggers, which applies the selected background to this row and the plain one
                  // to the previously selected row. The consumer receives the text currently
                  // shown, which is the name part.
                  holder.itemView.setBackgroundResource(R.drawable.transperent_edit);
                  listener.accept(holder.colorText.getText().toString());
                  notifyDataSetChanged();
              }
          });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
