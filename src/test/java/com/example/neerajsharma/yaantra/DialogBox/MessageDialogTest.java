package com.example.neerajsharma.yaantra.DialogBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.yaantraretailer.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    @Test
    public void showsItsMessageAndOkCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity, "Order placed");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("Order placed", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
    }
}
