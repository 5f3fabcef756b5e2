// Stand-in for the AMap 3D map SDK's UiSettings (com.amap.api.maps): keeps the one switch the app sets.
package com.amap.api.maps;

public class UiSettings {
    private boolean mMyLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        // Only stored here; in AMap this shows or hides the locate button on the map.
        mMyLocationButtonEnabled = enabled;
    }
}
