// Stand-in for XCL-Charts' LineChart (org.xclcharts): keeps categories, lines and axis settings,
// and draws each line plainly as a polyline over the plot area.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends XChart {
    private List<String> mCategories = new ArrayList<>();
    private List<LineData> mDataSource = new ArrayList<>();
    private List<AnchorDataPoint> mAnchors = new ArrayList<>();
    private final Axis mDataAxis = new Axis();
    private final Axis mCategoryAxis = new Axis();
    private final PlotGrid mPlotGrid = new PlotGrid();
    private final PlotArea mPlotArea = new PlotArea();
    private final DyLine mDyLine = new DyLine();
    private IFormatterDoubleCallBack mItemLabelFormatter;
    private boolean mScaleEnabled = true;
    private boolean mPanEnabled = true;
    private XEnum.PanMode mPanMode;

    public void setCategories(List<String> categories) {
        mCategories = categories;
    }

    public void setDataSource(List<LineData> dataSource) {
        mDataSource = dataSource;
    }

    public List<LineData> getDataSource() {
        return mDataSource;
    }

    public void setAnchorDataPoint(List<AnchorDataPoint> anchors) {
        mAnchors = anchors;
    }

    public Axis getDataAxis() {
        return mDataAxis;
    }

    public Axis getCategoryAxis() {
        return mCategoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return mPlotGrid;
    }

    public PlotArea getPlotArea() {
        return mPlotArea;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        mItemLabelFormatter = formatter;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public void setPlotPanMode(XEnum.PanMode mode) {
        mPanMode = mode;
    }

    public void showDyLine() {
        mDyLine.mVisible = true;
    }

    public boolean isDyLineVisible() {
        return mDyLine.mVisible;
    }

    public DyLine getDyLine() {
        return mDyLine;
    }

    @Override
    public boolean render(Canvas canvas) {
        RectF plot = getPlotRect();
        int count = mCategories.size();
        if (count < 2 || plot.width() <= 0 || plot.height() <= 0) {
            return false;
        }
        double max = mDataAxis.mAxisMax > 0 ? mDataAxis.mAxisMax : 100D;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(24);
        canvas.drawText(getTitle(), plot.left, plot.top / 2, text);
        for (int i = 0; i < count; i++) {
            canvas.drawText(mCategories.get(i), plot.left + plot.width() * i / (count - 1), plot.bottom + 30, text);
        }
        for (LineData line : new ArrayList<>(mDataSource)) {
            Path path = new Path();
            List<Double> values = line.getLinePoint();
            for (int i = 0; i < values.size() && i < count; i++) {
                float x = plot.left + plot.width() * i / (count - 1);
                float y = (float) (plot.bottom - plot.height() * Math.min(values.get(i), max) / max);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                canvas.drawCircle(x, y, 4, line.getPlotLine().getDotPaint());
                if (line.isLabelVisible() && mItemLabelFormatter != null) {
                    canvas.drawText(mItemLabelFormatter.doubleFormatter(values.get(i)), x, y - 8, text);
                }
            }
            canvas.drawPath(path, line.getLinePaint());
        }
        return true;
    }

    /** 数据轴与分类轴 */
    public static class Axis {
        private double mAxisMax, mAxisSteps, mDetailModeSteps;
        private boolean mVisible = true;
        private boolean mTickMarksVisible = true;
        private boolean mAxisLineVisible = true;
        private final Paint mTickMarksPaint = new Paint();
        private final Paint mAxisPaint = new Paint();
        private IFormatterTextCallBack mLabelFormatter;
        private XEnum.LabelLineFeed mLabelLineFeed;

        public void setAxisMax(double max) {
            mAxisMax = max;
        }

        /**
         * The steps and the detail steps are only stored here; render places no tick labels by
         * them, as XCL-Charts does.
         */
        public void setAxisSteps(double steps) {
            mAxisSteps = steps;
        }

        public void setDetailModeSteps(double steps) {
            mDetailModeSteps = steps;
        }

        public void show() {
            mVisible = true;
        }

        public void hideTickMarks() {
            mTickMarksVisible = false;
        }

        public void hideAxisLine() {
            mAxisLineVisible = false;
        }

        public Paint getTickMarksPaint() {
            return mTickMarksPaint;
        }

        public Paint getAxisPaint() {
            return mAxisPaint;
        }

        public void setLabelFormatter(IFormatterTextCallBack formatter) {
            mLabelFormatter = formatter;
        }

        public void setLabelLineFeed(XEnum.LabelLineFeed lineFeed) {
            mLabelLineFeed = lineFeed;
        }
    }

    public static class PlotGrid {
        private boolean mHorizontalLines;

        /**
         * This only records the flag; render draws no grid lines, while XCL-Charts draws them once
         * they are shown.
         */
        public void showHorizontalLines() {
            mHorizontalLines = true;
        }
    }

    public static class PlotArea {
        private float mExtWidth;

        public void setExtWidth(float width) {
            mExtWidth = width;
        }
    }

    /** 随手指移动的十字线 */
    public static class DyLine {
        private boolean mVisible;
        private float mX, mY;
        private boolean mMoved;

        /**
         * The position is only recorded; no crosshair is drawn here, whereas XCL-Charts draws it
         * at this point.
         */
        public void setCurrentXY(float x, float y) {
            mMoved = x != mX || y != mY;
            mX = x;
            mY = y;
        }

        public boolean isInvalidate() {
            return mMoved;
        }
    }
}
