/*
 * Runs the contact form: two panels switched by two toggles, field checks, and sending the form to
 * ApiConfig.saveRetailerFeedbackUrl. onCreateView looks up every view and hands this fragment to
 * listener objects. The static helpers take the fragment as an argument so that code holding it
 * can reach its private views. Validation is kept in isInputValid and sending in submitForm. The
 * reply text is shown in the status line.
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
 * The contact form on the help page: two panels, the form and the desk's address, swapped by two
 * toggles; the form is checked and sent to the desk (ApiConfig.saveRetailerFeedbackUrl).
 */
public class ContactFragment extends SectionFragment {
    boolean toggleOneActive, toggleTwoActive;
    private View firstLayout, secondLayout;
    private EditText nameText, mobileText, messageText;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        firstLayout = view.findViewById(R.id.contact_first_layout);
        secondLayout = view.findViewById(R.id.contact_second_layout);
        nameText = view.findViewById(R.id.contact_name);
        mobileText = view.findViewById(R.id.contact_mobile);
        messageText = view.findViewById(R.id.contact_message);
        statusText = view.findViewById(R.id.contact_status);
        view.findViewById(R.id.contact_toggle_one).setOnClickListener(new ToggleOneListener(this));
        view.findViewById(R.id.contact_toggle_two).setOnClickListener(new ToggleTwoListener(this));
        view.findViewById(R.id.contact_submit).setOnClickListener(new ValidateAndSubmitListener(this));
        firstLayout.setOnClickListener(new NoOpClickListener(this));
        return view;
    }

    /**
     * A static accessor so code holding only the fragment can reach the private form panel.
     */
    static View getFirstLayout(ContactFragment fragment) {
        return fragment.firstLayout;
    }

    static View getSecondLayout(ContactFragment fragment) {
        return fragment.secondLayout;
    }

    /** A name, a 10-digit mobile number and a message are needed; the first missing one is marked. */
    static boolean isInputValid(ContactFragment fragment) {
        // Checks stop at the first failure, so only one field shows an error at a time.
        if (fragment.nameText.getText().toString().trim().isEmpty()) {
            fragment.nameText.setError("Please enter your name");
            return false;
        }
        // matches tests the whole trimmed text: ten digits starting with 6 to 9. So "9876543210"
        // passes, while "5876543210", a nine-digit number and "+919876543210" fail.
        if (!fragment.mobileText.getText().toString().trim().matches("[6-9][0-9]{9}")) {
            fragment.mobileText.setError("Please enter a 10-digit mobile number");
            return false;
        }
        if (fragment.messageText.getText().toString().trim().isEmpty()) {
            fragment.messageText.setError("Please write your message");
            return false;
        }
        return true;
    }

    /** Sends the form; the desk's reply is shown under it, and a form that went through is emptied. */
    static void submitForm(ContactFragment fragment) {
        JSONObject body = new JSONObject();
        try {
            // Values are trimmed the same way as in the checks, and RegId is the stored
            // registration.
            body.put("RegId", registration(fragment.requireContext()))
                    .put("Name", fragment.nameText.getText().toString().trim())
                    .put("MobileNo", fragment.mobileText.getText().toString().trim())
                    .put("Message", fragment.messageText.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(fragment.requireContext(), ApiConfig.saveRetailerFeedbackUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONObject result = new JSONObject(reply);
                    // The desk's Message is shown whatever the status, so failures are reported
                    // too; a reply that is not JSON leaves the status line unchanged.
                    fragment.statusText.setText(result.optString("Message"));
                    // Only Status "1" clears the fields; any other status keeps the typed text for
                    // another try.
                    if (result.optString("Status").equals("1")) {
                        fragment.nameText.setText("");
                        fragment.mobileText.setText("");
                        fragment.messageText.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
