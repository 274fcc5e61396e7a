/*
 * Binds the recycler_view_without_header layout to a ListViewModel so that the swipe-to-refresh
 * container's visibility follows the model's visibilityOfListView value. The constructor maps the
 * inflated tree and caches the root LinearLayout, the SuperSwipeRefreshLayout and the
 * RecyclerView, then marks everything dirty. Setting a view model, or a change reported by either
 * observed object, ORs a bit into mDirtyFlags. executeBindings later takes and clears those bits
 * under the lock, re-registers the current ObservableInt and passes its value to setVisibility.
 * Every static inflate and bind factory checks the root view's layout tag and ends in the
 * constructor.
 */
package com.galvevo.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroza.fund.android.R;
import com.galvevo.core.viewmodel.ListViewModel;

public class RecyclerViewWithoutHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, at slot 2 of the array mapBindings returns; the
        // root at slot 0 and the refresh layout at slot 1 need no entry here.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.galvevo.core.widget.superSwipeRefreshLayout.SuperSwipeRefreshLayout swipeToRefresh;
    // variables
    @Nullable
    private ListViewModel mViewModel;

    // Invalidate flag decimal for certain variable influences
    private long mDirtyFlags = -1L;
    public RecyclerViewWithoutHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed slots: slot 0 for the visibility ObservableInt and slot
        // 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Three bound views, so the array holds indexes 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.swipeToRefresh = (com.galvevo.core.widget.superSwipeRefreshLayout.SuperSwipeRefreshLayout) bindings[1];
        this.swipeToRefresh.setTag(null);
        setRootTag(root);
        // Leaves only the 0x4 bit set, which still passes the 0x7 mask in executeBindings, so the
        // first pass applies visibility even with no view model; with none set the value is 0
        // (View.VISIBLE).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because any bit inside 0x7 leads to the same full
                // re-read.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id changes nothing and returns false so
        // the caller knows it was not consumed.
        if (2 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ListViewModel ViewModel) {
        // Registers slot 1 on the new model first, so its later property notifications reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // After marking the model bit (0x2), property id 2 is announced and a rebind is scheduled,
        // so the new model's visibility is read on the next pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the ObservableInt, 1 for the view model; a
        // true result makes the base class schedule executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityOfListView((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((ListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityOfListView(ObservableInt ViewModelVisibilityOfListView, int fieldId) {
        // Only field id 0 sets the bit; any other id is reported as not handled and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ListViewModel ViewModel, int fieldId) {
        // A whole-model notification sets 0x2, since the ObservableInt field itself may have been
        // swapped and must be re-read and re-registered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving while the
            // views are updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityOfListViewInt0 = 0;
        com.galvevo.core.viewmodel.ListViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelVisibilityOfListView = null;

        // 0x7 covers all three bits, so any pending change re-reads the whole chain; e.g. flags
        // 0x1 after the ObservableInt is set to 8 gives 8 (View.GONE) to setVisibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibilityOfListView
                    viewModelVisibilityOfListView = viewModel.visibilityOfListView;
                }
                // Called even with null, so the slot-0 listener moves to the current model's
                // ObservableInt or is dropped when there is none.
                updateRegistration(0, viewModelVisibilityOfListView);


                // If the model or its field is null the value stays 0, so the refresh layout is
                // shown.
                if (viewModelVisibilityOfListView != null) {
                    // read viewModel.visibilityOfListView.get()
                    viewModelVisibilityOfListViewInt0 = viewModelVisibilityOfListView.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.swipeToRefresh.setVisibility(viewModelVisibilityOfListViewInt0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilityOfListView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static RecyclerViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; all inflate and bind overloads end in the same constructor.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecyclerViewWithoutHeaderBinding)DataBindingUtil.inflate(inflater, com.galvevo.core.R.layout.recycler_view_without_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root comes back detached and the caller
        // must attach it.
        return bind(inflater.inflate(com.galvevo.core.R.layout.recycler_view_without_header, null, false), bindingComponent);
    }
    @NonNull
    public static RecyclerViewWithoutHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewWithoutHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a view from another layout, or one with no tag,
        // fails here with a RuntimeException rather than a bad cast later.
        if (!"layout/recycler_view_without_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerViewWithoutHeaderBinding(bindingComponent, view);
    }
}
