// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// a layout around one content view that runs refresh and load-more rounds. A round starts from
// autoRefresh()/autoLoadmore() or, for load-more, when a RecyclerView content is scrolled to its end;
// the listener is called on the main thread and the round shows a bar (in the primary colours)
// until finishRefresh()/finishLoadmore(). There is no pull gesture.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private int[] mPrimaryColors;
    private TextView mIndicator;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // a list scrolled down to its last row asks for the next page
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        // Only a RecyclerView first child gets the end-of-list load-more. SmartRefreshLayout also
        // detects the end of other scrolling content, such as a ListView or ScrollView.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /** colours of the refresh bar: background, then text */
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = getResources().getColor(primaryColorId[i]);
        }
        if (mIndicator != null) {
            paintIndicator();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /** true: no more pages, load-more is not started any more */
    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        // This only blocks autoLoadmore, until it is set false again. SmartRefreshLayout's classic
        // footer also switches to its all-loaded text, which this stub never shows.
        mLoadmoreFinished = finished;
        return this;
    }

    /** starts a refresh round: shows the bar and calls the refresh listener; false if refresh is off or a round runs */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        showIndicator("正在刷新...", Gravity.TOP);
        mHandler.post(() -> {
            if (mRefreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** starts a load-more round: shows the bar and calls the load-more listener; false without one */
    @Override
    public boolean autoLoadmore() {
        if (mLoadmoreListener == null || !mEnableLoadmore || mLoadmoreFinished || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        showIndicator("正在加载...", Gravity.BOTTOM);
        mHandler.post(() -> {
            if (mLoading) {
                mLoadmoreListener.onLoadmore(this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** ends the refresh round after delayed milliseconds */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            endRound();
        } else {
            mHandler.postDelayed(this::endRound, delayed);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        endRound();
        return this;
    }

    private void endRound() {
        mRefreshing = false;
        mLoading = false;
        if (mIndicator != null) {
            // The bar is hidden at once, where the library animates the header or footer closed.
            mIndicator.setVisibility(GONE);
        }
    }

    private void showIndicator(String text, int gravity) {
        if (mIndicator == null) {
            mIndicator = new TextView(getContext());
            mIndicator.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            mIndicator.setPadding(0, padding, 0, padding);
            paintIndicator();
            addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = gravity;
        mIndicator.setText(text);
        mIndicator.setVisibility(VISIBLE);
        mIndicator.requestLayout();
    }

    private void paintIndicator() {
        if (mPrimaryColors != null && mPrimaryColors.length > 0) {
            mIndicator.setBackgroundColor(mPrimaryColors[0]);
        }
        if (mPrimaryColors != null && mPrimaryColors.length > 1) {
            mIndicator.setTextColor(mPrimaryColors[1]);
        }
    }
}
