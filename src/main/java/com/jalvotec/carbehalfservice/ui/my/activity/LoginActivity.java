/*
 * Login screen with two tab pages, password login and code login, and a register entry on the
 * toolbar. Tapping register opens a dialog that takes a recommender code, typed, pasted from the
 * clipboard or read by scanning. A typed code goes to RecommenderIdPresenter, whose reply in
 * showVerificationCode opens RegisterActivity with the referrer's ids. A scan result comes back
 * through onActivityResult with request code 111 and is parsed here before RegisterActivity is
 * started. Leaving the app from this screen takes a back press that RepeatClickChecker counts as a
 * repeat.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.RecommenderVerificationCodeBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginCodeFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginPasswordFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.RecommenderIdPresenter;
import unnamed.RegexUtils;
import unnamed.RepeatClickChecker;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;
import unnamed.VerificationCodeContract;

/**
 * 登录页面
 */

public class LoginActivity extends ToolbarActivity<RecommenderIdPresenter> implements VerificationCodeContract.VerificationCodeView {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindArray(R.array.tab_title_login)
    String[] mTitles;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    /**
     * The two pages in tab order: index 0 is password login and index 1 is code login, matching
     * mTitles[0] and mTitles[1].
     */
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        fragments = new ArrayList<>();

        fragments.add(new LoginPasswordFragment());//密码登录
        fragments.add(new LoginCodeFragment());//验证码登录
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[1]));

        // setupWithViewPager rebuilds the tabs from the adapter, which is why the titles are set
        // again on the rebuilt tabs just below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(mTitles[0]);
        mTabLayout.getTabAt(1).setText(mTitles[1]);
        //设置标签之间的分割线及间距
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // The first child of TabLayout is taken as the LinearLayout holding the tabs. Dividers go
        // only between tabs, inset by 10 dp converted to pixels.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        linearLayout.setDividerPadding(DisplayUtils.dp2px(10));

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean canBack() {
        // Returns false to the back check of the base toolbar activity.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        mToolbarTitle.setText(R.string.text_login);
        mToolbarRight.setVisibility(View.VISIBLE);
        mToolbarRight.setText(R.string.text_register);
        mToolbarRight.setTextColor(Color.WHITE);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        // A press the checker reports as a repeat exits the whole app through App; any other press
        // only shows the double-press tip.
        if (RepeatClickChecker.isRepeatClick()) {
            App.getInstance().exitApp(true);
        } else {
            ToastUtils.showTip(getString(R.string.double_exit));
        }
    }

    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入推荐人邀请码");
        builder.setIcon(R.mipmap.ic_recommender);
        final View dialogView = View.inflate(this, R.layout.dialog_recommender_verification_code, null);
        builder.setView(dialogView);
        final EditText verificationCode = (EditText) dialogView
                .findViewById(R.id.edt_recommender_verification_code);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String code = verificationCode.getText().toString().trim();
                // The trimmed code must be exactly 8 characters before it is sent. A 7-character
                // entry such as "abc1234" only shows a format tip. A code of the right length goes
                // to the presenter, and the answer arrives in showVerificationCode.
                if (code.length() != 8) {
                    ToastUtils.showInfo("验证码格式不正确");
                } else {
                    mPresenter.loadRecommenderId(code);
                }

            }
        });
        // Cancel needs no action, since AlertDialog dismisses itself after a click on any button
        // set through the builder.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The empty listener makes the builder create the neutral button; its real click handling
        // is attached after show().
        builder.setNeutralButton("粘贴推荐码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = builder.create();
        // Taps outside the dialog do not close it, so a typed code is not lost that way.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 扫描推荐人二维码，结果回到 onActivityResult 的 111
        dialogView.findViewById(R.id.txt_scan_code).setOnClickListener(v -> {
            // The dialog is closed before the scanner starts, because the scan result goes to
            // onActivityResult, not back into this dialog.
            dialog.dismiss();
            startActivityForResult(new Intent(this, ScanerCodeActivity.class), 111);
        });
        // 替换中立按钮的监听，点击粘贴后对话框不关闭
        Button button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // AlertDialog.getButton returns the button only once the dialog has been shown, so this
        // runs after dialog.show().
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clip = (ClipboardManager) getSystemService
                        (Context.CLIPBOARD_SERVICE);
                // An empty clipboard only shows a tip. Otherwise the clipboard text replaces the
                // code field and is checked only when confirm is pressed.
                if (TextUtils.isEmpty(clip.getText())) {
                    ToastUtils.showNotice("请先复制推荐码");
                } else {
                    verificationCode.setText(clip.getText());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, not only the scan, is passed to UMShareAPI first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used to start ScanerCodeActivity from the dialog. A missing
        // Intent or missing extras ends handling without a message.
        if (requestCode == 111) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the scanned text in result_string. Type 2 only gets a
                // failure toast, and any other type is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.showError("无信息");
                    } else {
                        if (result.contains("supplier_id=")) {
                            // Takes the text after "supplier_id=". For "...supplier_id=12&x=5",
                            // query is "12&x=5", supplierIdText is "12" and levelIdText is "5". With no
                            // "&", supplierIdText is query.
                            String query = result.substring(result.indexOf("supplier_id=") + "supplier_id=".length());
                            String supplierIdText = query.contains("&") ? query.substring(0, query.indexOf("&")) : query;
                            int supplierId = 0;
                            // Non-numeric parts fall back to 0, so a query of "abc&x=5" gives
                            // supplierId 0 and levelId 5.
                            if (RegexUtils.isNumeric(supplierIdText)) {
                                supplierId = Integer.valueOf(supplierIdText);
                            }
                            // Registration starts only when the text after supplier_id= contains
                            // another '='. The level id is read after the last '=', so
                            // "12&x=5&y=7" gives levelId 7.
                            if (query.contains("=")) {
                                String levelIdText = query.substring(query.lastIndexOf("=") + 1);
                                int levelId = 0;
                                if (RegexUtils.isNumeric(levelIdText)) {
                                    levelId = Integer.valueOf(levelIdText);
                                }
                                // 推荐人及其级别带去注册
                                RegisterActivity.start(this, supplierId, levelId, null, 0);
                            }
                        } else {
                            ToastUtils.showError("二维码信息有误");
                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showError("解析二维码失败");
                }
            }
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showVerificationCode(ResultDataBean<RecommenderVerificationCodeBean> bean) {
        // On success, registration opens with the supplier, level, merchant and city taken from
        // the reply; on failure, the server's msg is shown.
        if (bean.success) {
            RegisterActivity.start(this, bean.data.supplier_id, bean.data.supplier_level_id, bean.data.merchantid, bean.data.city_id);
        } else {
            ToastUtils.showInfo(bean.msg);
        }
    }
}
