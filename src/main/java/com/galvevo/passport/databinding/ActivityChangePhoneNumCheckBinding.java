/*
 * Binds the phone-change verification screen to a VerifyViewModel. textView5 runs the model's
 * verifyID and takes its visibility from the model, and textView7 runs verifyPsw. The factories
 * inflate or bind a tagged root, and the constructor maps the views into fields and marks
 * everything dirty. setViewModel observes the model as slot 0, sets dirty bit 0x1 and requests a
 * rebind; model notifications set the same bit through onFieldChange. executeBindings then takes
 * and clears the flags, points two reused listener objects at the current model, and applies the
 * listeners and the visibility.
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
import android.widget.TextView;

import com.galvevo.passport.R;
import com.galvevo.passport.ui.changephone.VerifyViewModel;

public class ActivityChangePhoneNumCheckBinding extends ViewDataBinding {

    //region ViewDataBinding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toolbar, textView4 and telephone_info take slots 3 to 5. The root, textView5 and textView7
     * (slots 0 to 2) are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.telephone_info, 5);
    }

    @NonNull
    public final TextView telephoneInfo;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView7;
    @Nullable
    public final View toolbar;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model changed and 0x2 means a full invalidation. -1 sets every bit before
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangePhoneNumCheckBinding(@NonNull DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // Reserves one observable slot, which setViewModel fills.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.telephoneInfo = (TextView) bindings[5];
        this.textView4 = (TextView) bindings[4];
        this.textView5 = (TextView) bindings[1];
        // The lookup tags on the bound views are cleared after mapping.
        this.textView5.setTag(null);
        this.textView7 = (TextView) bindings[2];
        this.textView7.setTag(null);
        this.toolbar = (android.view.View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than OR-ing into them. The 0x3 mask in
            // executeBindings still treats this as a full pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 maps to setViewModel. Any other id returns false.
        if (2 == variableId) {
            setViewModel((VerifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VerifyViewModel ViewModel) {
        // Switches the observed object in slot 0 to the new model, or stops observing when the
        // model is null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L ;
        }
        // Notifies this binding's own observers under id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public VerifyViewModel getViewModel() {
        return mViewModel;
    }
    //endregion

    //region unique
    @Nullable
    private VerifyViewModel mViewModel;
    //endregion

    //region Flag
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only slot 0 is registered, so every other slot returns false.
                return onChangeViewModel((VerifyViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(VerifyViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1. A visibility change therefore reaches textView5 only
            // when the model notifies with fieldId 0, or after setViewModel is called again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    //endregion

    //region bind
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a notification during the pass queues
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyViewModel ViewModel = mViewModel;
        // 0 is View.VISIBLE, so with a null model textView5 is shown and has no click listener.
        int ViewModelVisibilityOfVerifyID = 0;
        OnClickListenerImpl ViewModelVerifyIDAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 ViewModelVerifyPswAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves both listeners null, which clears the click handlers on both
            // views.
            if (ViewModel != null) {
                // read verifyID listener
                if (mViewModelVerifyIDListener == null) {
                    // The listener is created only on first use. Later passes just point the
                    // stored listener at the current model.
                    mViewModelVerifyIDListener = new OnClickListenerImpl();
                    ViewModelVerifyIDAndroidViewViewOnClickListener = mViewModelVerifyIDListener;
                    mViewModelVerifyIDListener.setValue(ViewModel);
                } else {
                    mViewModelVerifyIDListener.setValue(ViewModel);
                    ViewModelVerifyIDAndroidViewViewOnClickListener = mViewModelVerifyIDListener;
                }
                // Read again on every dirty pass, so it reflects the model's value at binding
                // time.
                ViewModelVisibilityOfVerifyID = ViewModel.getVisibilityOfVerifyID();
                // read verifyPsw listener
                if (mViewModelVerifyPswListener == null) {
                    mViewModelVerifyPswListener = new OnClickListenerImpl1();
                    ViewModelVerifyPswAndroidViewViewOnClickListener = mViewModelVerifyPswListener;
                    mViewModelVerifyPswListener.setValue(ViewModel);
                } else {
                    mViewModelVerifyPswListener.setValue(ViewModel);
                    ViewModelVerifyPswAndroidViewViewOnClickListener = mViewModelVerifyPswListener;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.textView5.setOnClickListener(ViewModelVerifyIDAndroidViewViewOnClickListener);
            this.textView7.setOnClickListener(ViewModelVerifyPswAndroidViewViewOnClickListener);
            // For example, if the model returns View.GONE, textView5 is hidden. If the model is
            // later set to null, the next pass shows textView5 again with no listener.
            this.textView5.setVisibility(ViewModelVisibilityOfVerifyID);
        }
    }
    //endregion

    //region inflate
    @NonNull
    public static ActivityChangePhoneNumCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangePhoneNumCheckBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_change_phone_num_check, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_change_phone_num_check, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout. For example, a root from activity_change_phone_num
        // carries a different tag and throws here.
        if (!"layout/activity_change_phone_num_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneNumCheckBinding(bindingComponent, view);
    }
    //endregion

    //region Listener
    private OnClickListenerImpl mViewModelVerifyIDListener;
    private OnClickListenerImpl1 mViewModelVerifyPswListener;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private VerifyViewModel value;

        public OnClickListenerImpl setValue(VerifyViewModel value) {
            this.value = value;
            // Returns null for a null model, so the result can serve directly as a listener.
            // executeBindings does not use it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // There is no null check. This binding installs the listener only after setValue has
            // been called with a non-null model.
            this.value.verifyID(view);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private VerifyViewModel value;

        public OnClickListenerImpl1 setValue(VerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // As with verifyID, value is a non-null model whenever this binding has attached the
            // listener.
            this.value.verifyPsw(view);
        }
    }
    //endregion
}
