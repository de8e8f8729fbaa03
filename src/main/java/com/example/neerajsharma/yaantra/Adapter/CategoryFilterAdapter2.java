/*
 * Shows each filter type as a button in a single-selection list and, when one is tapped, switches
 * which of seven filter RecyclerViews is on screen. The hosting screen passes in those seven
 * lists, and showFilterList toggles their visibility based on the tapped item's address string. A
 * tap also moves the highlight by updating selectedPosition and redrawing every row. Picking the
 * "Model" type also notifies the host Context through CategoryCallback, which the constructor gets
 * by casting that Context.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MoreFilterActivity;
import com.example.neerajsharma.yaantra.DataType.FilterType;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class CategoryFilterAdapter2 extends RecyclerView.Adapter<CategoryFilterAdapter2.SubCategoryViewHolder> {
    ArrayList<FilterType> items;
    public Context context;
    private CategoryCallback callback;
    /**
     * The seven lists whose visibility this adapter controls; each matching branch of
     * showFilterList leaves exactly one of them VISIBLE and the other six GONE.
     */
    RecyclerView ramList, priceList, brandList, networkList, categoryList, subCategoryList,modelList;

    // Interface to communicate with the Activity
    public interface CategoryCallback {
        /**
         * Called only with true, and only when an item whose address is "Model" is tapped.
         */
        void onModelFilterToggled(boolean isModelFilterOn);
    }

    public CategoryFilterAdapter2(Context context, ArrayList<FilterType> items, RecyclerView brandList, RecyclerView priceList,
                                  RecyclerView networkList, RecyclerView ramList, RecyclerView categoryList, RecyclerView subCategoryList,RecyclerView modelList) {
        this.context = context;
        this.items = items;
        this.priceList = priceList;
        this.brandList = brandList;
        this.networkList = networkList;
        this.ramList = ramList;
        this.categoryList = categoryList;
        this.subCategoryList = subCategoryList;
        this.modelList = modelList;

        // The host Context must implement CategoryCallback; if the cast fails, the error is logged
        // and callback stays null, and construction still completes.
        try {
            callback = (CategoryCallback) context;
        } catch (ClassCastException e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        } catch (Exception e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }


    /**
     * Row holder for one filter type; bind attaches the same click handler to both the button and
     * the row view, so a tap on either one behaves the same.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public Button subCategoryButton;

        public SubCategoryViewHolder(View view) {
            super(view);
            subCategoryButton = (Button) view.findViewById(R.id.subCategory);
        }

        void bind(final int position) {
            subCategoryButton.setText(items.get(position).getName());

            final View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index for the highlight, while
                    // the item lookups below use the position captured when bind ran.
                    // notifyDataSetChanged rebinds every row so that onBindViewHolder repaints
                    // both the old and the new selection.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    // For "Model", the host is told the model filter is on before the model list
                    // is shown; any other address goes straight to showFilterList.
                    if (items.get(position).address.equals("Model")) {
                        callback.onModelFilterToggled(true);
                        showFilterList(items.get(position).getAddress());
                    }
                    else showFilterList(items.get(position).getAddress());

                }
            };
            subCategoryButton.setOnClickListener(clickListener);
            itemView.setOnClickListener(clickListener);
        }

    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list, parent, false);
        return new SubCategoryViewHolder(view);
    }

    /**
     * Index of the highlighted row; it starts at 0, so the first filter type is highlighted before
     * any tap.
     */
    public int selectedPosition = 0;

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.subCategoryButton.setText(items.get(position).getName());
        // Both branches set the background and text colors because holders are reused. For
        // example, after row 2 is tapped, row 2 gets colorPrimary with white text and rows 0 and 1
        // go back to white with black text.
        if (position == selectedPosition) {
            holder.subCategoryButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.subCategoryButton.setTextColor(context.getResources().getColor(R.color.white_color));
        } else {
            holder.subCategoryButton.setBackgroundColor(context.getResources().getColor(R.color.white_color));
            holder.subCategoryButton.setTextColor(context.getResources().getColor(R.color.black_text_color));
        }
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Matches type exactly and case-sensitively against seven names. Each match hides six lists
     * and shows the matching one; a type that matches none leaves all visibility as it was.
     */
    public void showFilterList(String type) {
        if (type.equals("Brand")) {
            // Only the Brand branch writes this static flag on MoreFilterActivity; the other
            // branches leave it unchanged.
            MoreFilterActivity.isBrandFilterShown = true;
            brandList.setVisibility(View.VISIBLE);
            networkList.setVisibility(View.GONE);
            priceList.setVisibility(View.GONE);
            ramList.setVisibility(View.GONE);
            categoryList.setVisibility(View.GONE);
            subCategoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.GONE);
        }

        else if (type.equals("Model")) {
            brandList.setVisibility(View.GONE);
            networkList.setVisibility(View.GONE);
            priceList.setVisibility(View.GONE);
            ramList.setVisibility(View.GONE);
            categoryList.setVisibility(View.GONE);
            subCategoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.VISIBLE);
        }else if (type.equals("Network")) {
            brandList.setVisibility(View.GONE);
            networkList.setVisibility(View.VISIBLE);
            priceList.setVisibility(View.GONE);
            ramList.setVisibility(View.GONE);
            categoryList.setVisibility(View.GONE);
            subCategoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.GONE);
        } else if (type.equals("Category")) {
            brandList.setVisibility(View.GONE);
            networkList.setVisibility(View.GONE);
            priceList.setVisibility(View.GONE);
            ramList.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
            subCategoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.GONE);
        } else if (type.equals("Price")) {
            brandList.setVisibility(View.GONE);
            networkList.setVisibility(View.GONE);
            priceList.setVisibility(View.VISIBLE);
            ramList.setVisibility(View.GONE);
            categoryList.setVisibility(View.GONE);
            subCategoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.GONE);
        } else if (type.equals("RAM")) {
            brandList.setVisibility(View.GONE);
            networkList.setVisibility(View.GONE);
            priceList.setVisibility(View.GONE);
            ramList.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
            subCategoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.GONE);
        } else if (type.equals("SubCategory")) {
            brandList.setVisibility(View.GONE);
            networkList.setVisibility(View.GONE);
            priceList.setVisibility(View.GONE);
            ramList.setVisibility(View.GONE);
            categoryList.setVisibility(View.GONE);
            modelList.setVisibility(View.GONE);
            subCategoryList.setVisibility(View.VISIBLE);
        }
    }
}
