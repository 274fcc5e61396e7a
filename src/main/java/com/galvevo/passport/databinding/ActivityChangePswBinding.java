/*
 * Binds the activity_change_psw layout to typed view fields: the constructor maps the view tree once and
 * copies each slot into a final field. The layout has no variables, so rebinding only clears the
 * dirty flag.
 */
package com.galvevo.passport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvevo.passport.R;
import com.galvevo.passport.widget.PasswordView;

/**
 * Holds toolbar, view2 and button2 as public final fields, with the root kept private; instances
 * come from inflate, bind or the public constructor.
 */
public class ActivityChangePswBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toolbar, view2 and button2 take slots 1, 2 and 3; slot 0 is the root, hence size 4 in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view2, 2);
        sViewsWithIds.put(R.id.button2, 3);
    }
    // views
    @NonNull
    public final Button button2;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final View toolbar;
    /**
     * view2 is the PasswordView from slot 2, named as its layout id.
     */
    @NonNull
    public final PasswordView view2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityChangePswBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot i of the returned array holds the view mapped to i; the casts below rely on the
        // layout placing those types at those ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.button2 = (Button) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag has served bind's check and the mapping, so it is cleared.
        this.mboundView0.setTag(null);
        this.toolbar = (View) bindings[1];
        this.view2 = (PasswordView) bindings[2];
        // Attaches this binding to root for later lookup from the view.
        setRootTag(root);
        // Starts out pending: invalidateAll sets 0x1 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a pass is owed; executeBindings resets it to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset together under the lock used by invalidateAll, so a request made around
        // the swap is either cleared here or survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil with the given component; root receives
        // the tree only if attachToRoot is true.
        return DataBindingUtil.<ActivityChangePswBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_change_psw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach: the root's layout params go unresolved, and bind performs the
        // tag check.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_change_psw, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePswBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePswBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the tag is exactly layout/activity_change_psw_0; the message quotes the
        // tag found, which is null for an untagged view.
        if (!"layout/activity_change_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePswBinding(bindingComponent, view);
    }
}
