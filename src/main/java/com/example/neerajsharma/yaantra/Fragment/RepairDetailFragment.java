/*
 * Shows one model's repair prices. The title joins BrandFragment.selectedBrand and
 * IssueFragment.modelName. IssueFragment.loadIssues is given a callback that turns
 * IssueFragment.issueList into one text block. The Book button hands a new IssueFragment titled
 * "Repair" to MenuBarFrgmentActivity.showFragment and then starts that activity.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.yaantraretailer.app.R;

/**
 * A model's repair detail, opened by RepairModelAdapter with IssueFragment.modelName set and
 * IssueFragment.issueList emptied: loads the model's issues and lists each with its price. Book
 * opens IssueFragment to pick the issues, colour and motherboard.
 */
public class RepairDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_detail, container, false);
        ((TextView) view.findViewById(R.id.repair_model_name)).setText(BrandFragment.selectedBrand + " " + IssueFragment.modelName);
        TextView priceList = (TextView) view.findViewById(R.id.repair_price_list);
        // Nothing is listed until the callback runs, and it reads the static
        // IssueFragment.issueList as it stands at that moment.
        IssueFragment.loadIssues(requireContext(), new Runnable() {
            @Override
            public void run() {
                // Each issue becomes one line: its coming-soon text when it has one, else its
                // price, as in "Screen: ₹ 1500". The trim drops the last newline, and an empty
                // list gives the fallback message.
                StringBuilder lines = new StringBuilder();
                for (ItemDetails issue : IssueFragment.issueList) {
                    lines.append(issue.getName()).append(": ")
                            .append(issue.getComingSoonText().isEmpty() ? "₹ " + issue.getPrice() : issue.getComingSoonText()).append('\n');
                }
                priceList.setText(lines.length() == 0 ? "No repairs listed for this model" : lines.toString().trim());
            }
        });
        view.findViewById(R.id.repair_book_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuBarFrgmentActivity().showFragment(new IssueFragment(), "Repair", null);
                startActivity(new Intent(getContext(), MenuBarFrgmentActivity.class));
            }
        });
        return view;
    }
}
