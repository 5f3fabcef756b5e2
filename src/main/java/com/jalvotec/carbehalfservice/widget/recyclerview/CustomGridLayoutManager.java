/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time. While
 * mScrollEnabled is false, canScrollVertically answers false.
 */
package com.jalvotec.carbehalfservice.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose scrolling can be turned off, for a grid nested in a scrolling list.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean mScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Only vertical scrolling is affected; horizontal scrolling is unchanged.
     */
    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
