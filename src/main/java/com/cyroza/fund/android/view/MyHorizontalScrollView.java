/*
 * A HorizontalScrollView that moves a partner view with it, so a header row and the table body
 * scroll sideways together.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private View scrollView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View view) {
        scrollView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollView != null && scrollView.getScrollX() != l) {
            scrollView.scrollTo(l, scrollView.getScrollY());
        }
    }
}
