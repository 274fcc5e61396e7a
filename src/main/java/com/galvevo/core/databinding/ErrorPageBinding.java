/*
 * Binds an ErrorPageViewModel to the error_page layout, so that pressing btnSure calls the model's
 * reloadData with the clicked view. setViewModel registers the model as observed object 0, stores
 * it and sets dirty bit 0x1. A whole-object change notification from the model sets the same bit,
 * and invalidateAll sets 0x2. executeBindings then points one reused OnClickListenerImpl at the
 * current model and installs it, or installs null when there is no model. imageView and textView
 * are only captured by id and are never written.
 */
package com.galvevo.core.databinding;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevo.core.R;
import com.galvevo.core.viewmodel.ErrorPageViewModel;

/**
 * Generated Binding class for
 * {@code res/layout/error_page.xml}
 */
public class ErrorPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imageView and textView are found by id, at slots 2 and 3 after the tagged root and button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    @NonNull
    public final Button btnSure;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView;
    @Nullable
    private ErrorPageViewModel mViewModel;
    /**
     * A cached listener reused on every pass; only the model it targets changes.
     */
    private OnClickListenerImpl mViewModelReloadDataAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ErrorPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[1];
        this.btnSure.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2l;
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
        // Only id 2 is the view-model variable. Other ids leave the binding untouched and return
        // false.
        if (2 == variableId) {
            setViewModel((ErrorPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ErrorPageViewModel ViewModel) {
        // Moves the observation in slot 0 from the previous model to this one before the field is
        // replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ErrorPageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so every other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ErrorPageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ErrorPageViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed. A notification for any single property returns
        // false and leaves the dirty bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelReloadDataAndroidViewViewOnClickListener = null;
        com.galvevo.core.viewmodel.ErrorPageViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3l) != 0) {
            // With a null model the local listener stays null, which removes any click handler
            // from btnSure on this pass.
            if (viewModel != null) {
                // read viewModel::reloadData
                if (mViewModelReloadDataAndroidViewViewOnClickListener == null) {
                    mViewModelReloadDataAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same instance for a non-null model, so after the first pass
                // no new listener objects are created.
                viewModelReloadDataAndroidViewViewOnClickListener = mViewModelReloadDataAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {
            this.btnSure.setOnClickListener(viewModelReloadDataAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ErrorPageViewModel value;

        public OnClickListenerImpl setValue(ErrorPageViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all, rather
            // than one whose target is missing.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view. This needs a non-null model, which executeBindings
            // ensures before it installs this listener.
            this.value.reloadData(arg0);
        }
    }

    @NonNull
    public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ErrorPageBinding) DataBindingUtil.<ErrorPageBinding>inflate(inflater, com.cyroza.fund.android.R.layout.error_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.error_page, null, false), bindingComponent);
    }

    @NonNull
    public static ErrorPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for error_page is accepted; any other view throws.
        if (!"layout/error_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorPageBinding(bindingComponent, view);
    }
}
