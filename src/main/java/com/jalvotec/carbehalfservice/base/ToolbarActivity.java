/*
 * Hooks setContentView, which BaseActivity.onCreate calls first, so the toolbar is set up before
 * binding and initEventAndData. mToolbarTitle is looked up even without a toolbar and is null when
 * the layout lacks the id.
 */
package com.jalvotec.carbehalfservice.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;

/**
 * A screen with a title bar: finds R.id.toolbar_title itself, sets R.id.toolbar (when the layout
 * has one) as the action bar, with a back arrow that closes the screen when canBack().
 */
public abstract class ToolbarActivity<T extends BasePresenter> extends BaseActivity<T> {

    protected TextView mToolbarTitle;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar's own title is hidden; screens show theirs in mToolbarTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // canBack runs during onCreate, so an override cannot depend on fields set later.
            if (canBack()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    public boolean canBack() {
        return true;
    }
}
