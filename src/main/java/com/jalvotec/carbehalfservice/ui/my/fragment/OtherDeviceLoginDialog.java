package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen notice that the account was logged in on another device. The user can only log in
 * again or quit the app.
 */
public class OtherDeviceLoginDialog extends RxDialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("下线通知");
        builder.setMessage("你的账号已被其他设备登录。如非本人操作，则密码可能泄露，建议修改密码");
        builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.start(getActivity());
                // Starts LoginActivity first, then posts FINISH_MainActivity to EventBus
                // subscribers.
                EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_MainActivity));
                dismiss();
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.getInstance().exitApp(true);
                dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Not cancelable, so back and outside taps do nothing; only the two buttons close it. Set on
        // the fragment, which applies its own flag to the dialog.
        setCancelable(false);
        // An application window of OtherDeviceLoginActivity: the system alert type is refused
        // without the draw-over-other-apps grant, and on Android 8 and later.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        return dialog;
    }
}
