/*
 * A dialog that shows an order form with customer name and phone fields and an order-type row,
 * widens its window to the full screen width, and sends clicks from the order button, the cancel
 * button and the order-type row to one listener given by the caller. The caller tells the views
 * apart inside that listener and reads the public fields. Those fields stay null until onCreate
 * runs, which happens when the dialog is first shown or created.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;

public class AKeyOrderDialog extends Dialog {

	public LinearLayout orderTypeLayout;
	public TextView orderTypeText;
	public EditText customerNameEdit;
	public EditText customerPhoneEdit;
	private Button orderButton;
	private Button cancelButton;
	private View.OnClickListener clickListener;
	Activity activity;

	/**
	 * The activity is kept only for its WindowManager, which onCreate uses to read the screen
	 * width.
	 */
	public AKeyOrderDialog(Activity context, View.OnClickListener clickListener) {
		super(context);
		this.activity = context;
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_a_key_order);
		orderTypeLayout = (LinearLayout) findViewById(R.id.lyt_order_type);
		customerNameEdit = (EditText) findViewById(R.id.edt_customer_name);
		customerPhoneEdit = (EditText) findViewById(R.id.edt_customer_phone);
		orderTypeText = (TextView) findViewById(R.id.txt_order_type);

		//取得窗口属性
		Window dialogWindow = getWindow();
		WindowManager manager = activity.getWindowManager();
		Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Multiplying by 1 keeps the full display width; for example, a display 1080 pixels wide
		// gives p.width 1080. The height keeps the value the window already had.
		p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕的1
		dialogWindow.setAttributes(p); //设置生效

		orderButton = (Button) findViewById(R.id.btn_a_key_order);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		// The same listener serves all three views, so it must check the view or its id to know
		// which was clicked.
		orderButton.setOnClickListener(this.clickListener);
		cancelButton.setOnClickListener(this.clickListener);
		orderTypeLayout.setOnClickListener(this.clickListener);

		// The back key can dismiss the dialog.
		setCancelable(true);
	}

}
