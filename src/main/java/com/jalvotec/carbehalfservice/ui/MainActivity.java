/*
 * Hosts the main tabs in a ViewPager kept in step with a bottom navigation bar, and is the entry
 * point for push messages. onCreate wires the tabs, requests permissions (starting LocationService
 * on a grant), loads modules through the presenter, registers a local receiver and starts
 * BackGroundService. Push payloads arrive as a launch extra, through onNewIntent or as a local
 * broadcast, and all go through handlePushIntent. A token key or an OtherLoginEvent logs the user
 * out once and stops location. Order keys can open the accept screen, with repeats filtered by
 * lastOrderId.
 */
package com.jalvotec.carbehalfservice.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import com.bravinex.push.PushManagerTool;
import com.bravinex.push.entity.PushMessage;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.BaseActivity;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.model.event.OtherLoginEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.service.BackGroundService;
import com.jalvotec.carbehalfservice.service.LocationService;
import com.jalvotec.carbehalfservice.ui.home.fragment.HomeFragment;
import com.jalvotec.carbehalfservice.ui.my.activity.OtherDeviceLoginActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyMakeMoneyFragment;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.ui.order.fragment.OrderFragment;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomNavigationHelper;
import unnamed.ModulePresenter;
import unnamed.NoOpView;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.RepeatClickChecker;
import unnamed.TabPagerAdapter;
import unnamed.AppPrefs;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;

/**
 * 应用首页
 */

