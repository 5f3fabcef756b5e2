/*
 * Draws a pie chart of service types with the XCL-Charts PieChart, one slice per
 * StatisticsServiceBean, with labels inside the slices and a column legend on the right. setData
 * rebuilds the slice list from the beans in the same order and starts a background thread that
 * spins the pie once, then turns on the yellow click focus. A tap on a slice either toggles the
 * selection or moves it. A newly picked slice also shows a toast with its name and order sum.
 * setData and the touch handler share selectedIndex and serviceList.
 */
package com.jalvotec.carbehalfservice.ui.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.jalvotec.carbehalfservice.model.bean.StatisticsServiceBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

import org.xclcharts.chart.PieChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.plot.PlotLegend;
import unnamed.DisplayUtils;
import unnamed.NumberUtils;
import unnamed.ToastUtils;

public class ServiceTypeView extends ChartView implements Runnable {
    private String logTag = "ServiceTypeView";
    private PieChart pieChart = new PieChart();

    /**
     * Slice i is built from serviceList element i, so one index serves both lists.
     */
    private ArrayList<PieData> sliceList = new ArrayList<PieData>();

    //记录选中
    private int selectedIndex = -1;

    private List<StatisticsServiceBean> serviceList = new ArrayList<>();

    public ServiceTypeView(Context context) {
        super(context);
        init();
    }

    public ServiceTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The thread started here animates whatever sliceList holds at that moment, which is empty
        // before setData.
        setupChart();

        //启动线程来旋转饼图
        new Thread(this).start();
    }

    public void setData(List<StatisticsServiceBean> list) {
        sliceList.clear();
        // The slice picked in the old list may not exist in the new one.
        selectedIndex = -1;
        serviceList = list;
        pieChart.setTitle("服务类型占比");
        if (list == null || list.size() == 0) {
            // An empty or null list also clears the title, and draws no slice.
            pieChart.setTitle("");
            serviceList = list = new ArrayList<>();
        }
        for (StatisticsServiceBean bean : list) {
            // The proportion is formatted through NumberUtils.format with 2, then BigDecimal moves
            // the point two places right, so a formatted "0.25" gives 25.0 and the label "25.0%".
            // The slice value is proportion × 100. The colour is chosen by default_module_id − 1,
            // so ids 1–20 map to the twenty colours and any other id throws out of setData.
            sliceList.add(new PieData(bean.service_module_name,
                    new BigDecimal(NumberUtils.format("" + bean.proportion, 2)).movePointRight(2).doubleValue() + "%",
                    bean.proportion * 100D, Color.parseColor(sliceColors[bean.default_module_id - 1])));

        }
        invalidate();
        // The turn sleeps 35 × 40 ms, so it runs on its own thread, as the first one from init().
        new Thread(this).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        pieChart.setChartRange(w, h);
    }

    private void setupChart() {
        try {
            //基本属性
            int[] ltrb = getPieDefaultSpadding();
            float right = DisplayUtils.dp2px(100.0F);
            // The right padding is widened to 100 dp instead of the 20 dp from
            // getPieDefaultSpadding, and the legend is aligned to the right.
            pieChart.setPadding(ltrb[0], ltrb[1], right, ltrb[3]);
            pieChart.setLabelStyle(XEnum.SliceLabelStyle.INSIDE);
            pieChart.getLabelPaint().setColor(Color.WHITE);
            pieChart.setTitleVerticalAlign(XEnum.VerticalAlign.BOTTOM);
            pieChart.activateListenItemClick();

            pieChart.showClickedFocus();

            //pie 右侧图例
            PlotLegend pll = pieChart.getPlotLegend();
            pll.show();
            pll.setType(XEnum.LegendType.COLUMN);
            pll.setHorizontalAlign(XEnum.HorizontalAlign.RIGHT);
            pll.setVerticalAlign(XEnum.VerticalAlign.MIDDLE);
            pll.hideBox();
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    protected int[] getPieDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DisplayUtils.dp2px(20.0F); //left
        ltrb[1] = DisplayUtils.dp2px(65.0F); //top
        ltrb[2] = DisplayUtils.dp2px(20.0F); //right
        ltrb[3] = DisplayUtils.dp2px(20.0F);//bottom
        return ltrb;
    }

    @Override
    public void render(Canvas canvas) {
        try {
            pieChart.render(canvas);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void run() {
        try {
            animateSlices();
        } catch (Exception e) {
            Thread.currentThread().interrupt();
        }
    }

    //动画
    private void animateSlices() {
        try {
            pieChart.setDataSource(sliceList);
            // 360 / 10 gives 36 steps. The loop runs i = 1 to 35, sleeping 40 ms before each step
            // and setting the start angle to 10, 20 and so on up to 340. On the last pass it sets
            // 360 instead of 350, so the pie ends a full turn after about 1.4 s.
            int system_wheel_period = 40;
            int slice_angle = 10;
            int slices_loop_num = 360 / slice_angle;
            for (int i = 1; i < slices_loop_num; i++) {
                //直接指定效果递进的速度
                Thread.sleep(system_wheel_period);
                pieChart.setInitialAngle(slice_angle * i);
                if (slices_loop_num - 1 == i) {
                    pieChart.setInitialAngle(360.0F);
                    // The focus colour and width are set only when the spin finishes.
                    pieChart.activateListenItemClick();

                    // 选中效果
                    pieChart.getFocusPaint().setColor(Color.YELLOW);
                    pieChart.getFocusPaint().setStrokeWidth(3);
                }
                postInvalidate();
            }

        } catch (Exception e) {
            Thread.currentThread().interrupt();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only finger lifts inside the plot area are passed on to selection.
            if (pieChart.isPlotClickArea(event.getX(), event.getY())) {
                selectSlice(event.getX(), event.getY());
            }
        }
        return true;
    }

    //当某一个点选中后，该数据向外出，且除该外其它均恢复
    private void selectSlice(float x, float y) {

        // Tapping the selected slice again flips its selected state. Tapping another slice
        // deselects the old one, shows the toast and selects the new one. selectedIndex holds the
        // tapped id in either case.
        if (pieChart.getListenItemClickStatus()) {
            ArcPosition record = pieChart.getPositionRecord(x, y);
            if (record != null) {
                // record.getDataID() is used both as an index into sliceList and into serviceList.
                PieData pData = sliceList.get(record.getDataID());
                if (record.getDataID() == selectedIndex) {
                    boolean bStatus = sliceList.get(selectedIndex).getSelected();
                    sliceList.get(selectedIndex).setSelected(!bStatus);
                } else {
                    if (selectedIndex >= 0) {
                        sliceList.get(selectedIndex).setSelected(false);
                    }
                    ToastUtils.show(serviceList.get(record.getDataID()).service_module_name + "订单共" + serviceList.get(record.getDataID()).sum + "个");
                    pData.setSelected(true);
                }
                selectedIndex = record.getDataID();

                refreshChart();
            }
        }
    }

    /**
     * There are twenty colours, indexed by default_module_id − 1 in setData.
     */
    String[] sliceColors = {"#F88970", "#82DAE5", "#F56D6D", "#E34ADC", "#67D481",
            "#AD96E3", "#FA8A73", "#51A6DE", "#9EA9B5", "#01C15C",
            "#169BD5", "#91ceff", "#03a15C", "#C7DEDE", "#FEAD16",
            "#2BDCD3", "#ff0000", "#C7DEDE", "#FEAD16", "#2BDCD3"};
}
