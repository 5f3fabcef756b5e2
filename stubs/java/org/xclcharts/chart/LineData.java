// Stand-in for XCL-Charts' LineData (org.xclcharts): one line's key, values, colour and style.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class LineData {
    private final String mKey;
    private final List<Double> mLinePoint;
    private final int mColor;
    private XEnum.DotStyle mDotStyle = XEnum.DotStyle.DOT;
    private boolean mLabelVisible;
    private final PlotLine mPlotLine = new PlotLine();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LabelOptions mLabelOptions = new LabelOptions();

    public LineData(String key, List<Double> linePoint, int color) {
        mKey = key;
        mLinePoint = linePoint;
        mColor = color;
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mPlotLine.mDotPaint.setColor(color);
    }

    public List<Double> getLinePoint() {
        return mLinePoint;
    }

    /**
     * The style is only stored; LineChart here always draws filled circles, while XCL-Charts draws
     * the chosen dot style.
     */
    public void setDotStyle(XEnum.DotStyle style) {
        mDotStyle = style;
    }

    public void setLabelVisible(boolean visible) {
        mLabelVisible = visible;
    }

    public boolean isLabelVisible() {
        return mLabelVisible;
    }

    public PlotLine getPlotLine() {
        return mPlotLine;
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public LabelOptions getLabelOptions() {
        return mLabelOptions;
    }

    public static class PlotLine {
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Paint getDotPaint() {
            return mDotPaint;
        }
    }

    public static class LabelOptions {
        private final LabelBox mBox = new LabelBox();

        public LabelBox getBox() {
            return mBox;
        }
    }

    public static class LabelBox {
        private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Paint getBackgroundPaint() {
            return mBackgroundPaint;
        }
    }
}
