// Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model): how the "my
// location" dot is shown.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor mMyLocationIcon;
    private int mRadiusFillColor;
    private int mStrokeColor;
    private int mMyLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mMyLocationIcon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return mMyLocationIcon;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }
}
