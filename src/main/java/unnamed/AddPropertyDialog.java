/*
 * A BaseDialog that builds its content in the constructor from a key field, a value field and
 * confirm and cancel text views. Each one is exposed through a getter, so the caller attaches
 * listeners and reads the input. showType turns the dialog into image or file mode by hiding the
 * value field and relabelling the confirm button.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

/**
 * 添加属性弹窗
 */
public class AddPropertyDialog extends BaseDialog {
    private TextView sureButton, cancelButton;
    private CustomEditText keyEdit, valueEdit;

    public AddPropertyDialog(Activity context) {
        super(context);
        initView();
    }

    /**
     * 显示不同类型的属性
     */
    public void showType(int type) {
        // Type 1 means image and type 2 means file. Any other value changes nothing. Neither
        // branch makes the value field visible again, so a later call with another type leaves it
        // hidden.
        if (type == 1) {
            valueEdit.setVisibility(View.GONE);
            sureButton.setText(R.string.select_image);
        }
        if (type == 2) {
            valueEdit.setVisibility(View.GONE);
            sureButton.setText(R.string.select_file);
        }
    }

    /**
     * 获取属性名输入框
     */
    public CustomEditText getKeyEdit() {
        return this.keyEdit;
    }

    /**
     * 获取属性值输入框
     */
    public CustomEditText getValueEdit() {
        return this.valueEdit;
    }

    /**
     * 确定按钮
     */
    public TextView getSureButton() {
        return this.sureButton;
    }

    /**
     * 取消按钮
     */
    public TextView getCancelButton() {
        return this.cancelButton;
    }

    private void initView() {
        // The views are found on the inflated view itself, so all four fields are set as soon as
        // the constructor returns, before the dialog is shown.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_property, null);
        this.sureButton = (TextView) view.findViewById(R.id.txt_sure);
        this.cancelButton = (TextView) view.findViewById(R.id.txt_cancle);
        this.keyEdit = (CustomEditText) view.findViewById(R.id.edt_key);
        this.valueEdit = (CustomEditText) view.findViewById(R.id.edt_value);
        setContentView(view);
    }
}
