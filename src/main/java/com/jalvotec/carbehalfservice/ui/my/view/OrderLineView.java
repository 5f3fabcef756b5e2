/*
 * Draws a 12-month line chart of two series, the per-month sums from a StatisticsOrderBean's all
 * and complete groups, with the XCL-Charts LineChart. The constructors fill both value lists with
 * twelve zeros, build the month categories and the two LineData series over those lists, configure
 * the chart, and start a background animation that adds the series one at a time. setOrderData
 * later refills the same two lists and replays the animation, while render draws whatever series
 * the animation last set as the data source. A finger lift moves the chart's dynamic guide line.
 */
package com.jalvotec.carbehalfservice.ui.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.jalvotec.carbehalfservice.model.bean.StatisticsOrderBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

import org.xclcharts.chart.AnchorDataPoint;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.common.PointD;
import unnamed.DisplayUtils;

public class OrderLineView extends ChartView implements Runnable {
    private String logTag = "OrderLineView";
    private LineChart lineChart = new LineChart();
    private LinkedList<String> categories = new LinkedList<String>();
    private LinkedList<LineData> lineDataList = new LinkedList<LineData>();
    private List<AnchorDataPoint> annotations = new LinkedList<AnchorDataPoint>();
    List<PointD> pointList = new ArrayList<PointD>();

    //数据
    private LinkedList<Double> orderValues = new LinkedList<Double>();
    /**
     * Both value lists hold twelve entries after init or setOrderData, one per month at index
     * month − 1, matching the twelve category labels.
     */
    private LinkedList<Double> completeValues = new LinkedList<Double>();

    public OrderLineView(Context context) {
        super(context);
        init();
    }

    public OrderLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Order matters here: the zero-filled lists must exist before buildLineData wraps them, and
     * the chart is configured before the animation thread gives it a data source.
     */
    private void init() {
        for (int i = 0; i < 12; i++) { //默认数据
            orderValues.add(0.0D);
            completeValues.add(0.0D);
        }
        buildCategories();
        buildLineData();
        setupChart();
        new Thread(this).start(); // 启动绘制线程
        bindTouch(this, lineChart);
    }

    /**
     * Only the first element of bean.all and of bean.complete is read. Each list is refilled with
     * twelve zeros, then each SumInfoBean's sum is written at index months − 1. For example,
     * entries {months 3, sum 7} and {months 12, sum 2} give 0,0,7,0,0,0,0,0,0,0,0,2. A later entry
     * for the same month overwrites an earlier one, and a months value outside 1–12 makes set
     * throw IndexOutOfBoundsException.
     */
    public void setOrderData(StatisticsOrderBean bean) {
        // These are the same list objects that buildLineData handed to the two series; they are
        // refilled in place and no new series is built.
        orderValues.clear();
        completeValues.clear();
        if (bean.all == null || bean.all.size() < 1) {
            for (int i = 0; i < 12; i++) { //默认数据
                orderValues.add(0.0D);
            }
        } else {
            List<StatisticsOrderBean.SumInfoBean> list = bean.all.get(0).sumInfo;
            for (int i = 0; i < 12; i++) { // 没有订单的月份为0
                orderValues.add(0.0D);
            }
            for (StatisticsOrderBean.SumInfoBean sumInfoBean : list) {
                orderValues.set(sumInfoBean.months - 1, (double) sumInfoBean.sum);
            }
        }
        if (bean.complete == null || bean.complete.size() < 1) {
            for (int i = 0; i < 12; i++) { //默认数据
                completeValues.add(0.0D);
            }
        } else {
            List<StatisticsOrderBean.SumInfoBean> list = bean.complete.get(0).sumInfo;
            for (int i = 0; i < 12; i++) {
                completeValues.add(0.0D);
            }
            for (StatisticsOrderBean.SumInfoBean sumInfoBean : list) {
                completeValues.set(sumInfoBean.months - 1, (double) sumInfoBean.sum);
            }
        }
        // The animation sleeps 150 ms per line, so it runs on its own thread, as the first one from
        // init().
        new Thread(this).start();
        // This redraws at once with the series currently set; the new thread then redraws again
        // through postInvalidate each time it re-adds a series.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the view's new pixel size to the chart so that its plot area follows the view.
        lineChart.setChartRange(w, h);
    }

    //图所占范围大小
    protected int[] getBarLnDefaultSpadding() {
        // Returns left, top, right and bottom padding in pixels converted from dp; setupChart uses
        // only the last three and sets its own 45 dp left padding.
        int[] ltrb = new int[4];
        ltrb[0] = DisplayUtils.dp2px(40.0F); //left
        ltrb[1] = DisplayUtils.dp2px(60.0F); //top
        ltrb[2] = DisplayUtils.dp2px(20.0F); //right
        ltrb[3] = DisplayUtils.dp2px(40.0F);//bottom
        return ltrb;
    }

    /**
     * There are twelve labels "1" to "12", one per month, in the same order as the value lists'
     * indices.
     */
    private void buildCategories() {
        categories.add("1");
        categories.add("2");
        categories.add("3");
        categories.add("4");
        categories.add("5");
        categories.add("6");
        categories.add("7");
        categories.add("8");
        categories.add("9");
        categories.add("10");
        categories.add("11");
        categories.add("12");
    }

