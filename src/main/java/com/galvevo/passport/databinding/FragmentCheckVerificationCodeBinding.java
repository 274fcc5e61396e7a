/*
 * Binds the fragment_check_verification_code layout to typed view fields: the constructor maps the view tree once and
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
 * Exposes vVerificationCode, tvSmsSendInfo and btnConfirm over a private root; unlike the activity
 * bindings in this package it maps no toolbar.
 */
public class FragmentCheckVerificationCodeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * v_verification_code takes slot 1, tv_sms_send_info 2, btn_confirm 3; the root's slot 0
     * brings the mapBindings size to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_verification_code, 1);
        sViewsWithIds.put(R.id.tv_sms_send_info, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }
    // views
    @NonNull
    public final Button btnConfirm;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvSmsSendInfo;
    @NonNull
    public final VerificationCodeView vVerificationCode;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentCheckVerificationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed local fields; onFieldChange therefore has nothing to handle.
        super(bindingComponent, root, 0);
        // Fills 4 slots, root at 0 and each mapped id at its index; the casts below depend on
        // those types sitting at those ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it.
        this.mboundView0.setTag(null);
        this.tvSmsSendInfo = (TextView) bindings[2];
        this.vVerificationCode = (VerificationCodeView) bindings[1];
        // Ties this binding to root so the view can return it later.
        setRootTag(root);
        // Ensures a first executeBindings pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole bit set here; setting it again before a pass changes nothing.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling is not done under this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags, from the -1 initializer or from invalidateAll, mean a pass is
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers true for every variableId and discards variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so no rebind is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears in one locked step; an invalidateAll after it sets 0x1 again for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCheckVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCheckVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds; with a non-null root and attachToRoot false, root
        // only provides layout parameters.
        return DataBindingUtil.<FragmentCheckVerificationCodeBinding>inflate(inflater, com.cyroza.fund.android.R.layout.fragment_check_verification_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCheckVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCheckVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with no parent, followed by bind's tag check.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fragment_check_verification_code, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCheckVerificationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCheckVerificationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes only for layout/fragment_check_verification_code_0; an untagged view throws with
        // null in the message, since equals(null) is false.
        if (!"layout/fragment_check_verification_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCheckVerificationCodeBinding(bindingComponent, view);
    }
}
