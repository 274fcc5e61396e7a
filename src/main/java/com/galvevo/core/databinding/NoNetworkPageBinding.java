/*
 * Binds the no-network error page and connects its one button to an ErrorPageViewModel.
 * setViewModel, or setVariable with id 2, stores the model, registers it as observable local field
 * 0, marks dirty bit 1 and requests a rebind. A whole-object change notification from the model
 * marks the same bit through onFieldChange. executeBindings then wraps the model in a cached
 * OnClickListenerImpl, which forwards clicks on btnSure to the model's reloadData, or clears the
 * listener when the model is null. Bit 2 marks a full rebind and is set by invalidateAll from the
 * constructor.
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

public class NoNetworkPageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;

    static {
        sIncludes = null;
        // imageView and textView carry no expressions, so they are located by id at indexes 2 and
        // 3; btnSure, at index 1, is found through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }

    private NoNetworkPageBinding.OnClickListenerImpl mViewModelReloadDataAndroidViewViewOnClickListener;
    @Nullable
    private ErrorPageViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public NoNetworkPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observables this binding watches: the view model, as local field
        // 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[1];
        this.btnSure.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root and btnSure had binding tags to clear; the id-mapped views keep their own
        // tags.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; executeBindings treats it like a view model change
            // through its mask of 3.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setViewModel((ErrorPageViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ErrorPageViewModel ViewModel) {
        // Drops the observer from any previous model and attaches one to the new model (none when
        // null), so later notifications reach onFieldChange as local field 0.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 2 is the same id setVariable accepts, so observers of this binding learn
        // that the variable changed.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ErrorPageViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ErrorPageViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ErrorPageViewModel ViewModel, int fieldId) {
        // Field id 0 is the notification for the whole object; changes to single properties are
        // ignored because no expression reads them, and returning false means no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListenerImpl ViewModelReloadDataAndroidViewViewOnClickListenerVal_1 = null;
        ErrorPageViewModel viewModel = this.mViewModel;
        // Mask 3 covers a model change (bit 1) and a full rebind (bit 2); a null model skips this
        // block and leaves the listener null.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            NoNetworkPageBinding.OnClickListenerImpl viewModelReloadDataAndroidViewViewOnClickListener;
            // The listener object is created once and reused, with only its target model swapped,
            // so a rebind does not allocate a new listener.
            if (this.mViewModelReloadDataAndroidViewViewOnClickListener == null) {
                viewModelReloadDataAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mViewModelReloadDataAndroidViewViewOnClickListener = viewModelReloadDataAndroidViewViewOnClickListener;
            } else {
                viewModelReloadDataAndroidViewViewOnClickListener = this.mViewModelReloadDataAndroidViewViewOnClickListener;
            }

            ViewModelReloadDataAndroidViewViewOnClickListenerVal_1 = viewModelReloadDataAndroidViewViewOnClickListener.setValue(viewModel);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Example: after setViewModel(null), bit 1 is set, the block above is skipped, and
            // setOnClickListener(null) removes any earlier click handler from the button.
            this.btnSure.setOnClickListener(ViewModelReloadDataAndroidViewViewOnClickListenerVal_1);
        }

    }

    @NonNull
    public static NoNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NoNetworkPageBinding) DataBindingUtil.inflate(inflater, com.cyroza.fund.android.R.layout.no_network_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoNetworkPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoNetworkPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.no_network_page, (ViewGroup) null, false), bindingComponent);
    }
    @NonNull
    public static NoNetworkPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoNetworkPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view is this layout's root, identified by its layout
        // tag.
        if (!"layout/no_network_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NoNetworkPageBinding(bindingComponent, view);
        }
    }
    /**
     * Holds the current model for btnSure's click handler; setValue returns null for a null model,
     * so the caller installs no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ErrorPageViewModel value;

        public OnClickListenerImpl setValue(ErrorPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings
            // attaches it only after setValue returned it for a non-null model.
            this.value.reloadData(arg0);
        }
    }
}
