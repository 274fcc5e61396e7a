/*
 * A floating layout the user can drag around its parent. Touch down, move and up are reported to
 * a TouchEventLisenter; a touch that does not move is a click.
 */
package com.cyroza.fund.android.view.wave.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {

    /**
     * Callbacks for the stages of one gesture. onMove fires only after the touch has passed the
     * slop, and onUp fires for both release and cancel.
     */
    public interface TouchEventLisenter {
        void onDown();

        void onMove();

        void onUp();
    }

    private TouchEventLisenter touchEventLisenter;
    /**
     * Screen position and translation at the press. Each move is computed from these start values
     * rather than added step by step.
     */
    private float downRawX, downRawY, startTransX, startTransY;
    /**
     * Set once the finger passes touchSlop. It decides whether the release counts as a click.
     */
    private boolean moved;
    private final int touchSlop;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchEventLisenter(TouchEventLisenter touchEventLisenter) {
        this.touchEventLisenter = touchEventLisenter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children, so the whole layout works as a
        // single drag or click target.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTransX = getTranslationX();
                startTransY = getTranslationY();
                moved = false;
                setPressed(true);
                if (touchEventLisenter != null) {
                    touchEventLisenter.onDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                // Uses |dx| + |dy|. Example: slop 8 and a move of (5, 4) gives 9 > 8, which starts
                // the drag. Pressed is cleared so the layout does not look pressed while it is
                // dragged.
                if (!moved && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    moved = true;
                    setPressed(false);
                }
                if (moved) {
                    // Raw screen coordinates are used because the view's own event coordinates
                    // shift as its translation changes.
                    moveTo(startTransX + dx, startTransY + dy);
                    if (touchEventLisenter != null) {
                        touchEventLisenter.onMove();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel ends the gesture like Up and calls onUp, but the click check below needs
            // ACTION_UP, so a cancel never clicks.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (touchEventLisenter != null) {
                    touchEventLisenter.onUp();
                }
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
        }
        // Actions not handled above, such as extra pointers, go to the default LinearLayout
        // handling.
        return super.onTouchEvent(event);
    }

    /** Moves by translation, kept inside the parent. */
    private void moveTo(float tx, float ty) {
        // Layout bounds are in the parent's coordinates, so the parent's size sets the limits.
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps the translation so the view's edges stay inside the parent. Example: left
            // 100, right 300 and parent width 400 keep tx between −100 and 100.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
