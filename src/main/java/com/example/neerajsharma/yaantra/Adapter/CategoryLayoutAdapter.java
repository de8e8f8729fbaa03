/*
 * Shows a list of page sections and hosts each section's own Fragment inside its row. For each
 * bound row, onBindViewHolder gets the host activity's FragmentManager and packs the item's
 * section settings into a JSONObject. It then adds the item's fragment into the row's first child
 * container, with the JSON text as the fragment tag. The view holder constructor gives that
 * container a generated id, which the add call depends on. The context given to the constructor
 * must be a CategoryLayoutActivity because the bind casts it, and any exception during a bind is
 * printed and leaves that row without a fragment.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.CategoryLayoutActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

@Instrumented
public class CategoryLayoutAdapter extends RecyclerView.Adapter<CategoryLayoutAdapter.CategoryViewHolder> {

    public Context context;
    public ArrayList<ItemDetails> items;

    public CategoryLayoutAdapter(Context context,ArrayList<ItemDetails> items){
        this.items =  items;
        this.context = context;
    }

    /**
     * View.generateViewId replaces the layout id when the holder is created, and onBindViewHolder
     * reads it back through the root's first child, so the categoryView container must be that
     * first child.
     */
    class CategoryViewHolder  extends RecyclerView.ViewHolder{
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each row gets its own container, so every section shows in its own row.
            itemView.findViewById(R.id.categoryView).setId(View.generateViewId());
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout_adapter, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        try {
            // If context is any other type, the cast throws ClassCastException, and the catch
            // below only prints it.
            FragmentManager fm = ((CategoryLayoutActivity) context).getSupportFragmentManager();
            // The section fragment is added only once; later binds leave it in place
            Fragment fr = items.get(position).getFragment();
            // A null fragment is not filtered out here; it goes on to the JSON build and the add
            // call.
            if (fr != null) {
                if (fr.isAdded()) {
                    return;
                }
            }

            // The main and second API urls are prefixed with ApiConfig.baseApiUrl; every other value
            // is copied as read. Key names, including "DisplayFormet", are used exactly as
            // written. A null getter result leaves that key out of the object.
            JSONObject json = new JSONObject();
            json.put("SectionName", items.get(position).getSectionName());
            // String concatenation turns a null url into the text "null" after the base, so these
            // two keys are always present. For example, a main url "x" is stored as
            // ApiConfig.baseApiUrl followed by "x".
            json.put("MainAPIUrl", ApiConfig.baseApiUrl + items.get(position).getMainApiUrl());
            json.put("SecondAPIUrl", ApiConfig.baseApiUrl + items.get(position).getSecondApiUrl());
            json.put("MainAPIParam1",items.get(position).getMainApiParam1());
            json.put("MainAPIParam2",items.get(position).getMainApiParam2());
            json.put("MainAPIParam3",items.get(position).getMainApiParam3());
            json.put("MainAPIParam4",items.get(position).getMainApiParam4());
            json.put("MainAPIParam5",items.get(position).getMainApiParam5());
            json.put("SecondAPIParam1",items.get(position).getSecondApiParam1());
            json.put("SecondAPIParam2",items.get(position).getSecondApiParam2());
            json.put("SecondAPIParam3", items.get(position).getSecondApiParam3());
            json.put("SecondAPIParam1value",items.get(position).getSecondApiParam1Value());
            json.put("SecondAPIParam2value",items.get(position).getSecondApiParam2Value());
            json.put("MainAPIParamvalue1",items.get(position).getMainApiParamValue1());
            json.put("MainAPIParamvalue2",items.get(position).getMainApiParamValue2());
            json.put("MainAPIParamvalue3",items.get(position).getMainApiParamValue3());
            json.put("MainAPIParamvalue4",items.get(position).getMainApiParamValue4());
            json.put("MainAPIParamvalue5",items.get(position).getMainApiParamValue5());
            json.put("MainAPIParamvalue6",items.get(position).getMainApiParamValue6());
            json.put("BannerPath", items.get(position).getBannerPath());
            json.put("BackgroundImages", items.get(position).getBackgroundImages());
            json.put("BackgroundImg", items.get(position).getBackgroundImg());
            json.put("DisplayFormet", items.get(position).getDisplayFormat());
            json.put("ImageSize", items.get(position).getImageSize());
            json.put("displayType", items.get(position).getDisplayType());
            json.put("Category", items.get(position).getCategory());

            // The container id comes from the row's first child, and the fragment's tag is set to
            // the JSON text of its settings. commit() schedules the transaction rather than
            // running it at once.
            fm.beginTransaction().add(((ViewGroup) holder.itemView).getChildAt(0).getId(), items.get(position).getFragment() , JSONObjectInstrumentation.toString(json)).commit();
        } catch (IllegalArgumentException ill) {
            ill.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per ItemDetails entry; each entry is one section with one fragment.
        return items.size();
    }
}
