/*
 * An abstract base for pull-to-refresh header views. It provides no-op callbacks for pull
 * distance, whether releasing would refresh, refresh start and refresh end, so subclasses override
 * only the ones they need. The shorter constructors chain to the three-argument form.
 */
package com.galvevo.core.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class RefreshView extends LinearLayout {

    public RefreshView(Context context) {
        this(context, null, 0);
    }

    public RefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 下拉距离
     */
    public void onPullDistance(int distance) {
    }

    /**
     * 是否可以松手刷新
     */
    public void onPullEnable(boolean enable) {
    }

    /**
     * 松手，执行刷新
     */
    public void onRefresh() {
    }

    /**
     * 结束刷新
     */
    public void onEndRefresh() {
    }
}
