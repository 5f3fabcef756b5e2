/*
 * Gives AgentWeb a layout in which the WebView sits inside a TwinklingRefreshLayout. The
 * constructor inflates the layout once and turns on pure scroll mode, which keeps the overscroll
 * bounce without refresh or load-more. Both getters return the same views on every call.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jalvotec.carbehalfservice.R;

/**
 * 自定义网页刷新布局
 */
public class RefreshWebLayout implements IWebLayout {

    private final TwinklingRefreshLayout refreshLayout;
    private Activity activity;
    private WebView webView = null;

    public RefreshWebLayout(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so AgentWeb adds this view to its own container. The layout
        // must contain a WebView with the webView id, or getWeb returns null.
        this.refreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        this.refreshLayout.setPureScrollModeOn();
        this.webView = (WebView) this.refreshLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this.refreshLayout;
    }

    @Nullable
    @Override
    public WebView getWeb() {
        return this.webView;
    }
}
