/*
 * A number pad built in code. setKeyboardKeys clears the view and lays the keys out as equal-width
 * TextViews, three to a row, inside this vertical LinearLayout. Each tap calls the listener with
 * the key's index and label. The keys can be reset at any time, and the listener is read at tap
 * time, so it may be set before or after the keys.
 */
package com.jalvotec.carbehalfservice.widget.payedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘: the given keys in rows of three; a tap reports the key's position and text.
 */
public class Keyboard extends LinearLayout {

    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(final String[] keys) {
        // Calling this again replaces the old keys instead of adding to them.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indexes 0, 3, 6 and so on. With ten keys the rows hold 3, 3, 3
            // and 1, and the last key fills its row alone, because weight is shared only among a
            // row's own children.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(getContext());
            key.setText(keys[i]);
            key.setGravity(Gravity.CENTER);
            // The padding is in pixels, not dp.
            key.setPadding(0, 24, 0, 24);
            // Copied to a final local so that each key's listener reports its own index.
            final int position = i;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onKeyClick(position, keys[position]);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among its keys.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
