// Stand-in for XCL-Charts' XChart (org.xclcharts): title, size and padding shared by the charts.
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class XChart {
    private String mTitle = "";
    private String mSubtitle = "";
    private float mWidth, mHeight;
    private float mLeft, mTop, mRight, mBottom;

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void addSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public void setChartRange(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    /** 绘图区：图表大小减去内边距 */
    protected RectF getPlotRect() {
        return new RectF(mLeft, mTop, mWidth - mRight, mHeight - mBottom);
    }

    public abstract boolean render(Canvas canvas);
}
