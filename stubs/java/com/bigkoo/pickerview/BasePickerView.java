// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.BasePickerView): the dialog the option
// and time pickers show, with a title, 确定 (reports the choice) and 取消.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;

public abstract class BasePickerView {

    protected final Context context;
    String title;
    int submitColor, cancelColor, bgColor, textColorCenter, textSize;
    private View clickView;
    private AlertDialog dialog;

    BasePickerView(Context context) {
        this.context = context;
    }

    /** shows the picker; the view is handed back to the select listener */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        View content = createContent();
        if (bgColor != 0) {
            content.setBackgroundColor(bgColor);
        }
        // A platform AlertDialog with fixed button texts stands in for the library's own picker
        // panel.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton("确定", (d, which) -> onSubmit(clickView))
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** a wheel in the picker's text colour and size */
    NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Colour and size reach the wheels only on API 29 and up, where NumberPicker gained
        // setTextColor and setTextSize. Below that the wheels keep the theme's look, unlike the
        // library's wheels.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColorCenter != 0) {
                wheel.setTextColor(textColorCenter);
            }
            if (textSize > 0) {
                wheel.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
        }
        return wheel;
    }

    protected abstract View createContent();

    protected abstract void onSubmit(View clickView);
}
