/*
 * Shows the signed-in customer's profile: the view is returned at once, and a request carrying the
 * stored RegId is started to ApiConfig.loginRegistrationUrl. The reply handler fills the details
 * text and passes the background image address to ProfileBackgroundLoader. A button opens
 * DocumentUploadActivity for the KYC documents. Nothing is cached, so each new view asks the
 * server again.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.Activity.DocumentUploadActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * "My Profile": the signed-in customer's details from the server over the customer's background
 * picture, with the way to the KYC documents.
 */
public class ProfileFragment extends Fragment {
    View backgroundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        backgroundView = view.findViewById(R.id.profile_background);
        TextView details = view.findViewById(R.id.profile_details);
        view.findViewById(R.id.profile_documents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DocumentUploadActivity.class));
            }
        });
        JSONObject body = new JSONObject();
        try {
            // registration reads "registrationKey" from the Customerdetail preferences and gives
            // an empty string when none was stored, so a signed-out user still sends a request.
            body.put("RegId", SectionFragment.registration(requireContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body travels in the ServiceRequest constructor, so execute gets no arguments; the
        // reply is handled in the transform override below.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.loginRegistrationUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        try {
                            JSONObject c = new JSONObject(reply);
                            // A reply that parses but has no RegistrationNo, and one that is not
                            // JSON at all (the catch below), both show the same sign-in prompt,
                            // and neither loads a background.
                            if (!c.has("RegistrationNo")) {
                                details.setText("Sign in to see your profile");
                                return reply;
                            }
                            // Address parts come joined by underscores, so "12 Main Road_Sector 4"
                            // shows as "12 Main Road, Sector 4", followed by the pin code.
                            details.setText(c.optString("Name") + "\n" + c.optString("ShopName") + "\nRegistration No : "
                                    + c.optString("RegistrationNo") + "\nMobile : " + c.optString("MobileNo") + "\nEmail : "
                                    + c.optString("Email") + "\nAddress : " + c.optString("Address").replace("_", ", ") + ", "
                                    + c.optString("PinCode") + "\nGST : " + c.optString("GSTNo") + "\nKYC : " + c.optString("KycStatus"));
                            // The image name is always prefixed with ApiConfig.pendingValue;
                            // unlike SectionFragment.imageUrl, this does not keep an absolute
                            // address as it is.
                            new ProfileBackgroundLoader(ProfileFragment.this).execute(ApiConfig.pendingValue + c.optString("BackgroundImage"));
                        } catch (JSONException e) {
                            details.setText("Sign in to see your profile");
                        }
                        return reply;
                    }
                }));
        return view;
    }

    /**
     * Downloads the image at the given address; a failed download gives null.
     */
    class BitmapLoadTask extends SectionFragment.ImageTask {
    }
}
