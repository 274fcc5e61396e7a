/*
 * ListView that never scrolls by touch, so an enclosing ScrollView can handle all scrolling. Move
 * events are swallowed, and a tap only reaches the item it started on.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 *  兼容ScrollView的ListView
 */
public class ScrollDisabledListView extends ListView {

    private int mPosition;

    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_DOWN) {
            // Stored so that the up or cancel event can check whether the finger ended on the same
            // item.
            mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            return super.dispatchTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Returning true without calling super means the list never sees the drag and never
            // scrolls.
            return true;
        }

        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int newPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            // 如果按下时的位置与抬起时的位置不一致，则取消子项的点击事件
            if (newPosition != mPosition) {
                // Clearing the pressed state and consuming the event means no click fires when the
                // finger ends on another row or off the items.
                setPressed(false);
                invalidate();
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
