/*
 * A six-digit payment password box: six equal TextViews in a row, plus a StringBuilder holding the
 * entered text. add appends a character and shows a dot in the next box, then calls the listener
 * when the sixth one arrives. remove clears the last box and character. The view takes no typing
 * of its own; add and remove are called from outside.
 */
package com.jalvotec.carbehalfservice.widget.payedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码框: six boxes, one dot per digit typed; the listener gets the password once all six are
 * filled.
 */
public class PayEditText extends LinearLayout {

    /**
     * Both the number of boxes and the password length limit.
     */
    private static final int LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            addView(mBoxes[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void add(String value) {
        // Input beyond six characters is ignored. The dot goes in box length − 1, so the third
        // digit marks box 2. One character per call keeps text and boxes in step.
        if (mPassword.length() < LENGTH) {
            mPassword.append(value);
            mBoxes[mPassword.length() - 1].setText("●");
            // Fires only on the call that reaches six. A remove followed by an add fires it again
            // with the new password.
            if (mPassword.length() == LENGTH && mListener != null) {
                mListener.onInputFinished(mPassword.toString());
            }
        }
    }

    public void remove() {
        if (mPassword.length() > 0) {
            // The box is cleared before the character is deleted, so the index still points at the
            // last one. On an empty password nothing happens.
            mBoxes[mPassword.length() - 1].setText("");
            mPassword.deleteCharAt(mPassword.length() - 1);
        }
    }

    public String getText() {
        return mPassword.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
