package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.util.AppUtils;
import com.yaantraretailer.app.R;

/**
 * A category's image full screen. OpenCategoryImageClickListener opens it with the image URL under
 * "image" and the category name under "category"; the close button returns.
 */
public class CategoryImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_view);
        String category = getIntent().getStringExtra("category");
        ((TextView) findViewById(R.id.category_image_title)).setText(category == null ? "" : "Category " + category.toUpperCase());
        String image = getIntent().getStringExtra("image");
        AppUtils.loadImage(this, (ImageView) findViewById(R.id.category_image), String.valueOf(image));
        findViewById(R.id.category_image_close).setOnClickListener(new CategoryImageCloseClickListener(this));
    }
}
