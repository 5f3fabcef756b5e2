/*
 * Runs location updates while started and, for each successful fix, converts the coordinates and
 * posts them to the server when a login token is stored. onCreate configures and starts the client
 * once, and the listener then receives fixes on the client's interval. Each upload clears the
 * previous request before adding its own, so at most one upload subscription is held at a time.
 * onDestroy stops the client and drops any pending request.
 */
package com.jalvotec.carbehalfservice.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.http.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CoordinateUtils;
import unnamed.JsonRequestBuilder;
import unnamed.AppPrefs;
import unnamed.DebugLog;

public class LocationService extends Service {
    public AMapLocationClientOption locationOption = new AMapLocationClientOption();
    public AMapLocationClient locationClient = null;
    private CompositeDisposable disposables;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only a non-null result with error code 0 is used; any other fix is dropped without a log.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @TargetApi(24)
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    location.getLocationType();        //获取当前定位结果来源，如网络定位结果，详见定位类型表
                    location.getLatitude();             //获取纬度
                    location.getLongitude();          //获取经度
                    location.getAccuracy();             //获取精度信息
                    location.getAddress();              //地址，如果option中设置isNeedAddress为false，则没有此结果
                    location.getCountry();              //国家信息
                    location.getProvince();             //省信息
                    location.getCity();              //城市信息
                    location.getDistrict();             //城区信息
                    location.getStreet();              //街道信息
                    location.getStreetNum();             //街道门牌号信息
                    location.getCityCode();              //城市编码
                    location.getAdCode();             //地区编码
                    location.getAoiName();
                    // Index 0 of the converted pair is read as latitude and index 1 as longitude;
                    // only this converted pair is uploaded.
                    double[] latLng = CoordinateUtils.convert(location.getLatitude(), location.getLongitude());
                    double latitude = latLng[0];
                    double longitude = latLng[1];
                    // With no stored token nothing is sent, so fixes before login or after the
                    // token is cleared are discarded.
                    if (!TextUtils.isEmpty(AppPrefs.getToken())){
                        uploadLocation(latitude,longitude);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(locationListener);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置高精度定位模式
        // The later setLocationMode call wins, so battery-saving mode is the one in effect.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置低功耗模式
        // 1000 * 60 = 60,000 ms, which asks for one fix about every minute.
        locationOption.setInterval(1000 * 60);
        locationOption.setNeedAddress(true);
        // Cached positions are turned off.
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The OR gives 3 | 1 = 3, which equals START_REDELIVER_INTENT.
        return START_REDELIVER_INTENT | START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient!=null) {
            locationClient.stopLocation();
        }
        clearDisposables();
        super.onDestroy();
    }
    /**
     * clear() disposes the held subscriptions but keeps the container usable for later adds.
     */
    protected void clearDisposables() {
        if (disposables != null)
            disposables.clear();
    }

    /**
     * The container is created on first use, so clearDisposables before any upload does nothing.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * The body holds the user id, type "2" and the converted coordinates. A JSON error is only
     * printed, and whatever was already put is still sent.
     */
    private void uploadLocation(double latitude,double longitude) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", AppPrefs.getUserId());
            jsonObject.put("type", "2");
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clearing first cancels a request still in flight from the previous fix, so a slow
        // response never overlaps the next upload.
        clearDisposables();
        // Both the result and any error are only logged; a failed upload is not retried and waits
        // for the next fix.
        Disposable disposable = App.getAppComponent().retrofitHelper().postUploadLocation(JsonRequestBuilder.build(jsonObject.toString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(result -> {
                    DebugLog.log("postUploadLocation", result.msg);
                }, throwable -> {
                    DebugLog.log("postUploadLocation", throwable.getMessage());
                });
        addDisposable(disposable);
    }
}
