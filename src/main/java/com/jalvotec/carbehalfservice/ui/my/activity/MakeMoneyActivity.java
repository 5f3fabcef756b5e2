/*
 * Web-page screen whose title and address come from the launching Intent, with a toolbar button
 * that shows the user's stored recommendation code. start writes the mUrl and mTitle extras,
 * parseIntent reads them back, and BaseWebActivity gets them through getWebUrl and getWebTitle.
 * The activity adds itself to App on create and removes itself on destroy.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.view.webview.BaseWebActivity;

import unnamed.AppPrefs;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

/**
 * 赚钱
 */

public class MakeMoneyActivity extends BaseWebActivity implements View.OnClickListener {
    private String title;
    private String url;
    private TextView toolbarRightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so title and url are already set if the base
        // class asks for them while it is creating.
        parseIntent();
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so App's list of activities stays current.
        App.getInstance().addActivity(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorTheme), 0);
        toolbarRightView = (TextView) findViewById(R.id.toolbar_right);
        toolbarRightView.setText("邀请码");
        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setOnClickListener(this);
    }

    private void parseIntent() {
        // Without an Intent, title and url stay null.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("mTitle");
            url = getIntent().getStringExtra("mUrl");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }

    @Override
    public String getWebTitle() {
        return title;
    }

    @Override
    public String getWebUrl() {
        return url;
    }

    public static void start(Context mContext, String mUrl, String mTitle) {
        Intent intent = new Intent(mContext, MakeMoneyActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("mTitle", mTitle);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only toolbar_right is handled; this activity is that view's click listener.
        switch (view.getId()) {
            case R.id.toolbar_right:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("我的推荐码");
                builder.setIcon(R.mipmap.ic_verification_code);
                final View dialogView = View.inflate(this, R.layout.dialog_verification_code, null);
                final TextView codeView = (TextView) dialogView.findViewById(R.id.txt_verification_code);
                // The code shown here comes from AppPrefs.
                codeView.setText(AppPrefs.getVerificationCode());
                builder.setView(dialogView);
                builder.setPositiveButton("复制推荐码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clip = (ClipboardManager) getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        // Copies the code shown in the dialog, which is the stored code, to the
                        // clipboard.
                        clip.setText(codeView.getText());
                        ToastUtils.showNotice("已成功复制推荐码");
                    }
                });
                builder.show();
                break;
        }
    }
}
