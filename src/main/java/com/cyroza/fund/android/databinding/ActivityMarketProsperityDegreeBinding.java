/*
 * Connects the market prosperity layout to a MarketProsperityDegreeViewModel. The constructor
 * captures the layout's mapped views into fields. mDirtyFlags holds one bit for the view model
 * (0x1) and one for a full refresh (0x2). setViewModel, or a change the view model reports, sets
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the mask and installs the
 * view model's click handler on the inner RelativeLayout through a cached OnClickListenerImpl.
 * Every other public field is a plain view reference that callers drive directly.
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

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.marketprosperity.MarketProsperityDegreeViewModel;

/**
 * DataBinder for {@link MarketProsperityDegreeViewModel}.
 */
public class ActivityMarketProsperityDegreeBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This layout has no included layouts, so mapBindings receives null for them.
    sIncludes = null;
    // These views are found by id and placed in slots 2 to 17. Slots 0 and 1, the two containers,
    // are found by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipyrefreshlayout, 2);
    sViewsWithIds.put(R.id.scaleTableView, 3);
    sViewsWithIds.put(R.id.tv_scaleDes, 4);
    sViewsWithIds.put(R.id.rl_shangzhangxinxi, 5);
    sViewsWithIds.put(R.id.tv_shangzhangxinxi, 6);
    sViewsWithIds.put(R.id.iv_shangzhangxinxi, 7);
    sViewsWithIds.put(R.id.rl_chiXuTianShu, 8);
    sViewsWithIds.put(R.id.chiXuTianShu, 9);
    sViewsWithIds.put(R.id.rl_qijianzhangfu, 10);
    sViewsWithIds.put(R.id.qijianzhangfu, 11);
    sViewsWithIds.put(R.id.rl_qijianzuigaozhangfu, 12);
    sViewsWithIds.put(R.id.qijianzuigaozhangfu, 13);
    sViewsWithIds.put(R.id.tv_qiangshi, 14);
    sViewsWithIds.put(R.id.tv_wenhe, 15);
    sViewsWithIds.put(R.id.tv_huanman, 16);
    sViewsWithIds.put(R.id.tv_xiadie, 17);
  }

  /**
   * Kept across rebinds, so a listener object is allocated only the first time a non-null view
   * model is bound.
   */
  private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

  // views
  @NonNull
  public final android.widget.TextView chiXuTianShu;
  @NonNull
  public final android.widget.ImageView ivShangzhangxinxi;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;
  @NonNull
  public final android.widget.TextView qijianzhangfu;
  @NonNull
  public final android.widget.TextView qijianzuigaozhangfu;
  @NonNull
  public final android.widget.RelativeLayout rlChiXuTianShu;
  @NonNull
  public final android.widget.RelativeLayout rlQijianzhangfu;
  @NonNull
  public final android.widget.RelativeLayout rlQijianzuigaozhangfu;
  @NonNull
  public final android.widget.RelativeLayout rlShangzhangxinxi;
  @NonNull
  public final com.cyroza.fund.android.view.wave.ScaleTableView scaleTableView;
  @NonNull
  public final com.cyroza.fund.android.custom.SwipyRefreshLayout swipyrefreshlayout;
  @NonNull
  public final android.widget.TextView tvHuanman;
  @NonNull
  public final android.widget.TextView tvQiangshi;
  @NonNull
  public final android.widget.TextView tvScaleDes;
  @NonNull
  public final android.widget.TextView tvShangzhangxinxi;
  @NonNull
  public final android.widget.TextView tvWenhe;
  @NonNull
  public final android.widget.TextView tvXiadie;
  // variables
  @Nullable
  private MarketProsperityDegreeViewModel mViewModel;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityMarketProsperityDegreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A single observed slot, slot 0, which holds the view model and matches the only case in
    // onFieldChange.
    super(bindingComponent, root, 1);
    // 18 slots, since the highest index in sViewsWithIds is 17. The casts below depend on these
    // slot numbers matching the static table.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
      this.chiXuTianShu = (android.widget.TextView) bindings[9];
      this.ivShangzhangxinxi = (android.widget.ImageView) bindings[7];
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      // The tag that identified this container during mapping has been used and is cleared.
      this.mboundView0.setTag(null);
      this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
      this.mboundView1.setTag(null);
      this.qijianzhangfu = (android.widget.TextView) bindings[11];
      this.qijianzuigaozhangfu = (android.widget.TextView) bindings[13];
      this.rlChiXuTianShu = (android.widget.RelativeLayout) bindings[8];
      this.rlQijianzhangfu = (android.widget.RelativeLayout) bindings[10];
      this.rlQijianzuigaozhangfu = (android.widget.RelativeLayout) bindings[12];
      this.rlShangzhangxinxi = (android.widget.RelativeLayout) bindings[5];
      this.scaleTableView = (com.cyroza.fund.android.view.wave.ScaleTableView) bindings[3];
      this.swipyrefreshlayout = (com.cyroza.fund.android.custom.SwipyRefreshLayout) bindings[2];
      this.tvHuanman = (android.widget.TextView) bindings[16];
      this.tvQiangshi = (android.widget.TextView) bindings[14];
      this.tvScaleDes = (android.widget.TextView) bindings[4];
      this.tvShangzhangxinxi = (android.widget.TextView) bindings[6];
      this.tvWenhe = (android.widget.TextView) bindings[15];
      this.tvXiadie = (android.widget.TextView) bindings[17];
      // Stores this binding on the root view so it can be looked up again from the view.
      setRootTag(root);
      // Replaces the all-ones initial mask with the full-refresh bit and schedules the first bind.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, and 0x1 marks a view-model change. There are no included
        // bindings to invalidate.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work. With no included layouts, there is
        // nothing else to check.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted. Any other id returns false, so the caller knows the variable
    // does not belong to this layout.
    if (2 == variableId) {
      setViewModel((com.cyroza.fund.android.activity.marketprosperity.MarketProsperityDegreeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MarketProsperityDegreeViewModel viewModel) {
    // Moves the slot-0 observer from the old view model to the new one, so later changes the view
    // model reports arrive at onChangeViewModel.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      // Sets the view-model bit. Observers of this binding are then told property 2 changed, and
      // requestRebind schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public MarketProsperityDegreeViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.cyroza.fund.android.activity.marketprosperity.MarketProsperityDegreeViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(MarketProsperityDegreeViewModel ViewModel, int fieldId) {
    // Only field id 0 counts as a change. Other field ids return false and leave the mask as it
    // was.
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
    // The mask is copied and cleared under the lock, so a change arriving mid-bind sets a new bit
    // and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.cyroza.fund.android.activity.marketprosperity.MarketProsperityDegreeViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener = null;

    // 0x3 covers both bits, so any pending change rebuilds the listener. Example:
    // setViewModel(null) leaves the mask at 0x1; this block runs, viewModel is null, and the
    // listener stays null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (viewModel != null) {
                // read viewModel::click
                android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener1 = mViewModelClickAndroidViewViewOnClickListener;
                // Reuses the cached listener, creating it once. setValue points the listener at
                // the current view model and returns the listener itself.
                viewModelClickAndroidViewViewOnClickListener = (((viewModelClickAndroidViewViewOnClickListener1 == null) ? (mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickAndroidViewViewOnClickListener)).setValue(viewModel);
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The whole inner RelativeLayout is the click target. A null listener removes the handler
        // left from a previous view model.
        this.mboundView1.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The view model that receives clicks. It is swapped on each bind rather than a new listener
     * being created.
     */
    private MarketProsperityDegreeViewModel value;
    public OnClickListenerImpl setValue(MarketProsperityDegreeViewModel value) {
      this.value = value;
      // Returning null for a null view model lets the caller install no handler at all.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view on to the view model's click method.
      this.value.click(arg0); 
    }
  }

  @NonNull
  public static ActivityMarketProsperityDegreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMarketProsperityDegreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a parent, inflation goes through DataBindingUtil, which creates the binding for this
    // layout itself.
    return (ActivityMarketProsperityDegreeBinding)DataBindingUtil.<ActivityMarketProsperityDegreeBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_market_prosperity_degree, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMarketProsperityDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMarketProsperityDegreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the layout is inflated detached and then passed to bind, which checks the
    // root tag.
    return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_market_prosperity_degree, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMarketProsperityDegreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMarketProsperityDegreeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's root tag. A view from any other layout fails here with a
    // RuntimeException that names the tag it found.
    if (!"layout/activity_market_prosperity_degree_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMarketProsperityDegreeBinding(bindingComponent, view);
  }

}
