// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): from
// startLocation until stopLocation it reports, on the main looper at the option's interval, a
// position taken from the system properties amap.latitude / amap.longitude; with none set it
// reports error code 13 (no fix), as the real client does when it finds no position.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(currentLocation());
            }
            mHandler.postDelayed(this, mOption.getInterval());
        }
    };

    /**
     * The context is ignored, whereas the real client uses it to reach location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    private static AMapLocation currentLocation() {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        AMapLocation location = new AMapLocation("lbs");
        if (lat != null && lng != null) {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
            location.setLocationType(1);
        } else {
            location.setErrorCode(13);
            location.setErrorInfo("定位失败");
        }
        return location;
    }
}
