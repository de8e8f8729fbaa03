package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yaantraretailer.app.R;

/**
 * Category page. ApiRequests opens it (accessories, the refurbished/unboxed/pre-owned types when
 * sortSelectionId is not "0", and landing "32") with the "categoryName" and "catrgoryId" extras
 * (the misspelt key is the callers'); the screen shows both.
 */
public class CategoryLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_layout);
        TextView titleView = (TextView) findViewById(R.id.category_layout_title);
        TextView detailView = (TextView) findViewById(R.id.category_layout_detail);
        titleView.setText(getIntent().getStringExtra("categoryName"));
        detailView.setText("Category id: " + getIntent().getStringExtra("catrgoryId"));
    }
}
