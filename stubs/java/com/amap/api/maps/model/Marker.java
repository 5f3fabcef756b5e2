// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model): a position and an icon.
package com.amap.api.maps.model;

public class Marker {
    private LatLng mPosition;
    private final BitmapDescriptor mIcon;

    public Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public void setPosition(LatLng position) {
        // Only stored; in AMap the marker shown on the map moves.
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
