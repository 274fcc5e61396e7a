/*
 * A row of dots under a ViewPager, one per page, with the current page's dot filled.
 */
package com.cyroza.fund.android.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per adapter page, centred in the view. Nothing is drawn until setViewPager has
 * been given a pager whose adapter is set, because count falls back to 0 otherwise.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the filled dot. The listener that setViewPager adds keeps it in step with the
     * pager.
     */
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds another page listener to the pager given, and none is removed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // Reads the pager's current item so the right dot is filled before any page change
        // arrives.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Radius is 4 dp converted to pixels.
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Dot centres are 4 radii apart and each dot is 2 radii wide, so the row is (4·count − 2)
        // radii wide and left is the first centre. Example: count 3, radius 8, width 200 gives a
        // row 80 wide, so left = (200 − 80)/2 + 8 = 68, and the centres are 68, 100 and 132.
        float left = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == currentPage ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
