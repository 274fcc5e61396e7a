/*
 * The pull-to-refresh container of the list layouts (the support SwipeRefreshLayout).
 */
package com.galvevo.core.widget.superSwipeRefreshLayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
