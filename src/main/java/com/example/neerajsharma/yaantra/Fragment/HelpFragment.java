/*
 * Builds the Help page from a fixed title, two contact buttons and an embedded contact form. The
 * dial button opens the dialer with support_phone as a tel: number. The mail button opens a mail
 * app addressed to support_email. ContactFragment is placed into help_contact_container as a child
 * fragment.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Help, shown through MenuBarFrgmentActivity.showFragment by HelpClickListener: call or mail the
 * support desk, or write to it through the contact form below.
 */
public class HelpFragment extends Fragment {

    public HelpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.help_fragment_title);
        titleView.setText("Help");
        view.findViewById(R.id.help_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number and leaves placing the call to the user, so
                // no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.support_phone), null)));
            }
        });
        view.findViewById(R.id.help_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))));
            }
        });
        // Uses replace rather than add, so building this view again swaps the form in the
        // container instead of stacking a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.help_contact_container, new ContactFragment()).commit();
        return view;
    }
}
