/*
 * Binds the bank-card check layout of the change-phone flow and exposes its button, two LableView
 * fields, a title text view and the toolbar as public fields. inflate and bind check the layout
 * tag and build the binding, and the constructor maps the views and marks the binding dirty. A
 * VerifyIDViewModel can be stored and read back. However, setViewModel neither observes it nor
 * requests a rebind, and executeBindings only clears the dirty flags, so no view is driven by the
 * model.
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

import com.galvevo.core.widget.LableView;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.changephone.VerifyIDViewModel;

public class ActivityChangePhoneNumCheckBankCardBinding extends ViewDataBinding {

    //region ViewDataBinding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The listed ids cover slots 1 to 5, so only the root at slot 0 is located by its tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.identity, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.button3, 5);
    }

    @NonNull
    public final Button button3;
    @NonNull
    public final LableView identity;
    @NonNull
    public final LableView name;
    @NonNull
    public final TextView textView4;
    @Nullable
    public final View toolbar;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangePhoneNumCheckBankCardBinding(@NonNull DataBindingComponent bindingComponent,
                                                      @NonNull View root) {
        // Reserves one observable slot, but this class registers nothing in it.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button3 = (Button) bindings[5];
        this.identity = (LableView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once it has been mapped.
        this.rootLayout.setTag(null);
        this.name = (LableView) bindings[4];
        this.textView4 = (TextView) bindings[2];
        this.toolbar = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit. Here it only keeps hasPendingBindings true until the
            // next pass clears it.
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
        // Only variable id 2 is handled. Any other id returns false.
        if (2 == variableId) {
            setViewModel((VerifyIDViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VerifyIDViewModel ViewModel) {
        // Stores the reference and nothing else: there is no updateRegistration call, no dirty bit
        // and no requestRebind. A later pass therefore has nothing to apply from the model.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public VerifyIDViewModel getViewModel() {
        return mViewModel;
    }
    //endregion

    //region unique
    @Nullable
    private VerifyIDViewModel mViewModel;
    //endregion

    //region Flag
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Reached only for an observable registered in slot 0.
                return onChangeViewModel((VerifyIDViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(VerifyIDViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                // fieldId 0 sets bit 0x1. Any other field id returns false.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed together under the lock. Nothing is bound to the
            // views, so the pass only ends the pending state and hasPendingBindings then returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    //endregion

    //region inflate
    @NonNull
    public static ActivityChangePhoneNumCheckBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangePhoneNumCheckBankCardBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_change_phone_num_check_bank_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view without a parent and sends the root through bind for the tag check.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_change_phone_num_check_bank_card, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBankCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneNumCheckBankCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's tag, for example a view from another
        // layout or a plain view with no tag.
        if (!"layout/activity_change_phone_num_check_bank_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneNumCheckBankCardBinding(bindingComponent, view);
    }
    //endregion
}
