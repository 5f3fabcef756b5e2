/*
 * Serves a list of fragments to a ViewPager page by page in list order, and can grow while
 * running.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 页面适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public TabPagerAdapter(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>());
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept, not copied, so later changes to it change the pages, but only
        // addFragment tells the pager.
        mFragments = fragments;
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        // Without the notify the pager keeps the old page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
