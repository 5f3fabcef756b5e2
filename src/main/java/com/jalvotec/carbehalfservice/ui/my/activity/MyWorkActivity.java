/*
 * Shows the "my work" screen as two swipeable tabs, one page per fragment, on the shared tab
 * layout. initEventAndData builds the fragment list, hands it to a TabPagerAdapter on the
 * ViewPager and links the TabLayout to that pager. It then titles each tab from the string array,
 * matching by index.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarSimpleActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyOrderFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyStatisticsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabPagerAdapter;

/**
 * 我的工作: 我的订单和订单统计两个标签, 顺序同 tab_title_my_work.
 */
public class MyWorkActivity extends ToolbarSimpleActivity {

    /**
     * Opens this screen; nothing is passed in, because both tabs load their own data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWorkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // This layout must contain the viewPager and tabLayout ids that initEventAndData looks up.
        return R.layout.activity_tab;
    }

    @Override
    protected void initEventAndData() {
        mToolbarTitle.setText(R.string.my_work);
        String[] titles = getResources().getStringArray(R.array.tab_title_my_work);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyOrderFragment());
        fragments.add(new MyStatisticsFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles have to be set
        // after it; titles[0] goes with MyOrderFragment and titles[1] with MyStatisticsFragment,
        // so the array needs at least two entries.
        tabLayout.getTabAt(0).setText(titles[0]);
        tabLayout.getTabAt(1).setText(titles[1]);
    }
}
