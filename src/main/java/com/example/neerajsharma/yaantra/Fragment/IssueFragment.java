/*
 * Shows the issues of the chosen brand and model and books their repair. State is shared through
 * static fields here and in BrandFragment (selectedBrand, selectedIssues, selectedColor,
 * selectedMotherboard), so the brand and modelName must be set before this view is created.
 * onCreateView resets the picks. It fetches issues from repairUrl with Flag "Issue" only when
 * issueList is empty and otherwise reuses the cached list. bookRepair checks the colour and ROM
 * rules, posts Flag "Book" to the same URL and reports the reply in a dialog or toast.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.PhoneIssueAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.MessageDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The phone's issues for the chosen model as tiles (PhoneIssueAdapter), each with its colour and
 * motherboard choices; Next books the repair of the picked issues on the server.
 */
public class IssueFragment extends Fragment {
    /** The model chosen in RepairModelAdapter and the colour picked on its row, if any. */
    public static String modelName = "", colorName = "";
    /** The model's repairable issues, colours ("name~#hex") and motherboard ROMs, from the server. */
    public static ArrayList<ItemDetails> issueList = new ArrayList<>();
    /**
     * Filled by loadIssues together with issueList and cleared with it on every call.
     */
    public static ArrayList<ItemDetails> colors = new ArrayList<>();
    public static ArrayList<String> motherboards = new ArrayList<>();
    /**
     * Static, so it points at the button of the most recently created view, and the booking reply
     * reaches it through the field.
     */
    public static Button nextButton;

    private RecyclerView issueView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue, container, false);
        ((TextView) view.findViewById(R.id.issue_model_name)).setText(BrandFragment.selectedBrand + " " + modelName);
        issueView = (RecyclerView) view.findViewById(R.id.issue_list);
        issueView.setLayoutManager(new LinearLayoutManager(getContext()));
        nextButton = (Button) view.findViewById(R.id.issue_next_button);
        // Starts disabled, since bookRepair itself does not refuse an empty selectedIssues and
        // would post an empty Issues string.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookRepair();
            }
        });
        // Picks from an earlier visit are dropped and the cached issues' selected flags cleared,
        // so the new adapter starts with nothing chosen.
        BrandFragment.selectedIssues.clear();
        BrandFragment.selectedColor = "";
        BrandFragment.selectedMotherboard = "";
        for (ItemDetails issue : issueList) {
            issue.setSelected(false);
        }
        // The issues are cached across visits in a static list and fetched only when it is empty,
        // so a new modelName with an uncleared issueList would show the old model's issues.
        if (issueList.isEmpty()) {
            loadIssues(requireContext(), new Runnable() {
                @Override
                public void run() {
                    // Runs in the reply callback, so the adapter is built only after the static
                    // list has been filled.
                    issueView.setAdapter(new PhoneIssueAdapter(getActivity(), issueList));
                }
            });
        } else {
            issueView.setAdapter(new PhoneIssueAdapter(getActivity(), issueList));
        }
        return view;
    }

    /** Fetches the issues, colours and ROMs of BrandFragment.selectedBrand's modelName, then runs done. */
    public static void loadIssues(Context context, Runnable done) {
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "Issue");
            body.put("RegistrationNo", SectionFragment.registration(context));
            body.put("Brand", BrandFragment.selectedBrand);
            body.put("Model", modelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(ApiConfig.repairUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        issueList.clear();
                        colors.clear();
                        motherboards.clear();
                        try {
                            JSONObject result = new JSONObject(reply);
                            JSONArray issues = result.optJSONArray("Issues");
                            // optJSONArray gives null for a missing key, which this loop condition
                            // turns into zero rows instead of an exception.
                            for (int i = 0; issues != null && i < issues.length(); i++) {
                                JSONObject row = issues.getJSONObject(i);
                                ItemDetails issue = new ItemDetails();
                                issue.setName(row.optString("IssueName"));
                                issue.setPrice(row.optString("Price"));
                                // An empty Image stays empty rather than becoming the bare domain;
                                // "x.png" becomes secondaryDomain + "x.png".
                                issue.setImageUrl(row.optString("Image").isEmpty() ? "" : ApiConfig.secondaryDomain + row.optString("Image"));
                                issue.setColorFlag(row.optString("ColorFlag"));
                                issue.setComingSoonText(row.optString("ComingSoon"));
                                issueList.add(issue);
                            }
                            JSONArray colorRows = result.optJSONArray("Colors");
                            for (int i = 0; colorRows != null && i < colorRows.length(); i++) {
                                ItemDetails color = new ItemDetails();
                                color.setColor(colorRows.getString(i));
                                colors.add(color);
                            }
                            JSONArray roms = result.optJSONArray("Motherboards");
                            for (int i = 0; roms != null && i < roms.length(); i++) {
                                motherboards.add(roms.getString(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // done runs even when parsing failed, so the caller's adapter is set over
                        // whatever rows were read.
                        done.run();
                        return reply;
                    }
                }), new String[0]);
    }

    /** Books the picked issues; a colour-flagged issue needs a colour and "Motherboard" a ROM. */
    private void bookRepair() {
        // The colour picked in this flow wins and the row's colorName is the fallback; with
        // selectedColor "" and colorName "Black", "Black" is booked.
        String color = BrandFragment.selectedColor.isEmpty() ? colorName : BrandFragment.selectedColor;
        for (ItemDetails issue : issueList) {
            // Only selected issues with ColorFlag "1" need a colour; the first unmet check shows a
            // toast and returns before anything is sent.
            if (issue.isSelected() && "1".equals(issue.getColorFlag()) && color.isEmpty()) {
                Toast.makeText(getContext(), "Please select the colour", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The ROM check matches the literal issue name "Motherboard" in selectedIssues.
        if (BrandFragment.selectedIssues.contains("Motherboard") && BrandFragment.selectedMotherboard.isEmpty()) {
            Toast.makeText(getContext(), "Please select the motherboard ROM", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "Book");
            body.put("RegId", SectionFragment.registration(requireContext()));
            body.put("Brand", BrandFragment.selectedBrand);
            body.put("Model", modelName);
            // The issues travel as one comma-joined string, so ["Screen", "Battery"] becomes
            // "Screen,Battery".
            body.put("Issues", android.text.TextUtils.join(",", BrandFragment.selectedIssues));
            body.put("Color", color);
            body.put("Motherboard", BrandFragment.selectedMotherboard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabled while the request is out, so Next cannot send a second booking meanwhile.
        nextButton.setEnabled(false);
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.repairUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        // Re-enabled before parsing, so even an unreadable reply leaves the button
                        // usable while issues remain selected.
                        nextButton.setEnabled(!BrandFragment.selectedIssues.isEmpty());
                        JSONObject result;
                        try {
                            result = new JSONObject(reply);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The fragment may be detached by the time the reply arrives, so
                            // context and activity are checked before anything is shown.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Could not book the repair, please try again", Toast.LENGTH_SHORT).show();
                            }
                            return reply;
                        }
                        // Status "1" shows the server Message in a MessageDialog; any other
                        // status, or a detached activity, falls through to a toast of the same
                        // Message.
                        if (getActivity() != null && "1".equals(result.optString("Status"))) {
                            new MessageDialog(getActivity(), result.optString("Message")).show();
                        } else if (getContext() != null) {
                            Toast.makeText(getContext(), result.optString("Message"), Toast.LENGTH_SHORT).show();
                        }
                        return reply;
                    }
                }), new String[0]);
    }
}
