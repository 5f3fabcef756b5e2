/*
 * Home tab with a ViewPager banner of ads, a list of orders waiting to be accepted, and a label
 * that toggles duty state. onViewCreated binds the views and loads the ads once. The order list
 * reloads on every onResume and on each RefreshEvent with REFRESH_ORDER. The presenter answers
 * through the AdsOrderView callbacks: showAds refills the ads list the banner reads,
 * showOrderInfos replaces the rows, and showResultList commits a duty change only after the server
 * accepts it.
 */
package com.jalvotec.carbehalfservice.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdsOrderContract;
import unnamed.AppPrefs;
import unnamed.DateFormatUtils;
import unnamed.DebugLog;
import unnamed.GlideUtils;
import unnamed.HomePresenter;
import unnamed.JsonRequestBuilder;
import unnamed.ToastUtils;

/**
 * 首页：轮播广告、待接订单、上下班
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements AdsOrderContract.AdsOrderView {
    private TextView mToolbarTitle;
    private ViewPager mVpBanner;
    private TextView mTxtWorkState;
    private RecyclerView mRcvOrders;

    /**
     * BannerAdapter's backing list, refilled in place so the adapter always reads this same
     * instance.
     */
    private final List<AdsBean.AdvertisementInfoBean> ads = new ArrayList<>();
    private BaseQuickAdapter<OrderBean.OrderInfoBean, BaseViewHolder> orderAdapter;
    /** the state asked for, stored once the server agrees */
    private boolean requestedWorking;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mVpBanner = view.findViewById(R.id.vp_banner);
        mTxtWorkState = view.findViewById(R.id.txt_work_state);
        mRcvOrders = view.findViewById(R.id.rcv_orders);
        mToolbarTitle.setText(R.string.bottom_bar_title1);
        mVpBanner.setAdapter(new BannerAdapter());
        // The label starts from the stored state, not the server's, and changes only after
        // showResultList reports success.
        showWorkState(AppPrefs.getWorkStatus());
        mTxtWorkState.setOnClickListener(v -> changeWorkState());

        orderAdapter = new BaseQuickAdapter<OrderBean.OrderInfoBean, BaseViewHolder>(R.layout.fragment_home_item) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean.OrderInfoBean item) {
                helper.setText(R.id.txt_type, item.module_name);
                helper.setText(R.id.txt_order_status, item.state_name);
                // A null or empty name or phone shows as an empty string in the format rather than
                // the text null.
                helper.setText(R.id.txt_name, String.format(getString(R.string.username), TextUtils.isEmpty(item.consumer_name) ? "" : item.consumer_name));
                helper.setText(R.id.txt_phone, String.format(getString(R.string.contact), TextUtils.isEmpty(item.consumer_moblie_no) ? "" : item.consumer_moblie_no));
                // Orders without create_time get an empty date line instead of a
                // NullPointerException.
                helper.setText(R.id.txt_date, item.create_time == null ? "" : String.format(getString(R.string.order_create_time_format), DateFormatUtils.formatDateTime(item.create_time.time)));
                helper.addOnClickListener(R.id.txt_detail);
            }
        };
        // 待接订单：打开接单界面
        orderAdapter.setOnItemChildClickListener((adapter, v, position) ->
                OrderAcceptActivity.start(getActivity(), orderAdapter.getData().get(position).order_no));
        mRcvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvOrders.setAdapter(orderAdapter);
        // Ads load once per view creation with "{}" as the argument. Orders load in onResume,
        // which runs right after this.
        mPresenter.loadAds("{}");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the list current after coming back from OrderAcceptActivity or
        // another screen.
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // One event may carry several codes. Each REFRESH_ORDER sends its own load, so a duplicate
        // code sends a duplicate request.
        for (int code : event.mEvents) {
            if (code == RefreshEvent.REFRESH_ORDER) {
                loadOrders();
            }
        }
    }

    private void loadOrders() {
        JSONObject params = new JSONObject();
        try {
            // If put fails the exception is only printed, and the request goes out without
            // supplier_id.
            params.put("supplier_id", AppPrefs.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.loadOrderList(JsonRequestBuilder.build(params.toString()));
    }

    private void changeWorkState() {
        // The wanted state is the opposite of the stored one. It is kept in requestedWorking so
        // showResultList can store it. Example: stored true sends is_working 0, and success then
        // saves false and shows the off-work label.
        requestedWorking = !AppPrefs.getWorkStatus();
        Map<String, Object> map = new HashMap<>();
        map.put("id", AppPrefs.getUserId());
        map.put("is_working", requestedWorking ? 1 : 0);
        mPresenter.updateWorkStatus(map);
    }

    private void showWorkState(boolean working) {
        mTxtWorkState.setText(working ? R.string.home_working : R.string.home_off_work);
    }

    @Override
    public void showAds(List<AdsBean.AdvertisementInfoBean> adsBean) {
        ads.clear();
        // Replaces the whole list. Because getItemPosition returns POSITION_NONE,
        // notifyDataSetChanged then rebuilds every page.
        ads.addAll(adsBean);
        mVpBanner.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showOrderInfos(List<OrderBean.OrderInfoBean> orders) {
        orderAdapter.setNewData(orders);
    }

    @Override
    public void showResultList(ResultListBean requestResultBean) {
        // On failure neither the stored state nor the label changes, so the next tap asks for the
        // same toggle again.
        if (requestResultBean.success) {
            AppPrefs.setWorkStatus(requestedWorking);
            showWorkState(requestedWorking);
            ToastUtils.showSuccess(requestResultBean.msg);
        } else {
            ToastUtils.showWarning(requestResultBean.msg);
        }
    }

    @Override
    public void showError(String msg) {
        DebugLog.log(msg);
        // Failures of any request, whether ads, orders or duty change, end here and are both
        // logged and shown as a warning.
        ToastUtils.showWarning(msg);
    }

    /** 轮播图：每页一张广告图片 */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Zero until showAds runs, so the pager starts with no pages.
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AdsBean.AdvertisementInfoBean ad = ads.get(position);
            imageView.setContentDescription(ad.title);
            // The image address is IMAGE_BASE joined with the ad's relative path, as on the
            // welcome screen.
            GlideUtils.loadObject(getActivity(), ApiInterface.IMAGE_BASE + ad.img_path, imageView);
            // 点击广告打开它的网页
            imageView.setOnClickListener(v -> {
                // Ads without a url show but ignore taps.
                if (!TextUtils.isEmpty(ad.url)) {
                    WebViewActivity.start(getActivity(), ad.url, ad.title);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is destroyed and rebuilt on notifyDataSetChanged, so no page keeps a
            // stale ad after the list is replaced.
            return POSITION_NONE;
        }
    }
}
