/*
 * Two-tab screen holding a MyPermissionFragment page and a MyTrainFragment page in a ViewPager,
 * with tab titles from a string array. initEventAndData builds the fragment list and adapter,
 * links the TabLayout to the pager, then styles the tab strip with dividers. The activity is
 * opened through launch with no extras.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarSimpleActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyPermissionFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyTrainFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.TabPagerAdapter;

public class MyTeamActivity extends ToolbarSimpleActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Needs at least two entries, because indexes 0 and 1 are read directly.
     */
    @BindArray(R.array.tab_title_my_team)
    String[] mTitles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * Bound here and set in onCreate after super.onCreate returns.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;


    @Override
    protected int getLayout() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initEventAndData() {
        // Fragment order fixes page order: page 0 is permissions and page 1 is training.
        fragments = new ArrayList<>();
        fragments.add(new MyPermissionFragment());
        fragments.add(new MyTrainFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[1]));

        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // The rebuilt tabs take their text from the adapter, so the array titles are applied again
        // here.
        mTabLayout.getTabAt(0).setText(mTitles[0]);
        mTabLayout.getTabAt(1).setText(mTitles[1]);


        // The TabLayout's first child is the strip holding the tab views. Dividers are drawn only
        // between tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        // Shortens the dividers by 10 dp at each end.
        linearLayout.setDividerPadding(DisplayUtils.dp2px(10.0F));
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, MyTeamActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_team);
    }
}
