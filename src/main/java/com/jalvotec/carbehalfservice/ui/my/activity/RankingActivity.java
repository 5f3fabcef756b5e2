/*
 * Shows two ranking tabs, service and recommend, on the shared tab layout. initEventAndData gives
 * a TabPagerAdapter the two fragments, ties the TabLayout to the pager and titles each tab by
 * index from mTitles. onCreate sets the toolbar title after the base class is created.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarSimpleActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.RankingRecommendFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.RankingServiceFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabPagerAdapter;

/**
 * 排行榜: 服务排行和推荐排行两个标签, 顺序同 tab_title_ranking.
 */
public class RankingActivity extends ToolbarSimpleActivity {
    /**
     * The views and titles that initEventAndData relies on; all four are read there or in
     * onCreate.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mToolbarTitle;
    String[] mTitles;

    public static void start(Context context) {
        Intent intent = new Intent(context, RankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initEventAndData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RankingServiceFragment());
        fragments.add(new RankingRecommendFragment());
        // The fragment order fixes the tab order: service ranking first, recommend second.
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs; mTitles
        // needs at least two entries.
        mTabLayout.getTabAt(0).setText(mTitles[0]);
        mTabLayout.getTabAt(1).setText(mTitles[1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_ranking);
    }
}
