/*
 * Shows the terms and conditions. It sets the title from a string resource, posts an empty JSON
 * body to the terms address, and renders the reply's Data field as HTML in the text view.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Terms, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (landing "31") with
 * R.string.term as its title: the terms the server keeps (ApiConfig.termsAndConditionsUrl).
 */
public class TermsFragment extends SectionFragment {

    public TermsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.terms_fragment_title);
        titleView.setText(getString(R.string.term));
        TextView textView = view.findViewById(R.id.terms_text);
        post(view.getContext(), ApiConfig.termsAndConditionsUrl, new JSONObject(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // FROM_HTML_MODE_COMPACT separates block elements with single line breaks, and
                    // this overload of fromHtml needs API level 24. A missing Data field gives
                    // empty text.
                    textView.setText(Html.fromHtml(new JSONObject(reply).optString("Data"), Html.FROM_HTML_MODE_COMPACT));
                } catch (JSONException e) {
                    // A reply that is not a JSON object leaves the text view empty.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
