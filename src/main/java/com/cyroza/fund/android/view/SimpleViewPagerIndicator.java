/*
 * A row of tab titles over a ViewPager with a line under the current tab. The line follows the
 * pager's swipe (scroll), the current title is highlighted (setItemId) and tapping a title turns
 * the pager to that page (setItem).
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The line's colour follows indicatorColor. Its width is one title's share of the row.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    /**
     * Colour for every title that is not current.
     */
    private static final int COLOR_TEXT_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Highlight colour for the current title and the line.
     */
    private int indicatorColor = Color.rgb(0x1e, 0x88, 0xe5);
    /**
     * Starts empty, so dispatchDraw draws no line until setTitles is called.
     */
    private String[] titles = new String[0];
    /**
     * Tab index of the line's left end, possibly fractional during a swipe.
     */
    private float scrollPosition;
    private ViewPager viewPager;
    private int itemId;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Line thickness of 4dp in pixels.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // Re-applies the highlight and moves the line so the new colour shows at once.
        setItemId(itemId);
    }

    public void setTitles(String[] titles) {
        // The array is kept because dispatchDraw divides the width by its length.
        this.titles = titles;
        // Rebuilds the row of titles, so calling this again replaces every title.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles[i]);
            tv.setTextSize(16);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // A tap does nothing until setItem has given a pager.
                        viewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the previously current index highlighted in the new row.
        setItemId(itemId);
    }

    /** Taps on the titles turn this pager. */
    public void setItem(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** Highlights the title of page position. */
    public void setItemId(int position) {
        itemId = position;
        // Every child is cast to TextView, so the row must hold only the titles added by
        // setTitles.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? indicatorColor : COLOR_TEXT_NORMAL);
        }
        // Snaps the line to the page with no offset.
        scroll(position, 0);
    }

    /** Moves the line to position + offset tabs. */
    public void scroll(int position, float offset) {
        // For example, position 1 with offset 0.5 puts the line halfway between the second and
        // third titles.
        scrollPosition = position + offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (titles.length == 0) {
            return;
        }
        paint.setColor(indicatorColor);
        // For example, a width of 900 with 3 titles gives 300 per tab, so scrollPosition 1.5 draws
        // from 450 to 750.
        float tabWidth = getWidth() / (float) titles.length;
        // Half the stroke above the bottom edge, so the whole thickness stays inside the view.
        float y = getHeight() - paint.getStrokeWidth() / 2;
        canvas.drawLine(tabWidth * scrollPosition, y, tabWidth * (scrollPosition + 1), y, paint);
    }
}
