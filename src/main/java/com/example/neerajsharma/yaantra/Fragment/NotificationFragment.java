package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yaantraretailer.app.R;

/**
 * Notifications, shown through MenuBarFrgmentActivity.showFragment by NotificationClickListener.
 * Nothing else is passed, so it shows its heading.
 */
public class NotificationFragment extends Fragment {

    public NotificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.notification_fragment_title);
        titleView.setText("Notification");
        return view;
    }
}
