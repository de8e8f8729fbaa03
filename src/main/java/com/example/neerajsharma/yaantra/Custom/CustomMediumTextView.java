package com.example.neerajsharma.yaantra.Custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the medium weight of the system font.
 */
public class CustomMediumTextView extends AppCompatTextView {
    public CustomMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
