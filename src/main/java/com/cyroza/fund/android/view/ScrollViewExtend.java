/*
 * ScrollView that lets a horizontally scrolling child keep a gesture. It sums absolute x and y
 * movement since the touch went down and declines to intercept while horizontal movement leads.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 在ScrollView中嵌套横向滑动的CustomView，解决滑动冲突
 *
 */
public class ScrollViewExtend extends ScrollView {

    private float xDistance, yDistance, xLast, yLast;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // With moves of (10,3) then (8,4), the totals are 18 and 7, so false is returned
                // and the child keeps the events. Otherwise ScrollView decides whether to take
                // over for vertical scrolling.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
