/*
 * Supplies a twelve-key numeric pad: digits 1 to 9, then a blank, 0 and another blank. Each call
 * inflates a fresh key view without reusing convertView. The two blank slots show a cross and a
 * tick background instead of text.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yaantraretailer.app.R;

public class KeypadAdapter extends BaseAdapter {
    /**
     * The array order fixes the positions: index 9 is the cross key and index 11 the tick key,
     * both with empty text.
     */
    public String[] keys = new String[] {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", ""
    };

    LayoutInflater inflater;
    Context context;

    public KeypadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View v = inflater.inflate(R.layout.keypad_item, null);
        TextView b = v.findViewById(R.id.key_btn);
        b.setText(keys[position]);
        if (position == 9) {
            ((TextView) v.findViewById(R.id.key_btn)).setBackgroundResource(R.drawable.cross);
        } else if (position==11){
            ((TextView) v.findViewById(R.id.key_btn)).setBackgroundResource(R.drawable.tick);


        } else {
            TextView btnkey = v.findViewById(R.id.key_btn);
            btnkey.setText(keys[position]);
        }
        return v;
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        // Every key reports id 0, so callers tell keys apart by position or by getItem.
        return 0;
    }
}
