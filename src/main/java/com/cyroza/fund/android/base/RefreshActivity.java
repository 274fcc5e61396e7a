/*
 * Wraps subclass content in a pull-to-refresh container. initView inflates the shared refresh
 * layout, inflates the subclass layout into the SwipeRefreshLayout, and registers the activity
 * itself as the listener. A pull calls the subclass's onRefresh, which must later call endRefresh
 * to stop the spinner.
 */
package com.cyroza.fund.android.base;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;

/**
 * Function:刷新Activity的基类(使用SwipeRefreshLayout实现的) <br/>
 * 可重写onCreateLayoutId()来设置content的内容,效果等同于重写initView
 * 可重写onRefresh()来完成刷新的功能
 * 需要刷新完成时要求子activity调用endRefresh()
 */
public abstract class RefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefresh;

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_refresh);
        swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swipe_to_refresh);
        // The subclass layout is inflated without a parent and added as the only content child of
        // the refresh container.
        swipeRefresh.addView(View.inflate(this, onCreateLayoutId(), null));
        //设置刷新区域颜色
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        //设置刷新监听
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * 结束刷新(在实现刷新功能之后，无论是成功还是失败，都需要调用一次)
     */
    protected void endRefresh() {
        // The null check means endRefresh does nothing if it is called before initView has run.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected abstract int onCreateLayoutId();

    @Override
    public abstract void onRefresh();
}
