/*
 * Binds the activity_change_phone_num_check_old_phone layout to typed view fields: the constructor maps the view tree once and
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
import android.widget.TextView;

import com.galvevo.passport.R;
import com.galvevo.passport.widget.VerificationCodeView;

/**
 * Exposes the layout's five id'd views as public final fields and keeps the root private;
 * instances come from inflate or bind, which checks the root's tag first.
 */
public class ActivityChangePhoneNumCheckOldPhoneBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings: slots 1 to 5 here, with 0 kept
     * for the root, so the constructor passes a length of 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.verificationCodeView, 3);
        sViewsWithIds.put(R.id.sms_send_info, 4);
        sViewsWithIds.put(R.id.button, 5);
    }
    // views
    @NonNull
    public final Button button;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView smsSendInfo;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final View toolbar;
    @NonNull
    public final VerificationCodeView verificationCodeView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityChangePhoneNumCheckOldPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields; none are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Fills slot 0 with root and each slot 1 to 5 with the view whose id sViewsWithIds maps
        // there; sIncludes being null means no included layouts are bound.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's layout tag once mapping has read it.
        this.mboundView0.setTag(null);
        this.smsSendInfo = (TextView) bindings[4];
        this.textView4 = (TextView) bindings[2];
        this.toolbar = (View) bindings[1];
        this.verificationCodeView = (VerificationCodeView) bindings[3];
        setRootTag(root);
        // Narrows the flags from -1 to 0x1 and schedules the first executeBindings pass.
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
            // Any nonzero value counts, so the initial -1 also reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; the value argument is never read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed fields exist, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step; an invalidateAll that runs afterwards
        // sets the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityChangePhoneNumCheckOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePhoneNumCheckOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Leaves inflation and binding to DataBindingUtil; the new tree joins root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityChangePhoneNumCheckOldPhoneBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_change_phone_num_check_old_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneNumCheckOldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePhoneNumCheckOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the layout root's own layout_ attributes are not
        // applied, then routes through bind for the tag check.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_change_phone_num_check_old_phone, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneNumCheckOldPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePhoneNumCheckOldPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for another layout, e.g. layout/activity_change_psw_0, fails here with
        // that tag in the message; an untagged view fails too, since equals(null) is false.
        if (!"layout/activity_change_phone_num_check_old_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneNumCheckOldPhoneBinding(bindingComponent, view);
    }
}
