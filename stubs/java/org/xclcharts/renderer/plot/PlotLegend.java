// Stand-in for XCL-Charts' PlotLegend (org.xclcharts): keeps the legend settings the app makes.
package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

/**
 * These settings are only stored in this stub, while XCL-Charts draws the legend from them.
 */
public class PlotLegend {
    private boolean mVisible;
    private boolean mBoxVisible = true;
    private XEnum.LegendType mType;
    private XEnum.HorizontalAlign mHorizontalAlign;
    private XEnum.VerticalAlign mVerticalAlign;

    public void show() {
        mVisible = true;
    }

    public void setType(XEnum.LegendType type) {
        mType = type;
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
        mHorizontalAlign = align;
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        mVerticalAlign = align;
    }

    public void hideBox() {
        mBoxVisible = false;
    }
}
