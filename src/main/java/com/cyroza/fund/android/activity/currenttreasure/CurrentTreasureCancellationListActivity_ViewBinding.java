/*
 * Binds the cancellation-list activity's list, title and function icon, and routes taps on the
 * back row to back(View) through a debouncing listener. unbind clears the fields and the listener
 * and may run only once.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureCancellationListActivity_ViewBinding implements Unbinder {
    private CurrentTreasureCancellationListActivity target;

    private View backView;

    @UiThread
    public CurrentTreasureCancellationListActivity_ViewBinding(CurrentTreasureCancellationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentTreasureCancellationListActivity_ViewBinding(final CurrentTreasureCancellationListActivity target,
                                                        View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv,
                "field 'mListView'", ListView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title,
                "field 'mTitle'", TextView.class);
        target.mFunction = Utils.findRequiredViewAsType(source, R.id.iv_function,
                "field 'mFunction'", ImageView.class);
        // The back row has no field, only a click method, so it is kept in backView for unbind.
        View back = Utils.findRequiredView(source, R.id.ll_back,
                "method 'back'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on, which matches back's parameter.
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentTreasureCancellationListActivity target = this.target;
        // A second unbind call throws rather than running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTitle = null;
        target.mFunction = null;

        // Detaching the listener releases the activity that it captured.
        backView.setOnClickListener(null);
        backView = null;
    }
}
