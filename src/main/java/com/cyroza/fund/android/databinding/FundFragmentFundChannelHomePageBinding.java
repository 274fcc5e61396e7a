/*
 * Binds the fund channel home page layout to a view model. A static table maps 23 view ids to
 * fixed slots, and the constructor has the data binding library walk the inflated tree into a
 * 24-slot array, casting each slot into its public field. The static inflate and bind methods are
 * the entry points that produce an instance. Pending work is tracked in one long bitmask guarded
 * by the instance lock: observers and invalidation set bits, and executeBindings reads and clears
 * them. No view property is written from the view model, so the binding mainly gives typed access
 * to the views.
 */
package com.cyroza.fund.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.channelhome.FundChannelHomePageViewModel;
import com.cyroza.fund.android.view.HomePageScrollView;
import com.youth.banner.Banner;

public class FundFragmentFundChannelHomePageBinding extends ViewDataBinding {

    /**
     * Null because no included layouts are declared, so mapBindings finds no child bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is left for the
        // root, so the indices here run 1 to 23, and the array size of 24 passed in the
        // constructor must stay one larger than the highest index. Adding a view means adding an
        // entry here plus a field and a cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_home_page_search, 1);
        sViewsWithIds.put(R.id.top_bar_title, 2);
        sViewsWithIds.put(R.id.ll_person_center, 3);
        sViewsWithIds.put(R.id.ll_fund_search, 4);
        sViewsWithIds.put(R.id.et_fund_search, 5);
        sViewsWithIds.put(R.id.sv_fund_channel, 6);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_banner, 7);
        sViewsWithIds.put(R.id.ll_two_img, 8);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_travel_plan, 9);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_car, 10);
        sViewsWithIds.put(R.id.ll_fund_channel_tab_one_rate, 11);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_supermarket, 12);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_best_choice, 13);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_hotfund, 14);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_mty, 15);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_intelligent, 16);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_gold, 17);
        sViewsWithIds.put(R.id.tv_fund_channel_tab_optional, 18);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_combine_invest, 19);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_tiny_financing, 20);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_global_asset, 21);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_gold_banner, 22);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_mty_banner, 23);
    }
    // views
    @NonNull
    public final EditText etFundSearch;
    @NonNull
    public final Banner ivFundChannelHomePageBanner;
    @NonNull
    public final ImageView ivFundChannelHomePageCar;
    @NonNull
    public final ImageView ivFundChannelHomePageCombineInvest;
    @NonNull
    public final ImageView ivFundChannelHomePageGlobalAsset;
    @NonNull
    public final ImageView ivFundChannelHomePageGoldBanner;
    @NonNull
    public final ImageView ivFundChannelHomePageMtyBanner;
    @NonNull
    public final ImageView ivFundChannelHomePageTinyFinancing;
    @NonNull
    public final ImageView ivFundChannelHomePageTravelPlan;
    @NonNull
    public final LinearLayout llFundChannelTabOneRate;
    @NonNull
    public final LinearLayout llFundSearch;
    @NonNull
    public final LinearLayout llHomePageSearch;
    @NonNull
    public final LinearLayout llPersonCenter;
    @NonNull
    public final LinearLayout llTwoImg;
    /**
     * Root of the layout, kept private because callers reach it through getRoot; its tag is
     * cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final HomePageScrollView svFundChannel;
    @NonNull
    public final ImageView topBarTitle;
    @NonNull
    public final TextView tvFundChannelTabBestChoice;
    @NonNull
    public final TextView tvFundChannelTabGold;
    @NonNull
    public final TextView tvFundChannelTabHotfund;
    @NonNull
    public final TextView tvFundChannelTabIntelligent;
    @NonNull
    public final TextView tvFundChannelTabMty;
    @NonNull
    public final TextView tvFundChannelTabOptional;
    @NonNull
    public final TextView tvFundChannelTabSupermarket;
    // variables
    @Nullable
    private FundChannelHomePageViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FundFragmentFundChannelHomePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super is the number of observable slots this binding reserves, matching
        // the single localFieldId 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the tree once and puts each view whose id appears in sViewsWithIds
        // into its mapped slot, with the root in slot 0. A view absent from the inflated layout
        // leaves its slot null, and that null is then cast into a field marked non-null.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.etFundSearch = (EditText) bindings[5];
        this.ivFundChannelHomePageBanner = (Banner) bindings[7];
        this.ivFundChannelHomePageCar = (ImageView) bindings[10];
        this.ivFundChannelHomePageCombineInvest = (ImageView) bindings[19];
        this.ivFundChannelHomePageGlobalAsset = (ImageView) bindings[21];
        this.ivFundChannelHomePageGoldBanner = (ImageView) bindings[22];
        this.ivFundChannelHomePageMtyBanner = (ImageView) bindings[23];
        this.ivFundChannelHomePageTinyFinancing = (ImageView) bindings[20];
        this.ivFundChannelHomePageTravelPlan = (ImageView) bindings[9];
        this.llFundChannelTabOneRate = (LinearLayout) bindings[11];
        this.llFundSearch = (LinearLayout) bindings[4];
        this.llHomePageSearch = (LinearLayout) bindings[1];
        this.llPersonCenter = (LinearLayout) bindings[3];
        this.llTwoImg = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is only needed to locate and validate the root; clearing it here means a
        // later bind call on this same view fails the tag check.
        this.mboundView0.setTag(null);
        this.svFundChannel = (HomePageScrollView) bindings[6];
        this.topBarTitle = (ImageView) bindings[2];
        this.tvFundChannelTabBestChoice = (TextView) bindings[13];
        this.tvFundChannelTabGold = (TextView) bindings[17];
        this.tvFundChannelTabHotfund = (TextView) bindings[14];
        this.tvFundChannelTabIntelligent = (TextView) bindings[16];
        this.tvFundChannelTabMty = (TextView) bindings[15];
        this.tvFundChannelTabOptional = (TextView) bindings[18];
        this.tvFundChannelTabSupermarket = (TextView) bindings[12];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first binding pass; invalidateAll replaces the all-ones starting value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any bits pending from observers are replaced by the
                // single invalidate bit, which still makes the next pass non-empty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set; with no included bindings to ask, the answer rests on
            // this mask alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is accepted; for any other id nothing is stored, and false tells
            // the caller the variable does not belong to this layout.
            if (2 == variableId) {
                setViewModel((FundChannelHomePageViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable FundChannelHomePageViewModel ViewModel) {
        // Only the field is written: no bit is set and no rebind is requested, so the value is
        // simply held for getViewModel.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public FundChannelHomePageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the one observable slot reserved in the constructor; any other id is
        // not watched and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundChannelHomePageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundChannelHomePageViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1; a change reported under any other property id returns
        // false and leaves the mask alone, so no rebind follows.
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
        // The mask is copied and zeroed under the lock, so a change raised during the pass sets
        // fresh bits for the next one. With no bound expressions the copy is not read further, and
        // the pass only clears pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FundFragmentFundChannelHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundFragmentFundChannelHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FundFragmentFundChannelHomePageBinding)DataBindingUtil.<FundFragmentFundChannelHomePageBinding>inflate(inflater, R.layout.fund_fragment_fund_channel_home_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FundFragmentFundChannelHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundFragmentFundChannelHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes the root through bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.fund_fragment_fund_channel_home_page, null, false), bindingComponent);
    }
    @NonNull
    public static FundFragmentFundChannelHomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundFragmentFundChannelHomePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. A view from another layout, or this layout's
        // root after the constructor has cleared its tag, makes it throw.
        if (!"layout/fund_fragment_fund_channel_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundFragmentFundChannelHomePageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
