// Stand-in for SmartRefreshLayout (not served): a plain container that shows its child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container of its content view.
 */
public class SmartRefreshLayout extends FrameLayout {
    /**
     * There is no pull-to-refresh or load-more here, unlike SmartRefreshLayout.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
