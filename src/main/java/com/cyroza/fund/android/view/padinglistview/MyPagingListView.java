/*
 * A PagingListView that shows all its rows at full height, for use inside a ScrollView. It never
 * scrolls by itself, so it asks for its pages one after another: after each page that may be
 * followed (and has rows), it asks the OnLoadMoreListener for the next one, until a short page.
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

    @Override
    public void loadFinish(boolean hasMore, String msg) {
        super.loadFinish(hasMore, msg);
        post(new Runnable() {
            @Override
            public void run() {
                if (getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
                    askNextPage();
                }
            }
        });
    }
}