    /**
     * Builds two series over the shared value lists. The first is red with prism dots. The second
     * has green dots, an orange line and value labels on a dark grey box.
     */
    private void buildLineData() {
        LineData lineData1 = new LineData("接单比例", orderValues, Color.rgb(234, 83, 71));
        lineData1.setDotStyle(XEnum.DotStyle.PRISMATIC);

        LineData lineData2 = new LineData("完成比例", completeValues, Color.rgb(75, 166, 51));
        lineData2.setDotStyle(XEnum.DotStyle.DOT);

        lineData2.getPlotLine().getDotPaint().setColor(Color.rgb(75, 166, 51));
        lineData2.getLinePaint().setColor(Color.rgb(234, 142, 43));
        lineData2.setLabelVisible(true);// 允许显示数据标签
        lineData2.getLabelOptions().getBox().getBackgroundPaint().setColor(Color.rgb(76, 76, 76));

        lineDataList.add(lineData1);
        lineDataList.add(lineData2);
    }

    //标签及最大值参考线
    private void setupChart() {
        try {
            //left,top,right,bottom
            int[] ltrb = getBarLnDefaultSpadding();
            lineChart.setPadding(DisplayUtils.dp2px(45.0F), ltrb[1], ltrb[2], ltrb[3]);

            lineChart.setCategories(categories);
            // The data axis is fixed at 0 to 100 with steps of 10 and detail steps of 2; it is not
            // rescaled when setOrderData loads new values.
            lineChart.getDataAxis().setAxisMax(100D);//数据轴最大值
            lineChart.getDataAxis().setAxisSteps(10D); //间距
            lineChart.getDataAxis().setDetailModeSteps(2D);
            lineChart.getPlotGrid().showHorizontalLines();

            //标题
            lineChart.setTitle("订单趋势统计");
            //副标题
            lineChart.addSubtitle("(月份访问量)");
            lineChart.getDataAxis().getTickMarksPaint().setStrokeWidth(2);
            lineChart.getDataAxis().getAxisPaint().setStrokeWidth(2);
            lineChart.getDataAxis().hideTickMarks();
            lineChart.getCategoryAxis().getTickMarksPaint().setStrokeWidth(2);//大刻度线
            lineChart.getCategoryAxis().hideAxisLine();

            // Axis labels arrive as strings and are parsed and rounded to whole numbers, so "30.0"
            // becomes "30"; a non-numeric string makes parseDouble throw.
            lineChart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String arg0) {
                    Double tmp = Double.parseDouble(arg0);
                    DecimalFormat df = new DecimalFormat("#0");
                    String label = df.format(tmp).toString();
                    return label;
                }
            });

            // Point labels use the same whole-number pattern. DecimalFormat rounds half-even, so
            // 12.5 shows as "12" and 12.6 as "13".
            lineChart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                //提示信息
                @Override
                public String doubleFormatter(Double arg) {
                    DecimalFormat df = new DecimalFormat("#0");
                    String label = df.format(arg).toString();
                    return label;
                }
            });

            lineChart.setScaleEnabled(false);
            lineChart.showDyLine();
            lineChart.setPanEnabled(false);
            lineChart.getPlotArea().setExtWidth(150.0f);
            //标签折行：左右依次穿插，避免相邻标签重叠
            lineChart.getCategoryAxis().setLabelLineFeed(XEnum.LabelLineFeed.ODD_EVEN);
            lineChart.setPlotPanMode(XEnum.PanMode.VERTICAL);

        } catch (Exception e) {
            // Any setup failure is only logged, and the chart keeps whatever settings were applied
            // before it.
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            lineChart.render(canvas);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void run() {
        try {
            animateLines();

        } catch (Exception e) {
            Thread.currentThread().interrupt();
        }
    }

    //动画
    private void animateLines() {
        try {
            // With two series the loop runs twice. After 150 ms the data source holds only the
            // first series, and after another 150 ms it holds both. Only on the last pass is the
            // data axis shown again and the anchor list applied. Each pass hands the chart a
            // freshly built list.
            int count = lineDataList.size();
            for (int i = 0; i < count; i++) {
                //直接指定效果递进的速度
                Thread.sleep(150);
                LinkedList<LineData> animationData = new LinkedList<LineData>();//间隔绘制
                for (int j = 0; j <= i; j++) {
                    animationData.add(lineDataList.get(j));
                }
                lineChart.setDataSource(animationData);

                if (i == count - 1) {
                    lineChart.getDataAxis().show();
                    lineChart.getDataAxis().hideTickMarks();
                    lineChart.setAnchorDataPoint(annotations);
                }
                //在非UI线程通过postInvalidate()更新界面
                postInvalidate();
            }

        } catch (Exception e) {
            // An interrupted sleep lands here and ends the animation, possibly before the second
            // series is added.
            Thread.currentThread().interrupt();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Only a finger lift moves the dynamic line to the touch point, and the view redraws only
        // when the line reports a change. Returning true consumes every event, so the view keeps
        // receiving the rest of each gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (lineChart.isDyLineVisible()) {
                lineChart.getDyLine().setCurrentXY(event.getX(), event.getY());
                if (lineChart.getDyLine().isInvalidate()) {
                    invalidate();
                }
            }
        }
        return true;
    }
}
