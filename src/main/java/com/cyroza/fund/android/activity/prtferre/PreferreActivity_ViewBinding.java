/*
 * Binds PreferreActivity's scroll view and fund list to its fields, as ButterKnife does at bind; unbind clears them once.
 */
package com.cyroza.fund.android.activity.prtferre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

/**
 * Both fields are written directly, so PreferreActivity must keep them visible from this package.
 */
public class PreferreActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so unbind can tell a second call from the
     * first.
     */
    private PreferreActivity target;

    @UiThread
    public PreferreActivity_ViewBinding(PreferreActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreferreActivity_ViewBinding(final PreferreActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes findRequiredViewAsType throw here, at
        // bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The listView field is filled from the id lv, so renaming either the field or the id
        // needs this line to change too.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferreActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.listView = null;
    }
}
