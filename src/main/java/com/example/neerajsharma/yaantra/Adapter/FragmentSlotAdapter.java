/*
 * Shows seven rows, each a frame that gets a new ContentFragment on every bind, replacing whatever
 * that frame held. The context must be a MainActivity, because binding casts it to reach the
 * fragment manager. A failing cast or transaction is caught and its stack trace printed, and that
 * row gets no new fragment.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Fragment.ContentFragment;
import com.example.neerajsharma.yaantra.MainActivity;
import com.yaantraretailer.app.R;

public class FragmentSlotAdapter extends RecyclerView.Adapter<FragmentSlotAdapter.SlotHolder> {

    public Context context;
    public View slotView;

    public FragmentSlotAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, final int position) {
        System.out.println("Read Position "+position);
        try {
            FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
            FrameLayout framelayout = holder.framelayout;
            // The frame's id is replaced with the position plus one (1 to 7), so each slot's fragment
            // targets a container id distinct from the other slots.
            framelayout.setId(position + 1);
            ContentFragment fragment = new ContentFragment();
            // replace looks the container up by id, so the frame must carry its new id before this
            // call. commit is asynchronous, so the fragment is attached on a later pass of the
            // main thread.
            fragmentManager.beginTransaction().replace(framelayout.getId(), fragment).commit();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        slotView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_adapter, parent, false);
        return new SlotHolder(slotView);
    }

    @Override
    public int getItemCount() {
        // Fixed at seven rows, which matches the container ids 1 to 7 assigned while binding.
        return 7;
    }

    class SlotHolder extends RecyclerView.ViewHolder {
        FrameLayout framelayout;

        public SlotHolder(View itemView) {
            super(itemView);
            framelayout = itemView.findViewById(R.id.framlayout);
        }
    }
}
