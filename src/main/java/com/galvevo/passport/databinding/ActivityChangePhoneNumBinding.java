/*
 * Binds the change-phone-number screen layout to a ChangePhoneNumViewModel and turns two of its
 * text views into buttons that call the model. The static inflate and bind factories create the
 * binding, and the constructor maps the views into final fields and marks everything dirty.
 * setViewModel observes the model as slot 0, sets a dirty bit and requests a rebind; change
 * notifications from the model reach the same bit through onFieldChange. executeBindings later
 * takes and clears the dirty bits and installs two reusable click listeners that forward taps to
 * the current model.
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
import com.galvevo.passport.ui.changephone.ChangePhoneNumViewModel;

public class ActivityChangePhoneNumBinding extends ViewDataBinding {

    //region ViewDataBinding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array: toolbar to 3, textView4 to 4 and
     * telephone_info to 5. Slots 0 to 2 are not listed, so the root, textView5 and textView7 are
     * located by their binding tags instead.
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
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation. Starting at -1
     * sets every bit, so a pass is pending even before invalidateAll runs. Every access is guarded
     * by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityChangePhoneNumBinding(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // The 1 reserves one observable slot, which setViewModel fills as slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once they are mapped, so later tag
        // lookups on them return null.
        this.rootLayout.setTag(null);
        this.telephoneInfo = (TextView) bindings[5];
        this.textView4 = (TextView) bindings[4];
        this.textView5 = (TextView) bindings[1];
        this.textView5.setTag(null);
        this.textView7 = (TextView) bindings[2];
        this.textView7.setTag(null);
        this.toolbar = (android.view.View) bindings[3];
        setRootTag(root);
        // Schedules the first pass, which assigns the listeners; they are null while no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing into them, so a pending 0x1 becomes 2.
            // executeBindings tests the mask 0x3, so either value still triggers a full pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((ChangePhoneNumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChangePhoneNumViewModel ViewModel) {
        // Moves observation from any previous model to this one, or drops it when the model is
        // null. Later change notifications then arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ChangePhoneNumViewModel getViewModel() {
        return mViewModel;
    }
    //endregion

    //region unique
    @Nullable
    private ChangePhoneNumViewModel mViewModel;
    //endregion

    //region Flag
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only registered observable. A change reported for any other slot
                // returns false and schedules no rebind.
                return onChangeViewModel((ChangePhoneNumViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(ChangePhoneNumViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 dirties the binding. Notifications for any other field id return
            // false and are ignored.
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
        // The flags are read and cleared together under the lock. A change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePhoneNumViewModel ViewModel = mViewModel;
        OnClickListenerImpl ViewModelVerifyOldPhoneAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 ViewModelVerifyPswAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both local listeners stay null, so the block below removes the
            // click listeners from textView5 and textView7.
            if (ViewModel != null) {
                // read verifyOldPhone listener
                if (mViewModelVerifyOldPhoneListener == null) {
                    // The listener objects are created only once and kept in fields. Later passes
                    // just swap the model they forward to, so a rebind allocates nothing new.
                    mViewModelVerifyOldPhoneListener = new OnClickListenerImpl();
                    ViewModelVerifyOldPhoneAndroidViewViewOnClickListener = mViewModelVerifyOldPhoneListener;
                    mViewModelVerifyOldPhoneListener.setValue(ViewModel);
                } else {
                    mViewModelVerifyOldPhoneListener.setValue(ViewModel);
                    ViewModelVerifyOldPhoneAndroidViewViewOnClickListener = mViewModelVerifyOldPhoneListener;
                }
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
            // textView5 forwards taps to verifyPsw and textView7 forwards them to verifyOldPhone.
            this.textView5.setOnClickListener(ViewModelVerifyPswAndroidViewViewOnClickListener);
            this.textView7.setOnClickListener(ViewModelVerifyOldPhoneAndroidViewViewOnClickListener);
        }
    }
    //endregion

    //region inflate
    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, inflation goes through DataBindingUtil, which honours
        // attachToRoot.
        return DataBindingUtil.<ActivityChangePhoneNumBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_change_phone_num, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_change_phone_num, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. For example, a root inflated from
        // activity_change_phone_num_check carries a different tag and throws here.
        if (!"layout/activity_change_phone_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneNumBinding(bindingComponent, view);
    }
    //endregion

    //region Listener
    private OnClickListenerImpl mViewModelVerifyOldPhoneListener;
    /**
     * Both listeners are kept across passes so that executeBindings can reuse them.
     */
    private OnClickListenerImpl1 mViewModelVerifyPswListener;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChangePhoneNumViewModel value;

        public OnClickListenerImpl setValue(ChangePhoneNumViewModel value) {
            this.value = value;
            // Returns null for a null model, so the result can be used directly as the listener.
            // executeBindings ignores this return value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is not null-checked. This binding attaches the listener only after setValue
            // has been called with a non-null model.
            this.value.verifyOldPhone(view);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ChangePhoneNumViewModel value;

        public OnClickListenerImpl1 setValue(ChangePhoneNumViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.verifyPsw(view);
        }
    }
    //endregion
}
