/*
 * Binds ZNDTEntranceActivity's banner: the constructor finds iv_banner under a root view, stores
 * it in the activity's ivBanner field and sends its clicks to the activity's no-argument onClick
 * through a DebouncingOnClickListener. unbind undoes this and may run only once.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class ZNDTEntranceActivity_ViewBinding implements Unbinder {
    private ZNDTEntranceActivity target;

    private View ivBannerView;

    @UiThread
    public ZNDTEntranceActivity_ViewBinding(ZNDTEntranceActivity target) {
        // For an activity, the window's decor view serves as the root that the id is searched
        // under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZNDTEntranceActivity_ViewBinding(final ZNDTEntranceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message names both the field and
        // the method that need it.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        // Kept so that unbind can later remove the click listener from the same view.
        ivBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZNDTEntranceActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;

        ivBannerView.setOnClickListener(null);
        ivBannerView = null;
    }
}
