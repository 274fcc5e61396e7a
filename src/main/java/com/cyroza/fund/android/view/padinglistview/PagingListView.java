/*
 * A ListView that pages: when the user's scroll brings the last row into view, or the user's drag
 * or fling starts with it already in view, while more pages may follow, it shows its footer and
 * asks the OnLoadMoreListener for the next page once, until loadFinish is called. Nothing is asked
 * from the onScroll that a layout pass reports by itself (after a page has come back).
 */
package com.cyroza.fund.android.view.padinglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class PagingListView extends ListView {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener userScrollListener;
    private TextView loadingView;
    private boolean isLoading;
    private boolean hasMore;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private boolean atEnd;

    public PagingListView(Context context) {
        this(context, null);
    }

    public PagingListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        loadingView.setPadding(padding, padding, padding, padding);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setText("加载中...");
        loadingView.setVisibility(View.GONE);
        addFooterView(loadingView, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PagingListView.this.scrollState == SCROLL_STATE_IDLE && atEnd) {
                    askNextPage();
                }
                PagingListView.this.scrollState = scrollState;
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                boolean end = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (end && !atEnd && scrollState != SCROLL_STATE_IDLE) {
                    askNextPage();
                }
                atEnd = end;
            }
        });
    }

    protected void askNextPage() {
        if (hasMore && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadingView.setText("加载中...");
            loadingView.setVisibility(View.VISIBLE);
            loadMoreListener.loadMore();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** Ends a load; hasMore tells whether another page may follow. */
    public void loadFinish(boolean hasMore) {
        loadFinish(hasMore, null);
    }

    /** As loadFinish(boolean), with msg shown in the footer while more pages may follow. */
    public void loadFinish(boolean hasMore, String msg) {
        isLoading = false;
        this.hasMore = hasMore;
        if (hasMore && msg != null) {
            loadingView.setText(msg);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Ends loading with nothing to show: no more pages and a "no data" footer. */
    public void loadFinishNoData() {
        isLoading = false;
        hasMore = false;
        loadingView.setText("暂无数据");
        loadingView.setVisibility(View.VISIBLE);
    }

    public View getLoadingView() {
        return loadingView;
    }
}
