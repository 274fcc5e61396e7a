/*
 * A RecyclerView that ignores the height spec from its parent and measures against a huge AT_MOST
 * height instead, so it takes the full height of its items while the width spec passes through
 * unchanged.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WrapRecyclerView extends RecyclerView {
    public WrapRecyclerView(Context context) {
        super(context);

    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size clear of the two top bits where MeasureSpec
        // stores the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
