// Stand-in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps): where to move the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    private final CameraPosition mCameraPosition;

    CameraUpdate(CameraPosition position) {
        mCameraPosition = position;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
