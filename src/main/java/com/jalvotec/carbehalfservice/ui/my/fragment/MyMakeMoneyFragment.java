/*
 * Shows the user's earnings screen: the wallet balance, a formatted total, and a head count for
 * each of two member levels. onViewCreated fills every view with zero placeholders and then asks
 * the presenter for the wallet and the remaining places. The presenter answers through showWallet
 * and showRemainingPlaces, which overwrite those placeholders. Taps on the withdraw row, the
 * circle rows and the toolbar's right label open the matching activity.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.model.bean.RemaningPlacesBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;
import com.jalvotec.carbehalfservice.ui.my.activity.AccountDetailsActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyFriendCircleActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyFriendOfFriendCircleActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyServiceFriendActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.WithdrawMoneyActivity;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.AppPrefs;
import unnamed.WalletContract;
import unnamed.WalletPresenter;

public class MyMakeMoneyFragment extends BaseFragment<WalletPresenter> implements WalletContract.WalletView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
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
    /**
     * Index 0 is mTxtCommunityPersonNumber and index 1 is mTxtLaddiePersonNumber.
     * showRemainingPlaces matches these to list entries by position, so the order must stay as
     * built in onViewCreated.
     */
    TextView[] personNumberViews;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_make_money;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbarTitle.setText(R.string.my_make_money);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("账户明细");

        personNumberViews = new TextView[]{
                mTxtCommunityPersonNumber,
                mTxtLaddiePersonNumber
        };

        // The total reads "0" until showWallet delivers the real value.
        mTxtAllRemaining.setText(String.format(getString(R.string.my_all_remaining_format), "0"));

        // Both requests go out with the same stored user id. Their results come back through
        // showWallet and showRemainingPlaces.
        mPresenter.queryWallet(AppPrefs.getUserId());
        mPresenter.queryRemainingPlaces(AppPrefs.getUserId());


        // This is the same markup showRemainingPlaces builds: the count in a larger font sized by
        // toPx(50), the unit at toPx(30), and a grey label on a second line. Here the count is
        // zero and the label is fixed until data arrives.
        mTxtCommunityPersonNumber.setText(Html.fromHtml("<font color= '#333333' size='" + DisplayUtils.toPx(50) + "'>" + "<big><big>" + "0" + "</big></big>" + "</font>" + "<font color='#333333' size='" + DisplayUtils.toPx(30) + "'>&nbsp;人</font>" + "<br>" + "<font color='#999999'size='" + DisplayUtils.toPx(30) + "'>站长</font>"));

        mTxtLaddiePersonNumber.setText(Html.fromHtml("<font color= '#333333' size='" + DisplayUtils.toPx(50) + "'>" + "<big><big>" + "0" + "</big></big>" + "</font>" + "<font color='#333333' size='" + DisplayUtils.toPx(30) + "'>&nbsp;人</font>" + "<br>" + "<font color='#999999'size='" + DisplayUtils.toPx(30) + "'>车服小哥</font>"));
    }

    @Override
    public void showRemainingPlaces(List<RemaningPlacesBean> remaningPlaces) {
        // The loop runs over the two views, not over the list, so the list must hold at least two
        // entries, ordered to match personNumberViews. Each entry supplies its own label through
        // level_name.
        for (int i = 0; i < personNumberViews.length; i++) {
            // A quantity of -1 is shown as 0. For example, -1 shows "0" and 7 shows "7".
            int quantity = remaningPlaces.get(i).quantity == -1 ? 0 : remaningPlaces.get(i).quantity;
            personNumberViews[i].setText(Html.fromHtml("<font color= '#333333' size='" + DisplayUtils.toPx(50) + "'>"
                    + "<big><big>" + quantity + "</big></big>" + "</font>"
                    + "<font color='#333333' size='" + DisplayUtils.toPx(30) + "'>&nbsp;人</font>" + "<br>"
                    + "<font color='#999999'size='" + DisplayUtils.toPx(30) + "'>" + remaningPlaces.get(i).level_name + "</font>"));
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showWallet(WalletBean bean) {
        // The balance string goes into the view as it is. The rental value is placed into the
        // total's format string.
        mTxtRemaining.setText(bean.balance);
        mTxtAllRemaining.setText(String.format(getString(R.string.my_all_remaining_format), bean.rental));
    }

    @OnClick({R.id.lyt_withdraw, R.id.lyt_circle, R.id.toolbar_right,
            R.id.lyt_serice_friends,
            R.id.lyt_friend_circle})
    public void onViewClicked(View view) {
        // The layout id of the tapped view picks the screen to open. Every target gets the hosting
        // activity as its context.
        switch (view.getId()) {
            case R.id.lyt_withdraw:
                WithdrawMoneyActivity.start(getActivity());
                break;
            case R.id.lyt_circle: {
                MyFriendCircleActivity.start(getActivity());

            }
            break;
            case R.id.toolbar_right:
                AccountDetailsActivity.start(getActivity());
                break;

            case R.id.lyt_serice_friends: {
                MyServiceFriendActivity.launch(getActivity());
            }
            break;
            case R.id.lyt_friend_circle: {
                MyFriendOfFriendCircleActivity.launch(getActivity());

            }
            break;
        }
    }
}
