/*
 * Binds the new fund channel home page layout, which nests two included layouts (a title bar and a
 * shortcut row), to a FundChannelHomePageNewViewModel. The constructor maps an 18-slot array of
 * views and child bindings, then links the children so their invalidation and pending state flow
 * through this object. setViewModel registers the model for observation, sets bit 0x4 and requests
 * a pass. executeBindings then builds one shared click listener that forwards to the model's click
 * method, attaches it to three views, and hands the model to both children before running their
 * own passes. Every flag read and write happens under the instance lock.
 */
package com.cyroza.fund.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.channelhome.FundChannelHomePageNewViewModel;
import com.cyroza.fund.android.view.HomePageScrollView;
import com.cyroza.fund.android.view.wave.widget.DragLinearLayout;
import com.cyroza.fund.android.view.wave.widget.WaveView;
import com.youth.banner.Banner;

public class FundFragmentFundChannelHomePageNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots: 0 for the root, 1 and 2 for the containers holding the includes, 3
        // to 5 for the tagged clickable views, 6 and 7 for the child bindings, and 8 to 17 for
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Inside the container at slot 1, the title layout's binding lands in slot 6; below, the
        // container at slot 2 gives slot 7. These slots must match the casts in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {"fund_new_home_page_title"},
            new int[] {6},
            new int[] {R.layout.fund_new_home_page_title});
        sIncludes.setIncludes(2, 
            new String[] {"fund_new_home_page_short_cut"},
            new int[] {7},
            new int[] {R.layout.fund_new_home_page_short_cut});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_page_swipe_refresh, 8);
        sViewsWithIds.put(R.id.sv_fund_channel_new, 9);
        sViewsWithIds.put(R.id.iv_fund_channel_home_page_banner, 10);
        sViewsWithIds.put(R.id.ll_new_notice, 11);
        sViewsWithIds.put(R.id.ll_no_net, 12);
        sViewsWithIds.put(R.id.ll_plate, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
        sViewsWithIds.put(R.id.tv_home_page_bottom_notice, 15);
        sViewsWithIds.put(R.id.ll_drag, 16);
        sViewsWithIds.put(R.id.waveView, 17);
    }
    // views
    @NonNull
    public final Button btnSure;
    /**
     * Both child bindings are dereferenced without a check in invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings, so mapBindings must always fill slots 6 and 7.
     */
    @Nullable
    public final FundNewHomePageShortCutBinding fundNewHomePageShortCut;
    @Nullable
    public final FundNewHomePageTitleBinding fundNewHomePageTitle;
    @NonNull
    public final SwipeRefreshLayout homePageSwipeRefresh;
    @NonNull
    public final Banner ivFundChannelHomePageBanner;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final DragLinearLayout llDrag;
    @NonNull
    public final LinearLayout llNewNotice;
    @NonNull
    public final LinearLayout llNoNet;
    @NonNull
    public final LinearLayout llPinpai;
    @NonNull
    public final LinearLayout llPlate;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final HomePageScrollView svFundChannelNew;
    @NonNull
    public final TextView tvHomePageBottomNotice;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final WaveView waveView;
    // variables
    @Nullable
    private FundChannelHomePageNewViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

    public FundFragmentFundChannelHomePageNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves the observable slots used in onFieldChange: 0 for the title binding, 1
        // for the shortcut binding and 2 for the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[3];
        // The views in slots 0 to 5 were found by their layout tags; each tag is cleared once the
        // view is captured.
        this.btnSure.setTag(null);
        this.fundNewHomePageShortCut = (FundNewHomePageShortCutBinding) bindings[7];
        // setContainedBinding links the child to this binding so the child's rebind requests are
        // routed through this one.
        setContainedBinding(this.fundNewHomePageShortCut);
        this.fundNewHomePageTitle = (FundNewHomePageTitleBinding) bindings[6];
        setContainedBinding(this.fundNewHomePageTitle);
        this.homePageSwipeRefresh = (SwipeRefreshLayout) bindings[8];
        this.ivFundChannelHomePageBanner = (Banner) bindings[10];
        this.llBottom = (LinearLayout) bindings[14];
        this.llDrag = (DragLinearLayout) bindings[16];
        this.llNewNotice = (LinearLayout) bindings[11];
        this.llNoNet = (LinearLayout) bindings[12];
        this.llPinpai = (LinearLayout) bindings[4];
        this.llPinpai.setTag(null);
        this.llPlate = (LinearLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.svFundChannelNew = (HomePageScrollView) bindings[9];
        this.tvHomePageBottomNotice = (TextView) bindings[15];
        this.tvPhone = (TextView) bindings[5];
        this.tvPhone.setTag(null);
        this.waveView = (WaveView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x8, which lies inside the 0xc mask tested in
                // executeBindings, so listeners and child view models are reapplied on the next
                // pass.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind, so the single pass that follows also
        // refreshes them through executeBindingsOn.
        fundNewHomePageTitle.invalidateAll();
        fundNewHomePageShortCut.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because their passes are
        // run from this binding.
        if (fundNewHomePageTitle.hasPendingBindings()) {
            return true;
        }
        if (fundNewHomePageShortCut.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is accepted; any other id returns false and stores nothing.
            if (2 == variableId) {
                setViewModel((FundChannelHomePageNewViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable FundChannelHomePageNewViewModel ViewModel) {
        // updateRegistration moves observation in slot 2 to the new model and drops the old one;
        // passing null just unregisters.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside 0xc, so the next pass rebinds the listeners and pushes the model
            // to the children.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding learn that variable 2 changed, and requestRebind then
        // schedules the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public FundChannelHomePageNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so lifecycle-aware observation inside the included
        // layouts follows this binding's owner.
        fundNewHomePageTitle.setLifecycleOwner(lifecycleOwner);
        fundNewHomePageShortCut.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the constructor's count of 3; each handler sets its own bit (0x1, 0x2 or
        // 0x4) and only for field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeFundNewHomePageTitle((FundNewHomePageTitleBinding) object, fieldId);
            case 1 :
                return onChangeFundNewHomePageShortCut((FundNewHomePageShortCutBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((FundChannelHomePageNewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFundNewHomePageTitle(FundNewHomePageTitleBinding FundNewHomePageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0xc mask, so a title change alone skips listener
                    // setup in executeBindings; the title still gets its own pass through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFundNewHomePageShortCut(FundNewHomePageShortCutBinding FundNewHomePageShortCut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Like the title bit, 0x2 never passes the 0xc test; it only marks work as
                    // pending.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FundChannelHomePageNewViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Read and clear under the lock, so bits set by observers during this pass survive to
            // the next one.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelClickAndroidViewViewOnClickListener = null;
        FundChannelHomePageNewViewModel viewModel = mViewModel;
        // 0xc is 0x4 | 0x8, meaning a view model change or a full invalidation. Example: right
        // after construction the mask is 0x8, and 0x8 & 0xc is 8, so this block runs; with a mask
        // of 0x1 the result is 0 and both blocks are skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model the local listener stays null, so the block below clears the
                // click listeners and passes null to both children.
                if (viewModel != null) {
                    // read viewModel::click

                    if (mViewModelClickAndroidViewViewOnClickListener == null) {
                        // One listener object is created lazily and then reused; setValue points
                        // it at the current model, so later passes allocate nothing.
                        mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelClickAndroidViewViewOnClickListener = mViewModelClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener serves btnSure, llPinpai and tvPhone, so the model's click method
            // receives the tapped view and has to tell them apart.
            this.btnSure.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.fundNewHomePageShortCut.setViewModel(viewModel);
            this.fundNewHomePageTitle.setViewModel(viewModel);
            this.llPinpai.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.tvPhone.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
        // The children run their own passes last, after receiving the model, so they bind against
        // the value just set.
        executeBindingsOn(fundNewHomePageTitle);
        executeBindingsOn(fundNewHomePageShortCut);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FundChannelHomePageNewViewModel value;
        /**
         * Returning null for a null model lets the caller clear the view listeners instead of
         * installing one that would dereference null; the field is overwritten in either case.
         */
        public OnClickListenerImpl setValue(FundChannelHomePageNewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards every click to the model's click method with the clicked view; value is
            // whatever setValue last stored.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fundNewHomePageTitle
        flag 1 (0x2L): fundNewHomePageShortCut
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static FundFragmentFundChannelHomePageNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundFragmentFundChannelHomePageNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FundFragmentFundChannelHomePageNewBinding)DataBindingUtil.<FundFragmentFundChannelHomePageNewBinding>inflate(inflater, R.layout.fund_fragment_fund_channel_home_page_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FundFragmentFundChannelHomePageNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundFragmentFundChannelHomePageNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and without attaching, then passed through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.fund_fragment_fund_channel_home_page_new, null, false), bindingComponent);
    }
    @NonNull
    public static FundFragmentFundChannelHomePageNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundFragmentFundChannelHomePageNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; because the constructor clears that
        // tag, binding the same view twice throws.
        if (!"layout/fund_fragment_fund_channel_home_page_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundFragmentFundChannelHomePageNewBinding(bindingComponent, view);
    }
}
