/*
 * Binds the load-more footer layout, whose LinearLayout root has no bound variables or
 * expressions. The binding only locates the root view and keeps the dirty-flag bookkeeping the
 * data binding base class expects. Instances come from the inflate overloads. These either let
 * DataBindingUtil inflate and bind, or inflate with no parent and go through bind, which checks
 * the root's layout tag before constructing. The constructor maps views, clears the root's binding
 * tag and calls invalidateAll, which schedules one executeBindings pass that only clears the
 * flags.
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
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;

public class FooterLoadMoreBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public FooterLoadMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One binding slot, index 0, holds the root; no include or id tables are needed, so both
        // are null.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root, so the view's tag is free
        // again.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding has and stands for a full rebind.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is bound from the layout, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FooterLoadMoreBinding) DataBindingUtil.inflate(inflater, R.layout.footer_load_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.footer_load_more, (ViewGroup) null, false), bindingComponent);
    }
    @NonNull
    public static FooterLoadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, or one with no tag,
        // throws RuntimeException, so never pass a child view here.
        if (!"layout/footer_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FooterLoadMoreBinding(bindingComponent, view);
        }
    }
}
