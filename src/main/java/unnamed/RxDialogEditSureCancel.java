/*
 * Builds a text-input dialog in code: a centered title, an edit box and a row with cancel on the
 * left and confirm on the right. The buttons carry no listeners and nothing here dismisses the
 * dialog, so callers attach click handlers through getSureView and getCancelView, read getEditText
 * and dismiss it themselves. The static button and buttonRow helpers are shared with
 * YearPickerDialog, so both dialogs lay their buttons out alike.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入对话框: a title, a text box and 确定 / 取消; the caller sets the buttons' listeners.
 */
public class RxDialogEditSureCancel extends Dialog {

    private final TextView mTitle;
    private final EditText mEditText;
    private final TextView mSure;
    private final TextView mCancel;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels.
        root.setPadding(32, 32, 32, 16);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        root.addView(mTitle);
        mEditText = new EditText(context);
        root.addView(mEditText);
        // The order buttonRow adds them in decides position: cancel goes in first, so it sits on
        // the left.
        mCancel = button(context, "取消");
        mSure = button(context, "确定");
        root.addView(buttonRow(mCancel, mSure));
        setContentView(root);
    }

    /** A text button as the app's plain dialogs show them. */
    static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Only vertical padding, so the width comes from the row's weights.
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    /** Cancel and confirm side by side, each half the width. */
    static LinearLayout buttonRow(TextView cancel, TextView confirm) {
        LinearLayout buttons = new LinearLayout(cancel.getContext());
        // Zero width with weight 1 on each splits the row's width equally; the row keeps
        // LinearLayout's default horizontal orientation.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return buttons;
    }

    /**
     * An overload taking String that writes into the dialog's own title view; a CharSequence or a
     * resource id still goes to Dialog's window title.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public View getSureView() {
        return mSure;
    }

    public View getCancelView() {
        return mCancel;
    }
}