public class MainActivity extends BaseActivity<ModulePresenter> implements BottomNavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener, NoOpView {
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * A non-Activity context needs NEW_TASK to start an activity. CLEAR_TASK also drops the
     * existing task stack, so MainActivity becomes its root.
     */
    public static void launchFromPush(Context context, PushMessage pushMessage) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("PUSH_DATA", pushMessage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    MenuItem selectedItem;

    /**
     * Kept so stopLocationService can stop the same service; it stays null until a permission
     * grant has started location.
     */
    private Intent locationIntent;
    /**
     * Id of the last order whose accept screen was opened; it starts empty, so the first non-empty
     * order id differs from it.
     */
    private String lastOrderId = "";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomNavigationHelper.configure(mBottomNavigationView);

        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        mBottomNavigationView.setSelectedItemId(R.id.navigation_index1);
        mViewPager.addOnPageChangeListener(this);
        setupTabs(mViewPager);
        // LocationService is started only from the grant callback, never directly here.
        requestPermissions();
        mPresenter.loadModules();
        registerLogReceiver();
        // 常驻通知
        startService(new Intent(this, BackGroundService.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Handles a push carried by the intent that started or re-delivered this activity.
        handlePushIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logReceiver);
        // The enum holds the tab fragments in static state that outlives the activity. Nulling
        // them makes the next setupTabs build fresh ones.
        TabFragment.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        PermissionRequester rxPermission = new PermissionRequester(this);
        // A granted result starts location. A denial that needs no rationale calls
        // getAppDetailSettingIntent. A denial with a rationale does nothing.
        rxPermission.requestAll(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
        ).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((PermissionResult) o);
            }

            public void handlePermission(PermissionResult permission) throws Exception {
                if (permission.granted) {
                    startLocationService();
                } else if (permission.shouldShowRationale) {
                } else {
                    getAppDetailSettingIntent();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        // Finishes if any listed event is FINISH_MainActivity.
        for (int mEvent : event.mEvents) {
            if (mEvent == FinishEvent.FINISH_MainActivity)
                finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherLoginEvent event) {
        handleOtherDeviceLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in onResume, see this intent
        // instead of the one that first started the activity.
        setIntent(intent);
        handlePushIntent(intent);
    }

    private IntentFilter logFilter = new IntentFilter("com.jalvotec.carbehalfservice.ACTION_LOG");
    private BroadcastReceiver logReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handlePushIntent(intent);
        }
    };

    private void registerLogReceiver() {
        // sendPushBroadcast adds the same package-name category, so its intents match this filter.
        logFilter.addCategory(getPackageName());
        LocalBroadcastManager.getInstance(this).registerReceiver(logReceiver, logFilter);
    }

    private void handlePushIntent(Intent intent) {
        PushMessage data = intent.getParcelableExtra("PUSH_DATA");
        // A missing payload, or one without key/values, is ignored and its extra is left on the
        // intent.
        if (data != null && data.getKeyValue() != null) {
            handlePushData(data.getKeyValue());
            // handled once: onResume sees the same intent again
            intent.removeExtra("PUSH_DATA");
        }
    }

    /**
     * LocalBroadcastManager delivers only inside this process, and the receiver exists only
     * between onCreate and onDestroy, so broadcasts sent with no MainActivity alive are not
     * handled.
     */
    public static void sendPushBroadcast(Context context, PushMessage data) {
        Intent intent = new Intent("com.jalvotec.carbehalfservice.ACTION_LOG");
        intent.putExtra("PUSH_DATA", data);
        intent.addCategory(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Example: {order_no: "42", order_state_id: "1"} posts an order refresh, opens the accept
     * screen for 42 and records it. A later push for 42 in state "6" posts the refresh again but
     * opens nothing.
     */
    private void handlePushData(Map<String, String> keyValue) {
        Set<String> set = keyValue.keySet();
        for (String key : set) {
            if (key.equals("token")) {
                handleOtherDeviceLogin();
            }
            if (key.equals("order_no")) {
                EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_ORDER));
                String orderID = keyValue.get("order_no");
                String orderStatus = keyValue.get("order_state_id");
                // An empty order id or state skips only this key; the other keys are still visited.
                if (TextUtils.isEmpty(orderID) || TextUtils.isEmpty(orderStatus))
                    continue;
                if ((orderStatus.equals("1") || orderStatus.equals("6")) && !lastOrderId.equals(orderID)) {
                    OrderAcceptActivity.start(this, orderID);
                    lastOrderId = orderID;
                }
            }

            if (key.equals("certification_status")) {
                EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_MyFragment));
            }
        }

    }

    private void handleOtherDeviceLogin() {
        // The relogin flag lets a token push and an OtherLoginEvent run the logout only once
        // between them. This class sets the flag but never clears it.
        if (!AppPrefs.getReloginStatus()) {
            AppPrefs.setReloginStatus(true);
            // The alias is built from the stored token, so it must be unbound before the token is
            // cleared on the next line.
            PushManagerTool.unBindAlias("carbehalfservice" + AppPrefs.getToken());
            AppPrefs.setToken("");
            stopLocationService();
            OtherDeviceLoginActivity.start(this);
        }
    }

    //开启定位服务
    private void startLocationService() {
        locationIntent = new Intent(this, LocationService.class);
        startService(locationIntent);
    }


    //关闭定位服务
    private void stopLocationService() {
        if (locationIntent != null) {
            stopService(locationIntent);
        }
    }


    private void setupTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Adapter positions 0 to 3 follow menu ids index1 to index4, matching the positions used
        // in onNavigationItemSelected and onPageSelected.
        adapter.addFragment(TabFragment.from(R.id.navigation_index1).fragment());
        adapter.addFragment(TabFragment.from(R.id.navigation_index2).fragment());
        adapter.addFragment(TabFragment.from(R.id.navigation_index3).fragment());
        adapter.addFragment(TabFragment.from(R.id.navigation_index4).fragment());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a hint; when the checker reports a repeat press, the app
        // exits.
        if (RepeatClickChecker.isRepeatClick()) {
            App.getInstance().exitApp(false);
        } else {
            ToastUtils.showWarning(getString(R.string.double_exit));
        }
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_index1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.navigation_index2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.navigation_index3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.navigation_index4:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
        // Returning false stops the bar from marking the item itself; onPageSelected checks it
        // once the pager changes page.
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Unchecks the previously recorded item, or item 0 before any page was selected. Then it
        // checks and records the new one, for both swipes and taps.
        if (selectedItem != null) {
            selectedItem.setChecked(false);
        } else {
            mBottomNavigationView.getMenu().getItem(0).setChecked(false);
        }
        mBottomNavigationView.getMenu().getItem(position).setChecked(true);
        selectedItem = mBottomNavigationView.getMenu().getItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each constant maps a menu id to a fragment class and caches one fragment in static state,
     * created on first request. from returns index1 for an unknown id.
     */
    enum TabFragment {
        index1(R.id.navigation_index1, HomeFragment.class),
        index2(R.id.navigation_index2, OrderFragment.class),
        index3(R.id.navigation_index3, MyMakeMoneyFragment.class),
        index4(R.id.navigation_index4, MyFragment.class);

        private final int menuId;
        private final Class<? extends Fragment> clazz;
        private Fragment fragment;

        TabFragment(@IdRes int menuId, Class<? extends Fragment> clazz) {
            this.menuId = menuId;
            this.clazz = clazz;
        }

        @NonNull
        public Fragment fragment() {
            if (fragment == null) {
                try {
                    // newInstance needs a public no-argument constructor. If it throws, a blank
                    // Fragment is used so the tab still has a page.
                    fragment = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = new Fragment();
                }
            }
            return fragment;
        }

        public static TabFragment from(@IdRes int menuId) {
            for (TabFragment tabFragment : TabFragment.values()) {
                if (tabFragment.menuId == menuId) {
                    return tabFragment;
                }
            }
            return index1;
        }

        public static void onDestroy() {
            for (TabFragment tabFragment : TabFragment.values()) {
                tabFragment.fragment = null;
            }
        }
    }
}
