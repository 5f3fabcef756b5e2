/*
 * Base of screens that show one web page. onCreate sets the activity_web layout, makes the
 * toolbar's back arrow finish the screen, and puts getWebTitle in the title. It then builds an
 * AgentWeb inside lyt_web with a RefreshWebLayout and loads getWebUrl. Subclasses only supply the
 * title and the address, and both are read once, during onCreate.
 */
package com.jalvotec.carbehalfservice.view.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.just.agentweb.AgentWeb;

import unnamed.RefreshWebLayout;

/**
 * 网页页面：标题栏显示 getWebTitle()，下方用 AgentWeb 加载 getWebUrl()
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    /**
     * Set at the end of onCreate, so it is null before that. Subclasses can use it to reach the
     * loaded page.
     */
    protected AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbar_title)).setText(getWebTitle());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.lyt_web), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .setWebLayout(new RefreshWebLayout(this))
                .createAgentWeb()
                .ready()
                .go(getWebUrl());
    }

    public abstract String getWebTitle();

    public abstract String getWebUrl();
}
