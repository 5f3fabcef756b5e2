// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): puts a web layout (or a plain WebView) into a
// parent view and loads a URL in it, links opening in the same WebView.
// AgentWeb.with(activity).setAgentWebParent(parent, lp).setWebLayout(layout).createAgentWeb().ready().go(url)
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * Does nothing here because createAgentWeb has already set up and attached the WebView,
     * whereas the library's ready() applies its settings before a page is loaded.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private IWebLayout mWebLayout;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public AgentWeb createAgentWeb() {
            WebView webView = mWebLayout != null ? mWebLayout.getWeb() : new WebView(mActivity);
            ViewGroup layout = mWebLayout != null ? mWebLayout.getLayout() : webView;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            if (mParent != null) {
                if (mLayoutParams != null) {
                    mParent.addView(layout, mLayoutParams);
                } else {
                    mParent.addView(layout);
                }
            }
            return new AgentWeb(webView);
        }
    }
}
