package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.neerajsharma.yaantra.Fragment.ToolBarFragment;
import com.yaantraretailer.app.R;

/**
 * Hosts one page under a tool bar. Callers hand the page to showFragment, on a new instance,
 * before they start this activity, which then shows the page it was last handed.
 */
public class MenuBarFrgmentActivity extends AppCompatActivity {
    public static TextView cartCountText;
    private static Fragment pendingFragment;
    private static String pendingTitle = "";
    private boolean created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_bar);
        created = true;
        if (pendingFragment != null) {
            show();
        }
    }

    public void showFragment(Fragment fragment, String title, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        pendingFragment = fragment;
        pendingTitle = title;
        if (created) {
            show();
        }
    }

    private void show() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_bar_toolbar, ToolBarFragment.newInstance(pendingTitle))
                .replace(R.id.menu_bar_content, pendingFragment)
                .commit();
        pendingFragment = null;
    }
}
