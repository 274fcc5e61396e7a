/*
 * A vertical layout of three children: a header, a tab bar and a pager. Swiping up first scrolls
 * the header away until the tab bar sticks at the top, then the pager's page scrolls; swiping down
 * brings the header back once the page is at its top.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Scrolls itself between 0 and the header's height. The pager's own content handles everything
 * beyond that.
 */
public class StickyNavLayout extends LinearLayout {

    /**
     * Header height, which is the furthest this layout may scroll.
     */
    private int topViewHeight;
    private float lastY;
    private boolean dragging;
    /**
     * The minimum finger travel in pixels before a move counts as a drag.
     */
    private final int touchSlop;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the header and the tab bar.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than three children, the standard measurement stands.
        if (getChildCount() < 3) {
            return;
        }
        // The pager fills the height left under the tab bar once the header is scrolled away.
        View nav = getChildAt(1);
        // For example, with a 1000px layout, a 300px header and a 100px tab bar, the pager gets
        // 900px. The total then becomes 1300px, and scrolling 300px shows exactly the tab bar and
        // pager.
        View content = getChildAt(2);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.height = getMeasuredHeight() - nav.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight()
                + nav.getMeasuredHeight() + params.height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refreshed here and after each layout, so the scroll limit follows the header's current
        // height.
        topViewHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        topViewHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    /**
     * Reports whether the view, or any visible descendant, can still scroll toward its top.
     */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only children overlapping the group's visible horizontal range count. For a
                // pager, this usually means the page on screen, not the off-screen ones.
                boolean shown = child.getRight() > group.getScrollX()
                        && child.getLeft() < group.getScrollX() + group.getWidth();
                if (shown && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    // True while any part of the header is still on screen.
                    boolean headerShown = getScrollY() < topViewHeight;
                    // The gesture is taken from the children for an upward drag while the header
                    // shows. It is also taken for a downward drag when this layout is scrolled and
                    // the pager's content is already at its top.
                    if ((dy < 0 && headerShown)
                            || (dy > 0 && getScrollY() > 0 && getChildCount() > 2 && !canScrollUp(getChildAt(2)))) {
                        dragging = true;
                        // Restarts the delta from here so that the first scroll step does not jump
                        // by the slop distance.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        // Any other move stays with the children.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claims the gesture so that the following moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up gives a negative dy, which scrolls the content up.
                    // scrollTo then clamps the result.
                    scrollBy(0, (int) -dy);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next gesture has to pass the slop again.
                dragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // For example, with a 300px header, a request for 350 becomes 300 and one for -20 becomes
        // 0.
        super.scrollTo(x, Math.max(0, Math.min(y, topViewHeight)));
    }
}
