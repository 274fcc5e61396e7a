/*
 * An EditText that shows a delete icon as its right compound drawable whenever it holds text.
 * Releasing a touch over that area clears the text.
 */
package com.galvevo.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galvevo.core.R;

public class DeletableEditText extends EditText {

    private Drawable mDeleteDrawable;

    public DeletableEditText(Context context) {
        super(context);
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#ffffff"));
        // Bounds must be set explicitly because setCompoundDrawables uses the drawable's bounds as
        // given.
        mDeleteDrawable = getResources().getDrawable(R.mipmap.icon_delete);
        mDeleteDrawable.setBounds(0, 0, mDeleteDrawable.getIntrinsicWidth(), mDeleteDrawable.getIntrinsicHeight());
        if (!TextUtils.isEmpty(getText())) {
            showDeleteIcon();
        }
    }

    private void showDeleteIcon() {
        setCompoundDrawables(null, null, mDeleteDrawable, null);
    }

    private void hideDeleteIcon() {
        setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (TextUtils.isEmpty(getText().toString())) {
            hideDeleteIcon();
        } else {
            showDeleteIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone lies between the text area's right edge and the right padding. For
            // example, with width 600, paddingRight 20 and totalPaddingRight 80, the zone is 520 <
            // x < 580. It is checked even while the icon is hidden.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
            if (isInnerWidth) {
                setText("");
                // Turning the up event into a cancel stops super from treating the tap as a click
                // or a cursor placement.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }
}
