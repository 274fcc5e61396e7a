/*
 * Binds the password-setup step of registration to a RegisterSetPasswordViewModel and exposes its
 * views as typed fields. Building through bind or an inflate method maps the view tree into eight
 * slots, assigns the fields, and schedules a first pass with invalidateAll. setViewModel and
 * whole-object change events mark the flags dirty. executeBindings then hooks textView10 and
 * textView11 to two agreement methods of the view model through cached listener objects. The flags
 * are always read and written while synchronized on this binding.
 */
package com.galvevo.passport.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.galvevo.passport.R;

public class PassportActivityRegisterSetPasswordBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so this table is null when passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds id-to-slot entries for slots 3 to 7. Slots 0 to 2 (the root, textView10 and
     * textView11) are located without an id entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must match the index cast in the constructor; R.id.btn_register maps to
        // 6, which becomes the Button btnRegister.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.btn_register, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnRegister;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.PasswordView password;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView10;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView11;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView2;
    /**
     * The only nullable view field, so callers should check it before using it.
     */
    @android.support.annotation.Nullable
    public final android.view.View toolbar;
    // variables
    @android.support.annotation.Nullable
    private com.galvevo.passport.ui.register.RegisterSetPasswordViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelShowGomeAgreementAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created at most once, in executeBindings, and afterwards only have
     * their target view model replaced.
     */
    private OnClickListenerImpl1 mViewModelShowMeifubaoAgreementAndroidViewViewOnClickListener;
    /**
     * 0x1 marks a view model change and 0x2 a full invalidation. The -1 start value is replaced by
     * invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1;

    public PassportActivityRegisterSetPasswordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed object: the view model, under local field id 0.
        super(bindingComponent, root, 1);
        // Eight slots, one past the highest index, 7, used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnRegister = (android.widget.Button) bindings[6];
        this.checkBox = (android.widget.CheckBox) bindings[7];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been assigned, as are the tags of textView10 and
        // textView11 below.
        this.mboundView0.setTag(null);
        this.password = (com.galvevo.passport.widget.PasswordView) bindings[5];
        this.textView10 = (android.widget.TextView) bindings[1];
        this.textView10.setTag(null);
        this.textView11 = (android.widget.TextView) bindings[2];
        this.textView11.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[4];
        this.toolbar = (android.view.View) bindings[3];
        setRootTag(root);
        // Schedules the first executeBindings. Without a view model, that pass clears both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 drops any pending 0x1, which changes nothing
                // because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whichever of 0x1 or 0x2 it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns false for every id except 2, so the caller can tell the variable is not part of
        // this layout.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.galvevo.passport.ui.register.RegisterSetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.galvevo.passport.ui.register.RegisterSetPasswordViewModel ViewModel) {
        // Moves observation from the old view model to the new one at local field id 0; null just
        // drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the viewModel variable id. The notification goes to observers of this binding
        // before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.galvevo.passport.ui.register.RegisterSetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvevo.passport.ui.register.RegisterSetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change sets the 0x1 bit. Single-property changes return false, since no
     * binding here reads a view model property.
     */
    private boolean onChangeViewModel(com.galvevo.passport.ui.register.RegisterSetPasswordViewModel ViewModel, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.galvevo.passport.ui.register.RegisterSetPasswordViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelShowGomeAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelShowMeifubaoAgreementAndroidViewViewOnClickListener = null;

        // Either bit triggers a rebuild. For example, setViewModel leaves 0x1, and 0x1 & 0x3 = 1,
        // which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                    // If the view model is null, both listener locals stay null and the click
                    // listeners are removed below.
                    if (viewModel != null) {
                        // read viewModel.showGomeAgreement(android.view.View)
                        viewModelShowGomeAgreementAndroidViewViewOnClickListener = ((mViewModelShowGomeAgreementAndroidViewViewOnClickListener == null) ? (mViewModelShowGomeAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelShowGomeAgreementAndroidViewViewOnClickListener).setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel.showMeifubaoAgreement(android.view.View)
                        viewModelShowMeifubaoAgreementAndroidViewViewOnClickListener = ((mViewModelShowMeifubaoAgreementAndroidViewViewOnClickListener == null) ? (mViewModelShowMeifubaoAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelShowMeifubaoAgreementAndroidViewViewOnClickListener).setValue(viewModel);
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textView10 gets the first agreement listener and textView11 the second. Both are
            // reassigned whenever any bit was dirty.
            this.textView10.setOnClickListener(viewModelShowGomeAgreementAndroidViewViewOnClickListener);
            this.textView11.setOnClickListener(viewModelShowMeifubaoAgreementAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvevo.passport.ui.register.RegisterSetPasswordViewModel value;
        /**
         * Swaps the target view model of this reused listener. For a null model it returns null
         * instead of itself.
         */
        public OnClickListenerImpl setValue(com.galvevo.passport.ui.register.RegisterSetPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.showGomeAgreement(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvevo.passport.ui.register.RegisterSetPasswordViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue, but for the listener placed on
         * textView11.
         */
        public OnClickListenerImpl1 setValue(com.galvevo.passport.ui.register.RegisterSetPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.showMeifubaoAgreement(arg0); 
        }
    }

    @android.support.annotation.NonNull
    public static PassportActivityRegisterSetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterSetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the set-password layout, optionally attaches it to root, and
        // returns the binding for it.
        return android.databinding.DataBindingUtil.<PassportActivityRegisterSetPasswordBinding>inflate(inflater, com.cyroza.fund.android.R.layout.passport_activity_register_set_password, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterSetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterSetPasswordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then validates the root's tag through
        // bind.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.passport_activity_register_set_password, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterSetPasswordBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityRegisterSetPasswordBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; anything else throws a
        // RuntimeException that includes the tag found.
        if (!"layout/passport_activity_register_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PassportActivityRegisterSetPasswordBinding(bindingComponent, view);
    }
}
