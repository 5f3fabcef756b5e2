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

import unnamed.ale;
import unnamed.alf;
import unnamed.alg;
import unnamed.all;
import unnamed.alm;
import unnamed.amh;
import unnamed.DisplayUtils;

/**
 * Line chart of monthly order counts (orders taken and orders completed) for months 1–12. A
 * background thread started from init() plays the reveal animation.
 */
public class OrderLineView extends ChartView implements Runnable {
    private String logTag = "OrderLineView";
    private alf lineChart = new alf();
    private LinkedList<String> categories = new LinkedList<String>();
    private LinkedList<alg> lineDataList = new LinkedList<alg>();
    private List<ale> annotations = new LinkedList<ale>();
    List<amh> pointList = new ArrayList<amh>();

    //数据
    private LinkedList<Double> orderValues = new LinkedList<Double>();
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

    private void init() {
        // Start with twelve zeros so both lines have one point per month category before any data
        // arrives.
        for (int i = 0; i < 12; i++) { //默认数据
            orderValues.add(0.0D);
            completeValues.add(0.0D);
        }
        buildCategories();
        buildLineData();
        setupChart();
        new Thread(this).start(); // 启动绘制线程
        // Runs after the chart is fully configured, and after the animation thread has started.
        a(this, lineChart);
    }

    public void setOrderData(StatisticsOrderBean bean) {
        // Refills the same list instances that buildLineData() handed to the chart, rather than
        // replacing them.
        orderValues.clear();
        completeValues.clear();
        if (bean.all == null || bean.all.size() < 1) {
            for (int i = 0; i < 12; i++) { //默认数据
                orderValues.add(0.0D);
            }
        } else {
            List<StatisticsOrderBean.SumInfoBean> list = bean.all.get(0).sumInfo;
            for (StatisticsOrderBean.SumInfoBean sumInfoBean : list) {
                // add(index, value) only accepts index 0..size. Months must therefore arrive
                // ascending from 1 with no gaps: months 1,2,3 fill indices 0,1,2, while a first
                // entry of month 3 would throw.
                orderValues.add(sumInfoBean.months - 1, (double) sumInfoBean.sum);
            }
        }
        // Each series falls back to twelve zeros on its own, so one empty series does not blank
        // the other.
        if (bean.complete == null || bean.complete.size() < 1) {
            for (int i = 0; i < 12; i++) { //默认数据
                completeValues.add(0.0D);
            }
        } else {
            List<StatisticsOrderBean.SumInfoBean> list = bean.complete.get(0).sumInfo;
            for (StatisticsOrderBean.SumInfoBean sumInfoBean : list) {
                completeValues.add(sumInfoBean.months - 1, (double) sumInfoBean.sum);
            }
        }
        // This runs on the caller's thread and sleeps 150 ms per line, so with two lines the call
        // blocks about 300 ms.
        animateLines();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lineChart.e(w, h);
    }

    //图所占范围大小
    protected int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DisplayUtils.dpToPx(40.0F); //left
        ltrb[1] = DisplayUtils.dpToPx(60.0F); //top
        ltrb[2] = DisplayUtils.dpToPx(20.0F); //right
        ltrb[3] = DisplayUtils.dpToPx(40.0F);//bottom
        return ltrb;
    }

    /**
     * Labels "1".."12" line up with value index months - 1 from setOrderData().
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

    private void buildLineData() {
        alg lineData1 = new alg("接单比例", orderValues, Color.rgb(234, 83, 71));
        lineData1.a(XEnum.DotStyle.PRISMATIC);

        alg lineData2 = new alg("完成比例", completeValues, Color.rgb(75, 166, 51));
        lineData2.a(XEnum.DotStyle.DOT);

        lineData2.d().c().setColor(Color.rgb(75, 166, 51));
        lineData2.g().setColor(Color.rgb(234, 142, 43));
        lineData2.a(true);// 允许显示数据标签
        lineData2.i().a().f().setColor(Color.rgb(76, 76, 76));

        lineDataList.add(lineData1);
        lineDataList.add(lineData2);
    }

    //标签及最大值参考线
    private void setupChart() {
        try {
            //left,top,right,bottom
            int[] ltrb = getBarLnDefaultSpadding();
            // Left padding is a fixed 45dp rather than ltrb[0] (40dp).
            lineChart.b(DisplayUtils.dpToPx(45.0F), ltrb[1], ltrb[2], ltrb[3]);

            lineChart.a(categories);
            // With maximum 100 and step 10, the axis shows 11 ticks from 0 to 100.
            lineChart.c().a(100D);//数据轴最大值
            lineChart.c().b(10D); //间距
            lineChart.c().c(2D);
            lineChart.A().a();

            //标题
            lineChart.a("订单趋势统计");
            //副标题
            lineChart.b("(月份访问量)");
            lineChart.c().d().setStrokeWidth(2);
            lineChart.c().e().setStrokeWidth(2);
            lineChart.c().i();
            lineChart.d().d().setStrokeWidth(2);//大刻度线
            lineChart.d().g();

            lineChart.c().a(new alm() {
                @Override
                public String a(String arg0) {
                    // The label arrives as text, so it is parsed before formatting. "#0" drops
                    // decimals with DecimalFormat's half-even rounding: 12.5 gives "12" and 13.5
                    // gives "14".
                    Double tmp = Double.parseDouble(arg0);
                    DecimalFormat df = new DecimalFormat("#0");
                    String label = df.format(tmp).toString();
                    return label;
                }
            });

            // Same "#0" format for the values shown on points.
            lineChart.a(new all() {
                //提示信息
                @Override
                public String a(Double arg) {
                    DecimalFormat df = new DecimalFormat("#0");
                    String label = df.format(arg).toString();
                    return label;
                }
            });

            lineChart.a(false);
            lineChart.O();
            lineChart.b(false);
            lineChart.q().a(150.0f);
            //标签折行：左右依次穿插，避免相邻标签重叠
            lineChart.d().a(XEnum.LabelLineFeed.ODD_EVEN);
            lineChart.a(XEnum.PanMode.VERTICAL);

        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void a(Canvas canvas) {
        try {
            lineChart.b_(canvas);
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
        // On step i, only the first i + 1 lines are handed to the chart, so the lines appear one
        // after another.
        try {
            int count = lineDataList.size();
            for (int i = 0; i < count; i++) {
                //直接指定效果递进的速度
                Thread.sleep(150);
                LinkedList<alg> animationData = new LinkedList<alg>();//间隔绘制
                for (int j = 0; j <= i; j++) {
                    animationData.add(lineDataList.get(j));
                }
                lineChart.b(animationData);

                if (i == count - 1) {
                    lineChart.c().a();
                    lineChart.c().i();
                    // Annotations are attached only once the last line is shown.
                    lineChart.c(annotations);
                }
                //在非UI线程通过postInvalidate()更新界面
                postInvalidate();
            }

        } catch (Exception e) {
            // Any exception ends the animation, including an interrupted sleep. The interrupt flag
            // is then set on the current thread.
            Thread.currentThread().interrupt();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Hit testing runs only when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (lineChart.P()) {
                lineChart.Q().a(event.getX(), event.getY());
                if (lineChart.Q().b()) {
                    invalidate();
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what keeps ACTION_UP events arriving
        // here.
        return true;
    }
}
