// Stand-in for AgentWeb (com.just.agentweb.IWebLayout): a layout that holds the WebView AgentWeb
// loads pages into.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    /** the view added to the page's parent */
    ViewGroup getLayout();

    /** the WebView inside getLayout() */
    WebView getWeb();
}
