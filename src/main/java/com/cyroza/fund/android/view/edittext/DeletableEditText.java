/*
 * The fund screens' name for the core DeletableEditText (clears its text from its delete icon).
 */
package com.cyroza.fund.android.view.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class DeletableEditText extends com.galvevo.core.widget.DeletableEditText {

    public DeletableEditText(Context context) {
        super(context);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
