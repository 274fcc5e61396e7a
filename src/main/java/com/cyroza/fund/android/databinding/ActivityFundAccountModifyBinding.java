/*
 * Connects the account-modify layout to a FundAccountModifyViewModel. The constructor maps the
 * layout's views and two included sub-bindings into fields. A bitmask in mDirtyFlags records what
 * changed: setting the view model, a change the view model reports, or a change from either
 * included binding sets a bit and requests a rebind. executeBindings later takes and clears that
 * mask and only then pushes values into views. The one value it pushes is the view model's click
 * handler on ftvZhiye, wrapped in a cached OnClickListenerImpl. The included bindings are
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.cyroza.fund.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import com.cyroza.fund.android.activity.account.FundAccountModifyViewModel;

/**
 * DataBinder for {@link FundAccountModifyViewModel}.
 */
public class ActivityFundAccountModifyBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fourteen binding slots in all. Slot 1, the inner LinearLayout, hosts the two included
    // layouts, and the paired arrays place them in slots 3 and 4.
    sIncludes = new IncludedLayouts(14);
    sIncludes.setIncludes(1,
        new String[] {"fund_shijishouyiren", "fund_shijikongzhiren"},
        new int[] {3, 4},
        new int[] {R.layout.fund_shijishouyiren,R.layout.fund_shijikongzhiren});
    // These views are found by id rather than by tag, and each id maps to its slot in the bindings
    // array. The casts in the constructor rely on these slot numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fet_zhuzhi, 5);
    sViewsWithIds.put(R.id.ll_shijishouyiren, 6);
    sViewsWithIds.put(R.id.fet_syr_xingming, 7);
    sViewsWithIds.put(R.id.fet_syr_shenfenzheng, 8);
    sViewsWithIds.put(R.id.fet_syr_shuoming, 9);
    sViewsWithIds.put(R.id.ll_shijikongzhiren, 10);
    sViewsWithIds.put(R.id.fet_kzr_xingming, 11);
    sViewsWithIds.put(R.id.fet_kzr_shenfenzheng, 12);
    sViewsWithIds.put(R.id.fet_kzr_shuoming, 13);
  }

  /**
   * Kept across rebinds, so a listener object is allocated only the first time a non-null view
   * model is bound.
   */
  private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  // variables
  @Nullable
  private FundAccountModifyViewModel mViewModel;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivityFundAccountModifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of observed local field slots: 0 for includeKongzhiren, 1 for
    // includeShouyiren and 2 for the view model, matching the cases in onFieldChange.
    super(bindingComponent, root, 3);
    // mapBindings walks the view tree from root and fills 14 slots using sIncludes and
    // sViewsWithIds. Changing an index in those static tables must be mirrored in the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
      this.fetKzrShenfenzheng = (com.cyroza.fund.android.view.FunctionEditText) bindings[12];
      this.fetKzrShuoming = (com.cyroza.fund.android.view.FunctionEditText) bindings[13];
      this.fetKzrXingming = (com.cyroza.fund.android.view.FunctionEditText) bindings[11];
      this.fetSyrShenfenzheng = (com.cyroza.fund.android.view.FunctionEditText) bindings[8];
      this.fetSyrShuoming = (com.cyroza.fund.android.view.FunctionEditText) bindings[9];
      this.fetSyrXingming = (com.cyroza.fund.android.view.FunctionEditText) bindings[7];
      this.fetZhuzhi = (com.cyroza.fund.android.view.FunctionEditText) bindings[5];
      this.ftvZhiye = (com.cyroza.fund.android.view.FunctionTextView) bindings[2];
      // The tag that identified this view during mapping has been used and is cleared.
      this.ftvZhiye.setTag(null);
      this.includeKongzhiren = (com.cyroza.fund.android.databinding.FundShijikongzhirenBinding) bindings[4];
      // Marks the included binding as contained by this one, so its rebind requests are routed
      // through this binding.
      setContainedBinding(this.includeKongzhiren);
      this.includeShouyiren = (com.cyroza.fund.android.databinding.FundShijishouyirenBinding) bindings[3];
      setContainedBinding(this.includeShouyiren);
      this.llShijikongzhiren = (android.widget.LinearLayout) bindings[10];
      this.llShijishouyiren = (android.widget.LinearLayout) bindings[6];
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (android.widget.LinearLayout) bindings[1];
      this.mboundView1.setTag(null);
      // Stores this binding on the root view so it can be looked up again from the view.
      setRootTag(root);
      // Replaces the all-ones initial mask with the full-refresh bit and schedules the first
      // complete bind.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit meanings: 0x1 means includeKongzhiren changed, 0x2 means includeShouyiren changed,
        // 0x4 means the view model changed, and 0x8 forces a full refresh.
        mDirtyFlags = 0x8L;
    }
    // A full refresh also reaches both included bindings.
    includeShouyiren.invalidateAll();
    includeKongzhiren.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means work is waiting. If no bit is set, the answer depends on the two
        // included bindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeShouyiren.hasPendingBindings()) {
        return true;
    }
    if (includeKongzhiren.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted. Any other id returns false, which tells the caller the
    // variable does not belong to this layout.
    if (2 == variableId) {
      setViewModel((com.cyroza.fund.android.activity.account.FundAccountModifyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FundAccountModifyViewModel viewModel) {
    // Moves the observer in slot 2 from the old view model to the new one, so later changes the
    // view model reports arrive at onChangeViewModel.
    updateRegistration(2, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      // Sets the view-model bit. Observers of this binding are then told that property 2 changed,
      // and requestRebind schedules executeBindings to apply it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public FundAccountModifyViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that both included bindings observe with the same owner as this one.
    includeShouyiren.setLifecycleOwner(lifecycleOwner);
    includeKongzhiren.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that an observed object occupies, and each case casts to the type
    // held in that slot. An unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeKongzhiren((com.cyroza.fund.android.databinding.FundShijikongzhirenBinding) object, fieldId);
      case 1 :
        return onChangeIncludeShouyiren((com.cyroza.fund.android.databinding.FundShijishouyirenBinding) object, fieldId);
      case 2 :
        return onChangeViewModel((com.cyroza.fund.android.activity.account.FundAccountModifyViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeKongzhiren(FundShijikongzhirenBinding IncludeKongzhiren, int fieldId) {
    // Only field id 0 counts as a change here. Any other field id returns false and leaves the
    // dirty mask untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeShouyiren(FundShijishouyirenBinding IncludeShouyiren, int fieldId) {
    // Same rule as for the other include; a change here sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FundAccountModifyViewModel ViewModel, int fieldId) {
    // Same rule; a change here sets the view-model bit 0x4, the same bit setViewModel uses.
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
    // The mask is copied and cleared under the lock. A change that arrives while views are being
    // updated then sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.cyroza.fund.android.activity.account.FundAccountModifyViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener = null;

    // 0xc is the view-model bit 0x4 plus the full-refresh bit 0x8. A change from an included
    // binding alone (0x1 or 0x2) skips this block. Example: after setViewModel on a settled
    // binding the mask is 0x4; 0x4 & 0xc is non-zero, so the listener is rebuilt.
    if ((dirtyFlags & 0xcL) != 0) {



            // With a null view model the listener stays null.
            if (viewModel != null) {
                // read viewModel::click
                android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener1 = mViewModelClickAndroidViewViewOnClickListener;
                // Reuses the cached listener, creating it once. setValue points the listener at
                // the current view model and returns the listener itself.
                viewModelClickAndroidViewViewOnClickListener = (((viewModelClickAndroidViewViewOnClickListener1 == null) ? (mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickAndroidViewViewOnClickListener)).setValue(viewModel);
            }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // A null listener here removes any click handler left from a previous view model.
        this.ftvZhiye.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
    }
    // The included layouts are bound after this binding's own views, on every pass, whichever bits
    // were set.
    executeBindingsOn(includeShouyiren);
    executeBindingsOn(includeKongzhiren);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The view model that receives clicks. It is swapped on each bind rather than a new listener
     * being created.
     */
    private FundAccountModifyViewModel value;
    public OnClickListenerImpl setValue(FundAccountModifyViewModel value) {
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
  public static ActivityFundAccountModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFundAccountModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a parent, inflation goes through DataBindingUtil, which creates the binding for this
    // layout itself.
    return (ActivityFundAccountModifyBinding)DataBindingUtil.<ActivityFundAccountModifyBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_fund_account_modify, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFundAccountModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFundAccountModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the layout is inflated detached and then passed to bind, which checks the
    // root tag.
    return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_fund_account_modify, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFundAccountModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFundAccountModifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's root tag. A view from any other layout fails here with a
    // RuntimeException that names the tag it found.
    if (!"layout/activity_fund_account_modify_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFundAccountModifyBinding(bindingComponent, view);
  }

  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetKzrShenfenzheng;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetKzrShuoming;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetKzrXingming;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetSyrShenfenzheng;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetSyrShuoming;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetSyrXingming;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionEditText fetZhuzhi;
  @NonNull
  public final com.cyroza.fund.android.view.FunctionTextView ftvZhiye;
  @Nullable
  public final com.cyroza.fund.android.databinding.FundShijikongzhirenBinding includeKongzhiren;
  @Nullable
  public final com.cyroza.fund.android.databinding.FundShijishouyirenBinding includeShouyiren;
  @NonNull
  public final android.widget.LinearLayout llShijikongzhiren;
  @NonNull
  public final android.widget.LinearLayout llShijishouyiren;
}
