/*
 * A pull-to-refresh header that inflates view_refresh into itself and updates an icon and a text
 * as RefreshView callbacks arrive. When a release would refresh, onPullEnable flips the arrow 180
 * degrees and switches the text. onRefresh resets the rotation and shows the refreshing text.
 */
package com.galvevo.core.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevo.core.R;

public class CommonRefreshView extends RefreshView {

    public ImageView mIcon;
    public TextView mText;

    public CommonRefreshView(Context context) {
        super(context);
        init();
    }

    public CommonRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this after super, so mIcon and mText exist before any callback. The
     * layout is attached to this view, so both are found in it.
     */
    private void init() {
        View rootView = inflate(getContext(), R.layout.view_refresh, this);
        mIcon = rootView.findViewById(R.id.icon);
        mText = rootView.findViewById(R.id.text);
    }

    @Override
    public void onPullEnable(boolean enable) {
        super.onPullEnable(enable);

        mText.setText(enable ? "松开刷新" : "下拉刷新");
        // The icon resource is set again on every call, so it is restored even if another state
        // changed it.
        mIcon.setImageResource(R.mipmap.icon_loading_up);
        mIcon.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mIcon.setRotation(0);
        mText.setText("正在刷新");
    }

    /**
     * Leaves the icon and text as they are. The next onPullEnable call sets them again.
     */
    @Override
    public void onEndRefresh() {
        super.onEndRefresh();
    }
}
