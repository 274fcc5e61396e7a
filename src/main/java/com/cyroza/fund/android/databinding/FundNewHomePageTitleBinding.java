/*
 * Wraps the inflated fund_new_home_page_title layout and exposes its search row, title image,
 * person-center row, fund-search row and search field as typed fields. mapBindings fills a
 * six-slot array using the static id table, and the constructor casts each slot, keeps the root
 * LinearLayout private and moves the root tag from the layout marker to this binding. The static
 * inflate and bind factories all reach the constructor, and bind first checks the view's tag so a
 * view from another layout is rejected. Dirty flags guarded by the instance lock track pending
 * rebinds, and a FundChannelHomePageNewViewModel attached through setVariable or setViewModel is
 * kept in a field and returned unchanged by getViewModel.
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

public class FundNewHomePageTitleBinding extends ViewDataBinding {
    /**
     * With no included layouts, every slot comes from the root or from the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the indexes the constructor reads: 1 is
        // ll_home_page_search, 2 is top_bar_title, 3 is ll_person_center, 4 is ll_fund_search and
        // 5 is et_fund_search.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_home_page_search, 1);
        sViewsWithIds.put(R.id.top_bar_title, 2);
        sViewsWithIds.put(R.id.ll_person_center, 3);
        sViewsWithIds.put(R.id.ll_fund_search, 4);
        sViewsWithIds.put(R.id.et_fund_search, 5);
    }

    // views
    @NonNull
    public final android.widget.EditText etFundSearch;
    @NonNull
    public final android.widget.LinearLayout llFundSearch;
    @NonNull
    public final android.widget.LinearLayout llHomePageSearch;
    @NonNull
    public final android.widget.LinearLayout llPersonCenter;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView topBarTitle;
    // variables
    @Nullable
    private FundChannelHomePageNewViewModel mViewModel;

    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all bits with 2, so a pending 0x1 bit from onChangeViewModel does not
            // survive a full invalidation.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending; for example, 0x1 after a view-model field change
        // gives true.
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
        // Variable id 2 is the only one this binding accepts; for any other id it returns false
        // and leaves mViewModel unchanged.
        if (2 == variableId) {
            setViewModel((FundChannelHomePageNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable  FundChannelHomePageNewViewModel ViewModel) {
        // Replaces the stored model without touching mDirtyFlags or calling requestRebind.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public FundChannelHomePageNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other localFieldId falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundChannelHomePageNewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundChannelHomePageNewViewModel ViewModel, int fieldId) {
        // Sets only bit 0x1, OR-ed so a 0x2 bit that is already set stays in place; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private long mDirtyFlags = -1L;
    public FundNewHomePageTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots: the root at 0 plus the five ids from sViewsWithIds; a cast below fails if the
        // layout's view types differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etFundSearch = (android.widget.EditText) bindings[5];
        this.llFundSearch = (android.widget.LinearLayout) bindings[4];
        this.llHomePageSearch = (android.widget.LinearLayout) bindings[1];
        this.llPersonCenter = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag checked by bind, then setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        this.topBarTitle = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        // Runs last so the first rebind is requested only after every view field has been
        // assigned.
        invalidateAll();
    }

    @NonNull
    public static FundNewHomePageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundNewHomePageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FundNewHomePageTitleBinding)DataBindingUtil.<FundNewHomePageTitleBinding>inflate(inflater, com.cyroza.fund.android.R.layout.fund_new_home_page_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FundNewHomePageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundNewHomePageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root gets no layout params from a container; bind then validates
        // the tag.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fund_new_home_page_title, null, false), bindingComponent);
    }
    @NonNull
    public static FundNewHomePageTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundNewHomePageTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the expected marker, including one with a null tag, throws
        // RuntimeException instead of being cast or wrapped.
        if (!"layout/fund_new_home_page_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundNewHomePageTitleBinding(bindingComponent, view);
    }
}
