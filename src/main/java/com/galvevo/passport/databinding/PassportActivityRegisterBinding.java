/*
 * Wraps the registration screen layout and exposes its views as typed fields, with no bound
 * variables or expressions. bind or an inflate method maps the view tree into ten slots, assigns
 * each field from its slot, and calls invalidateAll. executeBindings only clears the dirty flags,
 * so all behavior of these views is set up by code that uses the fields.
 */
package com.galvevo.passport.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.galvevo.passport.R;

public class PassportActivityRegisterBinding extends android.databinding.ViewDataBinding  {

    /**
     * This layout has no included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 9 are found by view id; slot 0, the root, is not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.phoneView, 2);
        sViewsWithIds.put(R.id.graphicCodeView, 3);
        sViewsWithIds.put(R.id.verificationCodeView, 4);
        sViewsWithIds.put(R.id.invite_code, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
        sViewsWithIds.put(R.id.textView9, 7);
        sViewsWithIds.put(R.id.tv_sms_send_info, 8);
        sViewsWithIds.put(R.id.login_now, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnConfirm;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.GraphicCodeView graphicCodeView;
    /**
     * This field has the same PhoneView type as phoneView, although it is assigned from the
     * invite_code slot.
     */
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.PhoneView inviteCode;
    @android.support.annotation.NonNull
    public final android.widget.TextView loginNow;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.PhoneView phoneView;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView9;
    /**
     * This is the only nullable view field, so callers should check it before using it.
     */
    @android.support.annotation.Nullable
    public final android.view.View toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSmsSendInfo;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.VerificationCodeView verificationCodeView;
    /**
     * The single bit 0x1 marks a full invalidation. The starting value of -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public PassportActivityRegisterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed objects, since this layout declares no variables.
        super(bindingComponent, root, 0);
        // Ten slots: the root at index 0 plus the nine id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnConfirm = (android.widget.Button) bindings[6];
        this.graphicCodeView = (com.galvevo.passport.widget.GraphicCodeView) bindings[3];
        this.inviteCode = (com.galvevo.passport.widget.PhoneView) bindings[5];
        this.loginNow = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared once the root has been assigned.
        this.mboundView0.setTag(null);
        this.phoneView = (com.galvevo.passport.widget.PhoneView) bindings[2];
        this.textView9 = (android.widget.TextView) bindings[7];
        this.toolbar = (android.view.View) bindings[1];
        this.tvSmsSendInfo = (android.widget.TextView) bindings[8];
        this.verificationCodeView = (com.galvevo.passport.widget.VerificationCodeView) bindings[4];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 is the only way a bit is set, since there is no variable or
                // observed field.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing, so a variable set here has no effect on the
        // views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed objects, no local field id ever reaches a case here, so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static PassportActivityRegisterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the registration layout, optionally attaches it to root, and
        // returns the binding for it.
        return android.databinding.DataBindingUtil.<PassportActivityRegisterBinding>inflate(inflater, com.cyroza.fund.android.R.layout.passport_activity_register, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag in bind.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.passport_activity_register, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag; any other tag, or none, throws a
        // RuntimeException that shows what was found.
        if (!"layout/passport_activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PassportActivityRegisterBinding(bindingComponent, view);
    }
}
