/*
 * Shows one business module's orders as tabs, one per order state. start passes the module's name
 * and id, and initEventAndData uses the name as the title. It builds one OrderTypeFragment for
 * each entry in types, each filtered by the module id and that entry's state. The tabs are titled
 * in the same order after the pager is attached.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarSimpleActivity;
import com.jalvotec.carbehalfservice.model.bean.OrderTypeBean;
import com.jalvotec.carbehalfservice.ui.order.fragment.OrderTypeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TabPagerAdapter;

/**
 * 一个业务模块的订单：每个订单状态一页
 */
public class OrderShowActivity extends ToolbarSimpleActivity {

    /** tab per order state; -1 lists them all */
    private final List<OrderTypeBean> types = Arrays.asList(
            new OrderTypeBean("全部", -1, true),
            new OrderTypeBean("待接单", 1, false),
            new OrderTypeBean("已派单", 6, false),
            new OrderTypeBean("服务中", 2, false),
            new OrderTypeBean("待支付", 7, false),
            new OrderTypeBean("已挂起", 8, false),
            new OrderTypeBean("已完成", 5, false),
            new OrderTypeBean("已取消", 4, false));

    /**
     * moduleName becomes the toolbar title; moduleId is the filter shared by every tab.
     */
    public static void start(Context context, String moduleName, int moduleId) {
        Intent intent = new Intent(context, OrderShowActivity.class);
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("moduleId", moduleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_show;
    }

    @Override
    protected void initEventAndData() {
        mToolbarTitle.setText(getIntent().getStringExtra("moduleName"));
        // A missing moduleId becomes -1, and that value reaches every fragment's filter.
        int moduleId = getIntent().getIntExtra("moduleId", -1);
        // findViewById is generic here, so no casts are needed.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        for (OrderTypeBean type : types) {
            OrderTypeFragment fragment = new OrderTypeFragment();
            // For example, the second tab gets (moduleId, 1) and lists only 待接单 orders; the first
            // gets -1.
            fragment.setFilter(moduleId, type.mType);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs, so the titles are set after it
        for (int i = 0; i < types.size(); i++) {
            tabLayout.getTabAt(i).setText(types.get(i).mTitle);
        }
    }
}
