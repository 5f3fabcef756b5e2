package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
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
        mPicker.setValue(maxYear);
        root.addView(mPicker);
        LinearLayout buttons = new LinearLayout(context);
        mCancel = button(context, "取消");
        mConfirm = button(context, "确定");
        buttons.addView(mCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public int getSelectedYear() {
        return mPicker.getValue();
    }

    public View getConfirmView() {
        return mConfirm;
    }

    public View getCancelView() {
        return mCancel;
    }
}
