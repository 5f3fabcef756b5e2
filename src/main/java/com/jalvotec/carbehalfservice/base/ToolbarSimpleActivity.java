/*
 * Standalone base with no presenter, injection, EventBus or App activity list, so App.exitApp does
 * not finish these screens unless a subclass registers them. onCreate sets the layout, wires the
 * optional toolbar with a back arrow that always finishes the screen, binds views, then runs
 * initEventAndData.
 */
package com.jalvotec.carbehalfservice.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with a title bar and no presenter: layout, view binding and the title are set before
 * initEventAndData runs.
 */
public abstract class ToolbarSimpleActivity extends AppCompatActivity {

    protected TextView mToolbarTitle;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Null when the layout has no R.id.toolbar_title.
        mToolbarTitle = findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Bound after the toolbar setup and before initEventAndData, so bound fields are ready
        // there.
        mUnBinder = ButterKnife.bind(this);
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
