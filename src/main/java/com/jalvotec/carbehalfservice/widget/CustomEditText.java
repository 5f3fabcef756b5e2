/*
 * The single TextWatcher added in the constructor stays for the view's whole life. On each edit it
 * calls whatever mListener holds at that moment, and it ignores the before and after events.
 */
package com.jalvotec.carbehalfservice.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The app's text box: an EditText with one replaceable text-change listener (list items reuse
 * the box, so setting a listener drops the previous one).
 */
public class CustomEditText extends AppCompatEditText {

    private OnTextChangedListener mListener;

    public CustomEditText(Context context) {
        // Delegates so that boxes built in code also get the watcher.
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null until a listener is set, and then edits are simply not reported. setText
                // from code also fires this, so a listener set before a list item is bound hears
                // the bound text.
                if (mListener != null) {
                    mListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        mListener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
