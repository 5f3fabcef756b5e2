/*
 * Lets the user pick a year on a NumberPicker wheel bounded by minYear and maxYear, with cancel
 * and confirm buttons built by RxDialogEditSureCancel's helpers. Nothing here listens to the
 * buttons or dismisses the dialog, so the caller sets listeners on getConfirmView and
 * getCancelView and reads getSelectedYear on confirm.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 选择年份: a wheel from minYear to maxYear (starting at maxYear) with 确定 / 取消.
 */
public class YearPickerDialog extends Dialog {

    private final NumberPicker mPicker;
    private final TextView mConfirm;
    private final TextView mCancel;

    public YearPickerDialog(Context context, int minYear, int maxYear) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mPicker = new NumberPicker(context);
        mPicker.setMinValue(minYear);
        mPicker.setMaxValue(maxYear);
        // The wheel opens on the upper bound: with bounds 10 and 20 it shows 20.
        mPicker.setValue(maxYear);
        root.addView(mPicker);
        // Same helpers as the input dialog, so cancel sits left and confirm right, each half the
        // width.
        mCancel = RxDialogEditSureCancel.button(context, "取消");
        mConfirm = RxDialogEditSureCancel.button(context, "确定");
        root.addView(RxDialogEditSureCancel.buttonRow(mCancel, mConfirm));
        setContentView(root);
    }

    public int getSelectedYear() {
        // Reads the wheel's value at call time, not when a button was tapped.
        return mPicker.getValue();
    }

    public View getConfirmView() {
        return mConfirm;
    }

    public View getCancelView() {
        return mCancel;
    }
}
