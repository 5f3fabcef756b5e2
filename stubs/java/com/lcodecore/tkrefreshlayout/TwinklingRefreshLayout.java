// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout):
// a layout around one content view. The app only turns on its pure scroll mode (no refresh, no
// load-more, just the content scrolling), which is all this stand-in does: it lays out its content.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout has no elastic over-scroll bounce, which the library's pure scroll mode
 * keeps.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** no refresh and no load-more: the content only scrolls */
    public void setPureScrollModeOn() {
        // nothing to turn off: this layout never refreshes or loads more
    }
}
