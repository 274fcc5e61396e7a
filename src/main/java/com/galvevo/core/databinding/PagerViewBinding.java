/*
 * Binds a layout whose LinearLayout root holds a TabLayout and a ViewPager, exposing those two as
 * public fields; it has no variables or binding expressions. The tabs and pager are located by
 * their ids rather than by binding tags, and only the root's tag is cleared. Instances come from
 * inflate or bind, and bind rejects any view not tagged as this layout's root. The dirty flags
 * exist only to drive the base class's rebind cycle, whose pass has nothing to evaluate.
 */
package com.galvevo.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;

public class PagerViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewPager;

    static {
        sIncludes = null;
        // Maps R.id.tabs to binding index 1 and R.id.view_pager to index 2, giving mapBindings
        // three slots with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    private long mDirtyFlags = -1L;

    public PagerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observables: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found through its binding tag, which is removed here; the tab and pager
        // views were found by id, so their tags are untouched.
        this.rootLayout.setTag((Object) null);
        this.tabs = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-rebind bit, so hasPendingBindings reports true until the next
            // executeBindings.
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
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // There are no layout variables; every id returns true without storing anything.
        return variableSet;
    }

    @NonNull
    public static PagerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PagerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PagerViewBinding) DataBindingUtil.inflate(inflater, com.galvevo.core.R.layout.pager_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PagerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PagerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(com.galvevo.core.R.layout.pager_view, (ViewGroup) null, false), bindingComponent);
    }
    @NonNull
    public static PagerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PagerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/pager_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new PagerViewBinding(bindingComponent, view);
        }
    }
}
