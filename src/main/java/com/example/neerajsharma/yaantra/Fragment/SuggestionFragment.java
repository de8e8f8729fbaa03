/*
 * Lets the retailer write a suggestion and send it. The submit button trims the text and rejects
 * an empty one with an error on the field. Otherwise it posts RegId and the text, shows the
 * reply's Message in the status line, and clears the field only when Status is "1", so a failed
 * send keeps the text for another try.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suggestion, shown through MenuBarFrgmentActivity by NotificationAdapter (a notification asking
 * for one): the retailer's suggestion, sent to the server (ApiConfig.saveCustSuggestionUrl).
 */
public class SuggestionFragment extends SectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
        EditText suggestionText = view.findViewById(R.id.suggestion_text);
        TextView statusText = view.findViewById(R.id.suggestion_status);
        view.findViewById(R.id.suggestion_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, text made only of spaces counts as empty and is rejected.
                String text = suggestionText.getText().toString().trim();
                if (text.isEmpty()) {
                    suggestionText.setError("Please write your suggestion");
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    // put returns the same object, so both keys end up in one body.
                    body.put("RegId", registration(view.getContext())).put("Suggestion", text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                post(view.getContext(), ApiConfig.saveCustSuggestionUrl, body, new ValueHandler<String>() {
                    @Override
                    public void accept(String reply) {
                        try {
                            JSONObject result = new JSONObject(reply);
                            // Message is shown whatever the status is; a reply without Message
                            // shows an empty line.
                            statusText.setText(result.optString("Message"));
                            if (result.optString("Status").equals("1")) {
                                suggestionText.setText("");
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON object leaves both the status line and
                            // the field unchanged.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        return view;
    }
}
