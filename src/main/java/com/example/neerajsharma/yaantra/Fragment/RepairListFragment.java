/*
 * Shows the repair brands in a three-column grid. Each new view resets brandSelected and sets
 * repairSelected from whether IssueFragment.modelName is set. It then asks
 * BookRepairFragment.loadBrands for rows, whose brand names fill a BrandAdapter2.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BrandAdapter2;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

/**
 * Opened by RepairModelAdapter once a model and its colour are picked (repairSelected): lists the
 * repair brands with BrandAdapter2, whose pick (brandSelected) opens IssueFragment.
 */
public class RepairListFragment extends Fragment {
    /**
     * Static flags, readable outside this class. brandSelected starts false on every new view, and
     * repairSelected is true only when a model name is already set, so "" gives false.
     */
    public static boolean brandSelected, repairSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_list, container, false);
        brandSelected = false;
        repairSelected = !TextUtils.isEmpty(IssueFragment.modelName);
        RecyclerView brandView = (RecyclerView) view.findViewById(R.id.repair_brand_list);
        brandView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BookRepairFragment.loadBrands(requireContext(), new ValueConsumer<ArrayList<ItemDetails>>() {
            @Override
            public void accept(ArrayList<ItemDetails> rows) {
                // Each row's brand name goes into the name of a fresh item, so the adapter gets
                // items that carry only a name.
                ArrayList<ItemDetails> brands = new ArrayList<>();
                for (ItemDetails row : rows) {
                    ItemDetails brand = new ItemDetails();
                    brand.setName(row.getBrandName());
                    brands.add(brand);
                }
                brandView.setAdapter(new BrandAdapter2(getActivity(), brands));
            }
        });
        return view;
    }
}
