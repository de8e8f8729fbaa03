/*
 * Shows the signed-in customer's tickets in a list. onCreateView wires the list, its adapter and
 * the filter button, then calls loadTickets. loadTickets posts the filter values and refills the
 * ticket list from the reply. The static setters let other classes in the package change the
 * stored date parts, request id and order number before loadTickets runs again.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.TicketModule.Adapter.TicketTrackAdapter;
import com.example.neerajsharma.yaantra.TicketModule.Model.TicketDetail;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The customer's tickets from the server (trackTicketUrl), narrowed by the filter dialog that
 * FilterDialogClickListener builds: a from and to date, a request id and an order number. Each row
 * opens the ticket's track.
 */
public class TicketListFragment extends Fragment {
    /**
     * The "Customerdetail" preferences, opened in onCreateView; loadTickets reads the registration
     * key from it, so it must be set before the first load.
     */
    SharedPreferences prefs;
    RecyclerView resultsView;
    TextView emptyView;
    TicketTrackAdapter trackAdapter;
    /**
     * Handed to the adapter when the adapter is made; each reply clears it, adds the parsed rows
     * and passes it to the adapter again through setItems.
     */
    ArrayList<TicketDetail> ticketItems = new ArrayList<>();

    AlertDialog filterDialog;
    EditText filterEdit, orderIdEdit;
    LinearLayout fromDateLayout, toDateLayout;
    TextView fromDateView, toDateView;
    Button okButton;
    Calendar calendar;
    /**
     * Written only through storeYear, storeMonth and storeDay.
     */
    int year, month, day;

    /** Today as dd-MM-yyyy, shown in both date fields until a search has run. */
    String defaultDate = "";
    /**
     * Written through setRequestId and setOrderNo; loadTickets trims both when sending, so " 42 "
     * goes out as "42".
     */
    String requestId = "", orderNo = "";
    /** Dates as shown (dd-MM-yyyy) and as sent (MM-dd-yyyy); an empty value leaves that end open. */
    String fromDateDisplay = "", fromDateValue = "", toDateValue = "";
    String savedFromDateDisplay = "", savedToDateDisplay = "", savedFromDateValue = "", savedToDateValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_list, container, false);
        // Opened before loadTickets below, which reads the registration key from these
        // preferences.
        prefs = requireContext().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // Locale.US keeps the formatted digits in ASCII whatever the device's language is.
        defaultDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        resultsView = (RecyclerView) view.findViewById(R.id.ticket_list);
        emptyView = (TextView) view.findViewById(R.id.ticket_empty_text);
        resultsView.setLayoutManager(new NonScrollingLayoutManager(this, getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is attached before the first load, so the reply's rows have a view to land
        // in.
        trackAdapter = new TicketTrackAdapter(getActivity(), ticketItems);
        resultsView.setAdapter(trackAdapter);
        view.findViewById(R.id.ticket_filter_button).setOnClickListener(new FilterDialogClickListener(this));
        // Loads at once with the filters as they stand; on first creation the dates, request id
        // and order number are all empty.
        loadTickets(this);
        return view;
    }

    static void storeYear(TicketListFragment fragment, int year) {
        fragment.year = year;
    }

    static void storeMonth(TicketListFragment fragment, int month) {
        fragment.month = month;
    }

    static void storeDay(TicketListFragment fragment, int day) {
        fragment.day = day;
    }

    static void setRequestId(TicketListFragment fragment, String requestId) {
        fragment.requestId = requestId;
    }

    static void setOrderNo(TicketListFragment fragment, String orderNo) {
        fragment.orderNo = orderNo;
    }

    /**
     * Posts the customer's RegId with the current dates, request id and order number and shows the
     * tickets the server sends back.
     */
    static void loadTickets(TicketListFragment fragment) {
        JSONObject body = new JSONObject();
        try {
            // With no stored registration key, RegId is sent as an empty string.
            body.put("RegId", fragment.prefs.getString("registrationKey", ""));
            body.put("FromDate", fragment.fromDateValue);
            body.put("ToDate", fragment.toDateValue);
            body.put("RequestId", fragment.requestId.trim());
            body.put("OrderNo", fragment.orderNo.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs ApiService's ServiceRequest for the track URL through New Relic's AsyncTask
        // instrumentation, with no extra task parameters.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(fragment.requireContext()).new ServiceRequest(ApiConfig.trackTicketUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        // Cleared first, so rows from an earlier search never mix with this
                        // reply's rows.
                        fragment.ticketItems.clear();
                        try {
                            // A reply that is not a JSON array throws here and leaves the list
                            // empty. A bad row part way through throws at that row and keeps the
                            // rows already added. For example, an array of two row objects yields
                            // two tickets, and "[]" yields none.
                            JSONArray rows = new JSONArray(reply);
                            for (int i = 0; i < rows.length(); i++) {
                                fragment.ticketItems.add(new TicketDetail(rows.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fragment.trackAdapter.setItems(fragment.ticketItems);
                        // The empty text shows exactly when no ticket was parsed, as for "[]" or
                        // an unreadable reply.
                        fragment.emptyView.setVisibility(fragment.ticketItems.isEmpty() ? View.VISIBLE : View.GONE);
                        // The reply is returned unchanged; its tickets have already gone to the
                        // adapter.
                        return reply;
                    }
                }), new String[0]);
    }
}
