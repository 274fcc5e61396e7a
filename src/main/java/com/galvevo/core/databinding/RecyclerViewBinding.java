/*
 * Binds a list screen: a LinearLayout root holding a SuperSwipeRefreshLayout that wraps a
 * RecyclerView. The refresh layout's visibility is driven by the ListViewModel's
 * visibilityOfListView ObservableInt. Two observables are watched. Local field 1 is the view model
 * itself, set by setViewModel. Local field 0 is the ObservableInt, registered afresh on each
 * executeBindings pass from whatever the current model holds. Either kind of change marks a dirty
 * bit and requests a rebind, and the pass writes the integer straight into setVisibility.
 */
package com.galvevo.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;
import com.galvevo.core.viewmodel.ListViewModel;
import com.galvevo.core.widget.superSwipeRefreshLayout.SuperSwipeRefreshLayout;

public class RecyclerViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SuperSwipeRefreshLayout swipeToRefresh;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is mapped by id, at index 2; swipeToRefresh sits at index 1 and is
        // found by its binding tag because its visibility is bound.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @Nullable
    private ListViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public RecyclerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two watched observables: local field 0 is visibilityOfListView and local field 1 is the
        // view model.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeToRefresh = (SuperSwipeRefreshLayout) bindings[1];
        this.swipeToRefresh.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits are 1 for the ObservableInt, 2 for the view model and 4 for a full
            // rebind; executeBindings checks all three with mask 7.
            this.mDirtyFlags = 4L;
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
            this.setViewModel((ListViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ListViewModel ViewModel) {
        // Registers the new model as local field 1, replacing any earlier registration; a null
        // model just removes it.
        this.updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ListViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Routes by the local field id given to updateRegistration: 0 for the
                // ObservableInt, 1 for the model.
                return this.onChangeViewModelVisibilityOfListView((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeViewModel((ListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVisibilityOfListView(ObservableInt ViewModelVisibilityOfListView, int fieldId) {
        // Field id 0 is the notification an ObservableInt sends when its value is set. Example:
        // set(View.GONE) arrives here, sets bit 1, and the next pass hides swipeToRefresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(ListViewModel ViewModel, int fieldId) {
        // Only whole-object notifications cause a rebind; a change to a single property of the
        // model returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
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

        int viewModelVisibilityOfListViewGet = 0;
        ObservableInt viewModelVisibilityOfListView = null;
        ListViewModel viewModel = this.mViewModel;
        // Any of the three bits means the visibility may have changed, including a model swap that
        // brings a different ObservableInt.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelVisibilityOfListView = viewModel.visibilityOfListView;
            }

            // Re-registering here moves the observer onto the current model's ObservableInt, or
            // drops it when there is none, so changes to an old model's field no longer trigger
            // rebinds.
            this.updateRegistration(0, viewModelVisibilityOfListView);
            if (viewModelVisibilityOfListView != null) {
                // With a null model or null field the value stays 0, which is View.VISIBLE, so the
                // refresh layout is shown by default.
                viewModelVisibilityOfListViewGet = viewModelVisibilityOfListView.get();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // The integer is passed as-is, so the model must hold one of the View visibility
            // constants such as VISIBLE (0), INVISIBLE (4) or GONE (8).
            this.swipeToRefresh.setVisibility(viewModelVisibilityOfListViewGet);
        }

    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecyclerViewBinding) DataBindingUtil.inflate(inflater, com.galvevo.core.R.layout.recycler_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galvevo.core.R.layout.recycler_view, (ViewGroup) null, false), bindingComponent);
    }
    @NonNull
    public static RecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view other than this layout's tagged root.
        if (!"layout/recycler_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new RecyclerViewBinding(bindingComponent, view);
        }
    }
}
