package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;
import android.widget.RadioGroup;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.yaantraretailer.app.R;

class PaymentRadioListener implements RadioGroup.OnCheckedChangeListener
{
    final GenerateTicketActivity ticketActivity;
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Reads the group's current checked id rather than checkedId. Only radioYes and radioNo
        // change paymentDone; any other button leaves it as it was.
        int selectedId = ticketActivity.paymentRadioGroup.getCheckedRadioButtonId();
        View v = ticketActivity.paymentRadioGroup.findViewById(selectedId);
        if(v.getId() == R.id.radioYes)
        {
            ApiConfig.paymentDone = "Yes";
        } else if(v.getId() == R.id.radioNo)
        {
            ApiConfig.paymentDone = "No";
        }

    }
PaymentRadioListener(GenerateTicketActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
