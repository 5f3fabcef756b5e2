// Stand-in for XCL-Charts' PieData (org.xclcharts): one slice's key, label, share and colour.
package org.xclcharts.chart;

public class PieData {
    private final String mKey;
    private final String mLabel;
    private final double mPercentage;
    private final int mSliceColor;
    private boolean mSelected;

    public PieData(String key, String label, double percentage, int sliceColor) {
        mKey = key;
        mLabel = label;
        mPercentage = percentage;
        mSliceColor = sliceColor;
    }

    public double getPercentage() {
        return mPercentage;
    }

    public int getSliceColor() {
        return mSliceColor;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean getSelected() {
        return mSelected;
    }
}
