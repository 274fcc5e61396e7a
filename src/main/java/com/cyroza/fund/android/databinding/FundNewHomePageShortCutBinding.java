/*
 * Wraps the inflated fund_new_home_page_short_cut layout so callers reach its grid without looking
 * it up. The static id table tells mapBindings which child goes into which slot, and the
 * constructor casts slot 0 to the root LinearLayout and slot 1 to the grid. All the static inflate
 * and bind factories end in the constructor, either directly or through DataBindingUtil, and bind
 * rejects any view whose tag is not this layout's marker. A long of dirty flags records pending
 * work: invalidateAll and field-change callbacks set bits under the instance lock, and
 * hasPendingBindings reads them. A FundChannelHomePageNewViewModel can be attached through
 * setVariable or setViewModel, but it is only stored.
 */
package com.cyroza.fund.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.channelhome.FundChannelHomePageNewViewModel;

public class FundNewHomePageShortCutBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view id resources and values are slot indexes in the array that mapBindings
        // returns; slot 0 is the root, which needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gv_short_cut, 1);
    }

    // views
    @NonNull
    public final com.cyroza.fund.android.view.gridview.MyGridView gvShortCut;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private FundChannelHomePageNewViewModel mViewModel;

    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so a pending 0x1 view-model bit is replaced by the single
            // 0x2 bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers in invalidateAll and onChangeViewModel, so a bit set
        // on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false, which tells the caller the
        // value was not applied.
        if (2 == variableId) {
            setViewModel((FundChannelHomePageNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FundChannelHomePageNewViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public FundChannelHomePageNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single observed field, matching the 1 passed to the super
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundChannelHomePageNewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundChannelHomePageNewViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id leaves the flags unchanged
        // and returns false.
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
        // batch finished
    }

    /**
     * The initializer runs after super() returns, and the constructor's invalidateAll then
     * overwrites it with 2, so a new binding always reports pending work.
     */
    private long mDirtyFlags = -1L;
    public FundNewHomePageShortCutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The 2 is the slot count: slot 0 for the root and slot 1 for gv_short_cut.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gvShortCut = (com.cyroza.fund.android.view.gridview.MyGridView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the marker that bind checks; clearing it before setRootTag lets the
        // root carry this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FundNewHomePageShortCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundNewHomePageShortCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FundNewHomePageShortCutBinding)DataBindingUtil.<FundNewHomePageShortCutBinding>inflate(inflater, com.cyroza.fund.android.R.layout.fund_new_home_page_short_cut, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FundNewHomePageShortCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundNewHomePageShortCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fund_new_home_page_short_cut, null, false), bindingComponent);
    }
    @NonNull
    public static FundNewHomePageShortCutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundNewHomePageShortCutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Putting the constant first makes a null tag fail the check instead of throwing
        // NullPointerException; the message then ends in "null".
        if (!"layout/fund_new_home_page_short_cut_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundNewHomePageShortCutBinding(bindingComponent, view);
    }
}
