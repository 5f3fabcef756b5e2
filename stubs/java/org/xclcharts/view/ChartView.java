// Stand-in for XCL-Charts' ChartView (org.xclcharts): a plain View that calls render(Canvas) when drawn.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.renderer.XChart;

public abstract class ChartView extends View {
    private XChart mChart;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 绘制图表 */
    public abstract void render(Canvas canvas);

    /** 记下视图所画的图表 */
    public void bindTouch(View view, XChart chart) {
        // Ignores view and adds no touch handling, unlike XCL-Charts, which wires pan and zoom for
        // the chart here.
        mChart = chart;
    }

    public XChart getChart() {
        return mChart;
    }

    public void refreshChart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }
}
