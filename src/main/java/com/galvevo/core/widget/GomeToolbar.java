/*
 * A Toolbar subclass used as the shared toolbar widget. Its constructors pass their arguments
 * straight to Toolbar, so it behaves like a plain Toolbar.
 */
package com.galvevo.core.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.galvevo.core.R;

/**
 * 通用ToolBar控件
 */
public class GomeToolbar extends Toolbar {
    public GomeToolbar(Context context) {
        super(context);
    }

    public GomeToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GomeToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        inflate(getContext(), R.layout.toolbar, this);
    }
}
