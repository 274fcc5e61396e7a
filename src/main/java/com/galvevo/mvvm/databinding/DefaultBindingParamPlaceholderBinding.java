/*
 * Binds the default_binding_param_placeholder layout: a root with no variables or expressions.
 */
package com.galvevo.mvvm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvevo.core.R;

public class DefaultBindingParamPlaceholderBinding extends ViewDataBinding {
    @NonNull
    private final View mboundView0;
    /**
     * -1 sets every bit, marking bindings pending from the start; invalidateAll narrows it to the
     * single 0x1 bit and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DefaultBindingParamPlaceholderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One bound view and no includes or id views, so bindings[0] is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (View) bindings[0];
        // Clearing the layout tag marks the view as bound; bind on it again would then fail the
        // tag check.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so data binding can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, executing bindings only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DefaultBindingParamPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<DefaultBindingParamPlaceholderBinding>inflate(inflater, R.layout.default_binding_param_placeholder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DefaultBindingParamPlaceholderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout, and not yet bound, still carries the expected
        // tag.
        if (!"layout/default_binding_param_placeholder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DefaultBindingParamPlaceholderBinding(bindingComponent, view);
    }
}
