/*
 * Collects free-text feedback and sends it, together with the stored token, to the presenter.
 * initEventAndData watches the text box, keeps the latest text in adviceText and updates a counter
 * of characters left out of 200. The toolbar's right button, labelled submit in onCreate, is
 * enabled only while the box holds text. Its click uploads adviceText, and the reply returns
 * through showResultList or showError.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.AppPrefs;
import unnamed.ResultListContract;
import unnamed.TokenContentPresenter;
import unnamed.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * @description:意见反馈
 */

public class AdviceFeedbackActivity extends ToolbarActivity<TokenContentPresenter> implements ResultListContract.ResultListView {
    /**
     * Base for the counter: typing 15 characters shows 185 left.
     */
    private final int maxLength = 200;
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    @BindView(R.id.edt_advice)
    CustomEditText mEdtAdvice;
    @BindView(R.id.txt_residue)
    TextView mTxtResidue;
    private int residueCount;
    private String adviceText;

    @Override
    protected int getLayout() {
        return R.layout.activity_advice_feedback;
    }

    @Override
    protected void initEventAndData() {
        // The subscription is handed to the presenter's disposables rather than kept here.
        Disposable disposable = RxTextView.textChangeEvents(mEdtAdvice)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(@NonNull TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        adviceText = textViewTextChangeEvent.text().toString();
                        residueCount = maxLength - adviceText.length();
                        mTxtResidue.setText("还可以输入" + residueCount + "字");
                        // An empty box leaves residueCount at 200, which is not below maxLength,
                        // so the button is disabled; any text enables it.
                        mToolbarRight.setEnabled(residueCount < maxLength);
                    }
                });
        mPresenter.addDisposable(disposable);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {
        // The presenter's message is not shown; a fixed retry prompt appears instead.
        ToastUtils.showError("数据错误,请重试");
    }

    @Override
    public void showResultList(ResultListBean bean) {
        // The server's answer is shown; a stored feedback closes the screen.
        if (bean.success) {
            ToastUtils.showSuccess(bean.msg);
            finish();
        } else {
            ToastUtils.showError(bean.msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("意见反馈");
        mToolbarRight.setVisibility(View.VISIBLE);
        mToolbarRight.setText("提交");
    }

    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        // Sends the text from the most recent change event rather than reading the box again.
        mPresenter.uploadContent(AppPrefs.getToken(), adviceText);
    }
}
