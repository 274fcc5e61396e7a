/*
 * Connects FundCancellationsListActivity's list, title and function icon fields to its layout, and
 * routes clicks on the back row to back. unbind clears the fields and detaches the listener. The
 * empty-state layout is not bound here, because the activity looks it up itself.
 */
package com.cyroza.fund.android.activity.me;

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

public class FundCancellationsListActivity_ViewBinding implements Unbinder {
    private FundCancellationsListActivity target;

    private View view2131231373;

    @UiThread
    public FundCancellationsListActivity_ViewBinding(FundCancellationsListActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundCancellationsListActivity_ViewBinding(final FundCancellationsListActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the field name if the layout lacks the id or gives it a different view type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
        target.mFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'mFunction'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        view2131231373 = view;
        // Rapid repeated taps on the back row are collapsed into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FundCancellationsListActivity target = this.target;
        // A second call to unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTitle = null;
        target.mFunction = null;

        view2131231373.setOnClickListener(null);
        view2131231373 = null;
    }
}
