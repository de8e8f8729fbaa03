/*
 * Lists the customer's notifications. onCreateView posts the RegId to trackNotificationUrl and
 * parses the reply array into TextRecord rows. The title then shows whether any notifications came
 * back, and the rows go to a NotificationAdapter. Until the reply arrives, the list has no adapter
 * and the title reads "Notification".
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.NotificationAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.TextRecord;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Notifications, shown through MenuBarFrgmentActivity.showFragment by NotificationClickListener:
 * the customer's notifications from the server, newest first; a notification's picture opens what
 * it points to.
 */
public class NotificationFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public NotificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.notification_fragment_title);
        titleView.setText("Notification");
        RecyclerView list = view.findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        JSONObject body = new JSONObject();
        try {
            // Uses the same registration helper as the section fragments, so the key matches the
            // one other screens send.
            body.put("RegId", SectionFragment.registration(requireContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.trackNotificationUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<TextRecord> items = new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(reply);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                TextRecord item = new TextRecord();
                                item.setTitle(o.optString("Title"));
                                item.setMessage(o.optString("Message"));
                                // An empty Image stays empty instead of becoming
                                // ApiConfig.pendingValue alone; otherwise the path is appended to
                                // that prefix.
                                item.setImageUrl(o.optString("Image").isEmpty() ? "" : ApiConfig.pendingValue + o.optString("Image"));
                                item.setAction(o.optString("Action"));
                                item.setCategory(o.optString("Category"));
                                item.setBrandId(o.optString("BrandId"));
                                item.setSku(o.optString("Sku"));
                                item.setFromPrice(o.optString("FromPrice"));
                                item.setToPrice(o.optString("ToPrice"));
                                item.setSubCategory(o.optString("SubCategory"));
                                items.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Updated before the context check, so the title shows "No notifications"
                        // for an empty or unreadable reply.
                        titleView.setText(items.isEmpty() ? "No notifications" : "Notification");
                        // The reply can arrive after the fragment is detached, when getContext()
                        // is null; the adapter is then skipped.
                        if (getContext() != null) {
                            list.setAdapter(new NotificationAdapter(getContext(), items));
                        }
                        // Returns the reply unchanged; the rows are its only effect.
                        return reply;
                    }
                }));
        return view;
    }
}
