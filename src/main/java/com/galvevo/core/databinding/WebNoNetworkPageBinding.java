/*
 * Holds references to the web_no_network_page views, a private LinearLayout root and a public
 * Button, with no variables and nothing observed. The constructor maps both views and marks the
 * single flag dirty; executeBindings only clears it again. WebViewBinding includes one of these as
 * its no-network page and drives its invalidation, pending checks and passes. The static factories
 * check the root's layout tag before calling the constructor.
 */
package com.galvevo.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroza.fund.android.R;

public class WebNoNetworkPageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The Button is located by id at slot 1; the root takes slot 0 without an entry.
        sViewsWithIds.put(R.id.btn_sure, 1);
    }
    // views
    @NonNull
    public final android.widget.Button btnSure;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Invalidate flag decimal for certain variable influences
    private long mDirtyFlags = -1L;
    public WebNoNetworkPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots: nothing is ever registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Two bound views, so mapBindings returns an array of size 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnSure = (android.widget.Button) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been found; the Button's tag is left as is.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag, 0x1, only marks that a pass is owed; it maps to no value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, yet no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset and nothing else happens, since no view here takes a bound
            // value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static WebNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WebNoNetworkPageBinding)DataBindingUtil.inflate(inflater, com.galvevo.core.R.layout.web_no_network_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WebNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebNoNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Binds a parentless inflation, so the caller must add the returned root to a container.
        return bind(inflater.inflate(com.galvevo.core.R.layout.web_no_network_page, null, false), bindingComponent);
    }
    @NonNull
    public static WebNoNetworkPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebNoNetworkPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws here instead of building a binding on the wrong
        // views.
        if (!"layout/web_no_network_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebNoNetworkPageBinding(bindingComponent, view);
    }
}
