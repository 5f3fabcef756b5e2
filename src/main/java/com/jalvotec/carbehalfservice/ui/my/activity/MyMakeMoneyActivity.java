/*
 * Earnings dashboard. It shows the balance, a formatted total, and two per-level head counts, and
 * links to five related screens. onCreate fills every value with a zero placeholder, then asks the
 * presenter for the wallet and the remaining places. showWallet and showRemainingPlaces overwrite
 * those placeholders when results arrive. onViewClicked routes each bound click to another
 * activity by view id.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.RemaningPlacesBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;

import java.util.List;

import unnamed.AppPrefs;
import unnamed.DisplayUtils;
import unnamed.WalletContract;
import unnamed.WalletPresenter;

public class MyMakeMoneyActivity extends ToolbarActivity<WalletPresenter> implements WalletContract.WalletView {

    /**
     * Index 0 is the community count view and index 1 is the laddie count view. They match list
     * positions 0 and 1 in showRemainingPlaces.
     */
    TextView[] personCountViews;
    @BindView(R.id.txt_remaining)
    TextView mTxtRemaining;
    @BindView(R.id.txt_all_remaining)
    TextView mTxtAllRemaining;
    @BindView(R.id.txt_community_person_number)
    TextView mTxtCommunityPersonNumber;
    @BindView(R.id.txt_laddie_person_number)
    TextView mTxtLaddiePersonNumber;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_make_money;
    }

    @Override
    protected void initEventAndData() {

    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, MyMakeMoneyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_make_money);

        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("账户明细");
        // The array is built before the presenter queries below, because showRemainingPlaces
        // iterates over it.
        personCountViews = new TextView[]{mTxtCommunityPersonNumber, mTxtLaddiePersonNumber};
        // Shows "0" in the total format until showWallet supplies the real rental value.
        mTxtAllRemaining.setText(String.format(getString(R.string.my_all_remaining_format), "0"));
        mPresenter.queryWallet(AppPrefs.getUserId());
        mPresenter.queryRemainingPlaces(AppPrefs.getUserId());

        // Placeholder counts of 0 use fixed level labels. Font sizes come from
        // DisplayUtils.toPx(50) for the number and toPx(30) for the unit and label.
        // showRemainingPlaces rebuilds the same markup with server level names.
        mTxtCommunityPersonNumber.setText(Html.fromHtml("<font color= '#333333' size='" + DisplayUtils.toPx(50) + "'><big><big>" + 0
                + "</big></big></font><font color='#333333' size='" + DisplayUtils.toPx(30) + "'>&nbsp;人</font><br>" +
                "<font color='#999999'size='" + DisplayUtils.toPx(30) + "'>" + "站长" + "</font>"));
        mTxtLaddiePersonNumber.setText(Html.fromHtml("<font color= '#333333' size='" + DisplayUtils.toPx(50) + "'><big><big>" + 0
                + "</big></big></font><font color='#333333' size='" + DisplayUtils.toPx(30) + "'>&nbsp;人</font><br>" +
                "<font color='#999999'size='" + DisplayUtils.toPx(30) + "'>" + "车服小哥" + "</font>"));
    }

    @Override
    public void showError(String msg) {

    }


    /**
     * Each of the five ids gets its click listener in the binding class, and every listener
     * forwards here.
     */
    @OnClick({R.id.toolbar_right, R.id.lyt_withdraw, R.id.lyt_circle, R.id.lyt_serice_friends, R.id.lyt_friend_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                AccountDetailsActivity.start(MyMakeMoneyActivity.this);
                break;
            case R.id.lyt_withdraw:
                //提现
                WithdrawMoneyActivity.start(this);
                break;
            case R.id.lyt_circle:
                MyFriendCircleActivity.start(this);
                break;
            case R.id.lyt_serice_friends:
                //服务好友
                MyServiceFriendActivity.launch(this);
                break;
            case R.id.lyt_friend_circle:
                MyFriendOfFriendCircleActivity.launch(this);
                break;
        }
    }

    @Override
    public void showWallet(WalletBean bean) {
        // The balance is shown as received, while rental is inserted into the total format string.
        mTxtRemaining.setText(bean.balance);
        mTxtAllRemaining.setText(String.format(getString(R.string.my_all_remaining_format), bean.rental));
    }

    @Override
    public void showRemainingPlaces(List<RemaningPlacesBean> list) {
        // The loop runs once per count view, which is twice. The list must therefore hold at least
        // two entries or get throws IndexOutOfBoundsException, and any extra entries are ignored.
        for (int i = 0; i < personCountViews.length; i++) {
            int count = 0;
            // A quantity of -1 is displayed as 0, while any other value is shown unchanged. For
            // example, -1 shows "0 人" and 3 shows "3 人".
            if (list.get(i).quantity == -1) {
                count = 0;
            } else {
                count = list.get(i).quantity;
            }
            personCountViews[i].setText(Html.fromHtml("<font color= '#333333' size='" + DisplayUtils.toPx(50) + "'><big><big>" + count
                    + "</big></big></font><font color='#333333' size='" + DisplayUtils.toPx(30) + "'>&nbsp;人</font><br>" +
                    "<font color='#999999'size='" + DisplayUtils.toPx(30) + "'>" + list.get(i).level_name + "</font>"));
        }
    }
}
