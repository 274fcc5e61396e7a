/*
 * A PagingListView that shows all its rows at full height, for use inside a ScrollView.
 */
package com.cyroza.fund.android.view.padinglistview;

import android.content.Context;
import android.util.AttributeSet;

public class MyPagingListView extends PagingListView {

    public MyPagingListView(Context context) {
        super(context);
    }

    public MyPagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
