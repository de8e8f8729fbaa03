/*
 * Shows a server-kept HTML page named by the static ApiConfig.htmlPageReference, which must be set
 * before this view is created. That name is the title and is also posted as PageName to
 * htmlContentUrl. The reply's Data field is rendered as styled text in compact HTML mode. A reply
 * that is not JSON, or a request error, shows a fixed not-available message instead.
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
 * HTML page, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "HTMLPAGE" route
 * and landing "33"), which first store the page reference in ApiConfig.htmlPageReference: the
 * page of that name the server keeps (ApiConfig.htmlContentUrl).
 */
public class HtmlPageFragment extends SectionFragment {

    public HtmlPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_page, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.html_page_fragment_title);
        titleView.setText(ApiConfig.htmlPageReference);
        TextView textView = view.findViewById(R.id.html_page_text);
        JSONObject body = new JSONObject();
        try {
            body.put("PageName", ApiConfig.htmlPageReference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(view.getContext(), ApiConfig.htmlContentUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    // A JSON reply without Data gives an empty string from optString, so the page
                    // shows blank rather than the not-available message.
                    textView.setText(Html.fromHtml(new JSONObject(reply).optString("Data"), Html.FROM_HTML_MODE_COMPACT));
                } catch (JSONException e) {
                    e.printStackTrace();
                    textView.setText("This page is not available");
                }
            }

            @Override
            public void onError(String error) {
                // The error text is not shown; the reader gets the same fixed message as for an
                // unreadable reply.
                textView.setText("This page is not available");
            }
        });
        return view;
    }
}
