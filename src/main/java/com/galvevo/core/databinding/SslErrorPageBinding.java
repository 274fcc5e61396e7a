/*
 * Holds references to the ssl_error_page views, a LinearLayout root and a TextView, with no
 * variables and nothing observed. The constructor maps both views and marks its single flag dirty;
 * executeBindings only clears that flag, as there is nothing to apply. The static factories check
 * the root's layout tag and build the object, and WebViewBinding embeds one of these as an
 * included page, forwarding invalidation and pending checks to it.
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

public class SslErrorPageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The TextView is found by id at slot 1; the root at slot 0 needs no entry.
        sViewsWithIds.put(R.id.tv_refresh, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llSslError;
    @NonNull
    public final android.widget.TextView tvRefresh;

    // Invalidate flag decimal for certain variable influences
    private long mDirtyFlags = -1L;
    public SslErrorPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Two views in total, so the array has size 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llSslError = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the TextView, found by id, keeps whatever tag it has.
        this.llSslError.setTag(null);
        this.tvRefresh = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just records that a pass is owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all a pass does, and it is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static SslErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SslErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SslErrorPageBinding)DataBindingUtil.inflate(inflater, com.galvevo.core.R.layout.ssl_error_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SslErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SslErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent before binding, so the root is returned detached.
        return bind(inflater.inflate(com.galvevo.core.R.layout.ssl_error_page, null, false), bindingComponent);
    }
    @NonNull
    public static SslErrorPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SslErrorPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's fails with a RuntimeException before any cast.
        if (!"layout/ssl_error_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SslErrorPageBinding(bindingComponent, view);
    }
}
