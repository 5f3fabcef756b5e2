// Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps): keeps markers and the camera, and
// while "my location" is on reports it every 2 s on the main looper, taken from the same setting
// as the location client (system properties amap.latitude / amap.longitude; none set → error 13).
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final long LOCATION_INTERVAL = 2000;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private OnMyLocationChangeListener mListener;
    private MyLocationStyle mMyLocationStyle;
    private Marker mMyLocationMarker;
    private CameraPosition mCameraPosition;
    private boolean mMyLocationEnabled;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            reportMyLocation();
            mHandler.postDelayed(this, LOCATION_INTERVAL);
        }
    };

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mHandler.removeCallbacks(mReport);
        if (enabled) {
            mHandler.post(mReport);
        }
    }

    /**
     * Only stores the target, whereas the real map moves the visible view.
     */
    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.getCameraPosition();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getIcon());
        mMarkers.add(marker);
        return marker;
    }

    /** 屏幕上的标记，定位点在前 */
    public List<Marker> getMapScreenMarkers() {
        // Lists every marker ever added, with the location marker first once a fix came, whatever
        // the camera shows; the real map lists only markers in the visible area.
        return new ArrayList<>(mMarkers);
    }

    private void reportMyLocation() {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        Location location = new Location("amap");
        Bundle extras = new Bundle();
        if (lat != null && lng != null) {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lng));
            extras.putInt("errorCode", 0);
            extras.putString("errorInfo", "success");
            extras.putInt("locationType", 1);
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            if (mMyLocationMarker == null) {
                mMyLocationMarker = new Marker(position, mMyLocationStyle == null ? null : mMyLocationStyle.getMyLocationIcon());
                mMarkers.add(0, mMyLocationMarker);
            }
            mMyLocationMarker.setPosition(position);
        } else {
            extras.putInt("errorCode", 13);
            extras.putString("errorInfo", "定位失败");
            extras.putInt("locationType", 0);
        }
        location.setExtras(extras);
        if (mListener != null) {
            mListener.onMyLocationChange(location);
        }
    }
}
