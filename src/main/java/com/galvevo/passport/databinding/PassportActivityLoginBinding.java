/*
 * Binds the login screen layout to a LoginViewModel and exposes its views as typed fields.
 * Building through bind or one of the inflate methods maps the inflated view tree into an array of
 * slots, assigns each field from its slot, and calls invalidateAll to schedule a first pass.
 * setViewModel and whole-object change events from the observed view model set bits in
 * mDirtyFlags. executeBindings later reads and clears those bits and, when either low bit is set,
 * attaches click listeners to textView10 and textView11 that forward to the view model. Every read
 * or write of the flags is synchronized on this binding.
 */
package com.galvevo.passport.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.galvevo.passport.R;

public class PassportActivityLoginBinding extends android.databinding.ViewDataBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slots 3 to 17 are found
     * by id; slots 0 to 2 (the root, textView10 and textView11) are not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes the constructor reads. For example, R.id.login goes
        // to slot 6, which the constructor casts to Button.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.tv_forget_password, 5);
        sViewsWithIds.put(R.id.login, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.iv_meifubao, 9);
        sViewsWithIds.put(R.id.iv_jixin, 10);
        sViewsWithIds.put(R.id.imageView4, 11);
        sViewsWithIds.put(R.id.phoneView, 12);
        sViewsWithIds.put(R.id.tv_meifubao, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.graphicCodeView, 15);
        sViewsWithIds.put(R.id.password, 16);
        sViewsWithIds.put(R.id.checkBox, 17);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.GraphicCodeView graphicCodeView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView4;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivJixin;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivMeifubao;
    @android.support.annotation.NonNull
    public final android.widget.Button login;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.PasswordView password;
    @android.support.annotation.NonNull
    public final com.galvevo.passport.widget.PhoneView phoneView;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView10;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView11;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView3;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView6;
    /**
     * This is the only view field marked nullable, so callers should check it before using it.
     */
    @android.support.annotation.Nullable
    public final android.view.View toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvForgetPassword;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMeifubao;
    @android.support.annotation.NonNull
    public final android.view.View view;
    // variables
    @android.support.annotation.Nullable
    private com.galvevo.passport.ui.login.LoginViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelShowGomeAgreementAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first need in executeBindings and then reused; later
     * passes only change the view model they point at.
     */
    private OnClickListenerImpl1 mViewModelShowMeifubaoAgreementAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a view model change and bit 0x2 a full invalidation. The starting value of -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public PassportActivityLoginBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The last argument is the number of observed objects. Local field id 0 is the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1);
        // 18 is the slot count, which is one more than the highest slot index, 17, in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[17];
        this.graphicCodeView = (com.galvevo.passport.widget.GraphicCodeView) bindings[15];
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView4 = (android.widget.ImageView) bindings[11];
        this.ivJixin = (android.widget.ImageView) bindings[10];
        this.ivMeifubao = (android.widget.ImageView) bindings[9];
        this.login = (android.widget.Button) bindings[6];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been assigned. textView10 and textView11, which
        // are also not found by id, have their tags cleared the same way below.
        this.mboundView0.setTag(null);
        this.password = (com.galvevo.passport.widget.PasswordView) bindings[16];
        this.phoneView = (com.galvevo.passport.widget.PhoneView) bindings[12];
        this.textView10 = (android.widget.TextView) bindings[1];
        this.textView10.setTag(null);
        this.textView11 = (android.widget.TextView) bindings[2];
        this.textView11.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[8];
        this.textView6 = (android.widget.TextView) bindings[14];
        this.toolbar = (android.view.View) bindings[3];
        this.tvForgetPassword = (android.widget.TextView) bindings[5];
        this.tvMeifubao = (android.widget.TextView) bindings[13];
        this.view = (android.view.View) bindings[7];
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Schedules the first executeBindings. If no view model is ever set, that pass sets both
        // click listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless
                // because executeBindings tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after any
            // setViewModel call or accepted field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Any id other than 2 returns false, which tells the caller the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed with id 2.
            setViewModel((com.galvevo.passport.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.galvevo.passport.ui.login.LoginViewModel ViewModel) {
        // Stops observing the previous view model and starts observing the new one under local
        // field id 0. Passing null only removes the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.galvevo.passport.ui.login.LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an object registered through updateRegistration reports a change. Only local id
     * 0, the view model, is handled; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvevo.passport.ui.login.LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications mark the view model dirty. A single-property change returns
     * false, because no binding in this layout reads a property of the view model.
     */
    private boolean onChangeViewModel(com.galvevo.passport.ui.login.LoginViewModel ViewModel, int fieldId) {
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
        com.galvevo.passport.ui.login.LoginViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelShowGomeAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelShowMeifubaoAgreementAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the listeners are rebuilt; after setViewModel alone, 0x1 gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null view model both locals stay null, so the two text views lose
                    // their click listeners below.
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

            // Listeners are applied on every pass that has a dirty bit, even when the same reused
            // listener object is passed again.
            this.textView10.setOnClickListener(viewModelShowGomeAgreementAndroidViewViewOnClickListener);
            this.textView11.setOnClickListener(viewModelShowMeifubaoAgreementAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvevo.passport.ui.login.LoginViewModel value;
        /**
         * Points this cached listener at a new view model. It returns null for a null model, but
         * executeBindings only calls it with a non-null model.
         */
        public OnClickListenerImpl setValue(com.galvevo.passport.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.showGomeAgreement(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards clicks to the view model's other agreement
     * method; it is attached to textView11.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvevo.passport.ui.login.LoginViewModel value;
        public OnClickListenerImpl1 setValue(com.galvevo.passport.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.showMeifubaoAgreement(arg0); 
        }
    }

    @android.support.annotation.NonNull
    public static PassportActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the login layout, optionally attaches it to root, and returns
        // the binding for it.
        return android.databinding.DataBindingUtil.<PassportActivityLoginBinding>inflate(inflater, com.cyroza.fund.android.R.layout.passport_activity_login, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PassportActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag in bind.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.passport_activity_login, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PassportActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PassportActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag. A view from another layout, or one with no
        // tag, fails with a RuntimeException that shows the tag it found.
        if (!"layout/passport_activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PassportActivityLoginBinding(bindingComponent, view);
    }
}
