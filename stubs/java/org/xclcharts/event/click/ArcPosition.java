// Stand-in for XCL-Charts' ArcPosition (org.xclcharts): the slice a touch fell on.
package org.xclcharts.event.click;

public class ArcPosition {
    private final int mDataID;

    public ArcPosition(int dataID) {
        mDataID = dataID;
    }

    public int getDataID() {
        return mDataID;
    }
}
