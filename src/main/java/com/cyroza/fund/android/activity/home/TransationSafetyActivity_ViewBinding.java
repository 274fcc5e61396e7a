/*
 * Wires the two TextView fields of TransationSafetyActivity to views found by id under a root
 * view, and nulls them again in unbind. The one-argument constructor takes the activity's window
 * decor view as that root, so it must run after the activity's content view is set.
 */
package com.cyroza.fund.android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

/**
 * @Description: 绑定
 */

public class TransationSafetyActivity_ViewBinding implements Unbinder {
    private TransationSafetyActivity target;


    @UiThread
    public TransationSafetyActivity_ViewBinding(TransationSafetyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 绑定视图
     *
     * @param target 目标
     * @param source 根视图
     */
    @UiThread
    public TransationSafetyActivity_ViewBinding(TransationSafetyActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted field name goes into that error message.
        target.mTvTypeMsg = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'mTvTypeMsg'",
                TextView.class);
        target.mTvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate_close, "field 'mTvOperate'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransationSafetyActivity target = this.target;
        // A binding instance can be cleared only once: a second unbind sees target already null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTypeMsg = null;
        target.mTvOperate = null;
    }

}
