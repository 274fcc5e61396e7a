/*
 * Pull-to-refresh layout that refreshes in two directions: pulling down at the top of its content
 * refreshes (TOP), pushing up at the bottom of its content loads more (BOTTOM). The direction in
 * force comes from the srl_direction attribute (top, bottom or both; both by default).
 */
package com.cyroza.fund.android.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyroza.fund.android.R;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /**
     * The srl_direction attribute replaces this when the view is built from XML; 2 is what the
     * constructor reads when that attribute is unset.
     */
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.BOTH;
    private OnRefreshListener mListener;
    private final int mTouchSlop;
    private float mDownY;
    /**
     * Allows only one BOTTOM refresh per gesture; each ACTION_DOWN clears it and records mDownY.
     */
    private boolean mBottomFired;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
            // recycle hands the TypedArray back for reuse, so it must come after the last read
            // from it.
            mDirection = SwipyRefreshLayoutDirection.getFromInt(a.getInt(R.styleable.SwipyRefreshLayout_srl_direction, 2));
            a.recycle();
        }
        // The base listener fires only for the pull-down at the top, so it is mapped to TOP here;
        // the public setOnRefreshListener overload takes the two-way listener and only stores it.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return mDirection;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    @Override
    public boolean canChildScrollUp() {
        // With BOTTOM only, report the content as scrollable so the pull-down never starts.
        return mDirection == SwipyRefreshLayoutDirection.BOTTOM || super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBottomFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Fires BOTTOM when the finger has moved up more than three touch slops since
                // ACTION_DOWN, the content cannot scroll further down and no refresh is running;
                // e.g. with a slop of 8 px, down at y 500 and a move to y 470 gives 30 > 24.
                if (!mBottomFired && mDirection != SwipyRefreshLayoutDirection.TOP && !isRefreshing()
                        && mDownY - ev.getY() > mTouchSlop * 3 && !canContentScrollDown()) {
                    mBottomFired = true;
                    // setRefreshing(true) called from code does not notify the base listener, so
                    // no TOP event follows; isRefreshing then stays true and blocks another BOTTOM
                    // until the caller sets it false.
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                    }
                }
                break;
            default:
                break;
        }
        // Every event still reaches the base class, so children keep scrolling and the pull-down
        // keeps working.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canContentScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The base class adds its spinner as a child of this class name, and skipping it
            // leaves only the content to test; with no visible child able to scroll down the
            // method returns false, so BOTTOM may fire.
            if (child.getVisibility() == VISIBLE && child.getClass().getName().contains("CircleImageView")) {
                continue;
            }
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }
}
