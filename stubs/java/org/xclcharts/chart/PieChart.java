// Stand-in for XCL-Charts' PieChart (org.xclcharts): keeps the slices and settings, draws them as
// plain arcs, and finds the slice under a touch.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends XChart {
    private List<PieData> mDataSource = new ArrayList<>();
    private float mInitialAngle;
    private boolean mListenItemClick;
    private boolean mClickedFocus;
    private XEnum.SliceLabelStyle mLabelStyle;
    private XEnum.VerticalAlign mTitleAlign;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PlotLegend mPlotLegend = new PlotLegend();

    public void setDataSource(List<PieData> dataSource) {
        mDataSource = dataSource;
    }

    public List<PieData> getDataSource() {
        return mDataSource;
    }

    public void setInitialAngle(float angle) {
        mInitialAngle = angle;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
        mLabelStyle = style;
    }

    public Paint getLabelPaint() {
        return mLabelPaint;
    }

    public void setTitleVerticalAlign(XEnum.VerticalAlign align) {
        mTitleAlign = align;
    }

    public void activateListenItemClick() {
        mListenItemClick = true;
    }

    public boolean getListenItemClickStatus() {
        return mListenItemClick;
    }

    public void showClickedFocus() {
        mClickedFocus = true;
    }

    public Paint getFocusPaint() {
        return mFocusPaint;
    }

    public PlotLegend getPlotLegend() {
        return mPlotLegend;
    }

    private RectF getPieRect() {
        RectF plot = getPlotRect();
        float r = Math.min(plot.width(), plot.height()) / 2;
        return new RectF(plot.centerX() - r, plot.centerY() - r, plot.centerX() + r, plot.centerY() + r);
    }

    public boolean isPlotClickArea(float x, float y) {
        return getPlotRect().contains(x, y);
    }

    /** 触点所在的扇区，不在饼内时为 null */
    public ArcPosition getPositionRecord(float x, float y) {
        // Finds the slice from the touch angle each time, scaling each slice by its share of the
        // sum of percentages, whereas XCL-Charts searches the arc positions it recorded while
        // drawing.
        RectF pie = getPieRect();
        double dx = x - pie.centerX(), dy = y - pie.centerY();
        if (pie.width() <= 0 || Math.hypot(dx, dy) > pie.width() / 2) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - mInitialAngle + 720) % 360;
        double total = 0, start = 0;
        for (PieData data : mDataSource) total += data.getPercentage();
        for (int i = 0; i < mDataSource.size(); i++) {
            start += mDataSource.get(i).getPercentage() * 360 / total;
            if (angle < start) return new ArcPosition(i);
        }
        return null;
    }

    /**
     * Draws only the filled arcs. The label style, title alignment, legend and click focus are
     * stored but never drawn, whereas XCL-Charts draws slice labels and the focus arc.
     */
    @Override
    public boolean render(Canvas canvas) {
        RectF pie = getPieRect();
        double total = 0;
        for (PieData data : mDataSource) total += data.getPercentage();
        if (pie.width() <= 0 || total <= 0) {
            return false;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float start = mInitialAngle;
        for (PieData data : new ArrayList<>(mDataSource)) {
            float sweep = (float) (data.getPercentage() * 360 / total);
            paint.setColor(data.getSliceColor());
            canvas.drawArc(pie, start, sweep, true, paint);
            start += sweep;
        }
        return true;
    }
}
