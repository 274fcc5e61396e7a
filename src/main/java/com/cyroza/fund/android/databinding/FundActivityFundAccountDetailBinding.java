/*
 * Holds the views of the fund_activity_fund_account_detail layout, including two nested bindings
 * for included layouts, and keeps those nested bindings in step with this one. Three observable
 * slots are tracked: the two included bindings and the view model, each with its own bit in
 * mDirtyFlags, plus 0x8 for a full invalidation. executeBindings writes none of this layout's own
 * views; it clears the flags and runs the pending passes of the two included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass their call on to both included
 * bindings. The view model is only stored and returned.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.activity.account.FundAccountDetailViewModel;
import com.cyroza.fund.android.view.FunctionTextView;

public class FundActivityFundAccountDetailBinding extends ViewDataBinding  {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            // 20 matches the slot count in the constructor. setIncludes on the view at index 1
            // puts fund_shijishouyiren at slot 2 and fund_shijikongzhiren at slot 3, and the
            // constructor casts those slots to their binding classes.
            sIncludes = new ViewDataBinding.IncludedLayouts(20);
            sIncludes.setIncludes(1, 
                new String[] {"fund_shijishouyiren", "fund_shijikongzhiren"},
                new int[] {2, 3},
                new int[] {com.cyroza.fund.android.R.layout.fund_shijishouyiren, com.cyroza.fund.android.R.layout.fund_shijikongzhiren});
            sViewsWithIds = new SparseIntArray();
            // Views with ids but no expressions get slots 4 through 19 so the constructor can pick
            // them out of the array by index.
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_xingming, 4);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_shoujihao, 5);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_shenfenzheng, 6);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ll_youxiaoqi, 7);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_youxiaoqi, 8);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.tv_youxiaoqi, 9);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_zhuzhi, 10);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_zhiye, 11);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ll_shijishouyiren, 12);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_syr_xingming, 13);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_syr_shenfenzheng, 14);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_syr_shuoming, 15);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ll_shijikongzhiren, 16);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_kzr_xingming, 17);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_kzr_shenfenzheng, 18);
            sViewsWithIds.put(com.cyroza.fund.android.R.id.ftv_kzr_shuoming, 19);
        }
        @NonNull
        public final FunctionTextView ftvKzrShenfenzheng;
        @NonNull
        public final FunctionTextView ftvKzrShuoming;
        @NonNull
        public final FunctionTextView ftvKzrXingming;
        @NonNull
        public final FunctionTextView ftvShenfenzheng;
        @NonNull
        public final FunctionTextView ftvShoujihao;
        @NonNull
        public final FunctionTextView ftvSyrShenfenzheng;
        @NonNull
        public final FunctionTextView ftvSyrShuoming;
        @NonNull
        public final FunctionTextView ftvSyrXingming;
        @NonNull
        public final FunctionTextView ftvXingming;
        @NonNull
        public final FunctionTextView ftvYouxiaoqi;
        @NonNull
        public final FunctionTextView ftvZhiye;
        @NonNull
        public final FunctionTextView ftvZhuzhi;
        /**
         * Binding of the fund_shijikongzhiren include, taken from slot 3 and observed under local
         * id 0.
         */
        @Nullable
        public final FundShijikongzhirenBinding includeKongzhiren;
        /**
         * Binding of the fund_shijishouyiren include, taken from slot 2 and observed under local
         * id 1.
         */
        @Nullable
        public final FundShijishouyirenBinding includeShouyiren;
        @NonNull
        public final LinearLayout llShijikongzhiren;
        @NonNull
        public final LinearLayout llShijishouyiren;
        @NonNull
        public final LinearLayout llYouxiaoqi;
        @NonNull
        private final LinearLayout mboundView0;
        @NonNull
        private final LinearLayout mboundView1;
        @NonNull
        public final TextView tvYouxiaoqi;
        // variables
        @Nullable
        private FundAccountDetailViewModel mViewModel;

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local ids: 0 is includeKongzhiren, 1 is includeShouyiren, 2 is the view model; each
            // handler sets its own dirty bit and returns true so a rebind follows.
            switch (localFieldId) {
                case 0 :
                    return onChangeIncludeKongzhiren((FundShijikongzhirenBinding) object, fieldId);
                case 1 :
                    return onChangeIncludeShouyiren((FundShijishouyirenBinding) object, fieldId);
                case 2 :
                    return onChangeViewModel((FundAccountDetailViewModel) object, fieldId);
            }
            return false;
        }
        /**
         * fieldId 0 from the included binding sets bit 0x1; other ids return false and leave the
         * flags alone.
         */
        private boolean onChangeIncludeKongzhiren(FundShijikongzhirenBinding IncludeKongzhiren, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                        return true;
                }
            }
            return false;
        }
        /**
         * fieldId 0 from the included binding sets bit 0x2; other ids return false.
         */
        private boolean onChangeIncludeShouyiren(FundShijishouyirenBinding IncludeShouyiren, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                        return true;
                }
            }
            return false;
        }
        /**
         * fieldId 0 from the view model sets bit 0x4; other ids return false.
         */
        private boolean onChangeViewModel(FundAccountDetailViewModel ViewModel, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                        return true;
                }
            }
            return false;
        }

        /**
         * -1 keeps hasPendingBindings true until the first pass. Bits 0x1, 0x2, 0x4 and 0x8 follow
         * the flag mapping at the end of the class.
         */
        private long mDirtyFlags = -1L;
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Replaces pending bits with 0x8. Then both includes are invalidated, so their
                    // next passes also rewrite everything, before this binding's own rebind is
                    // requested.
                    mDirtyFlags = 0x8L;
            }
            includeShouyiren.invalidateAll();
            includeKongzhiren.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding counts as pending if its own flags are set or either included binding
            // still has work. The included bindings are only asked when the own flags are clear.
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
        public boolean setVariable(int variableId, @Nullable Object variable) {
            boolean variableSet = true;
            // Id 2 selects the view model; any other id returns false so the caller knows the
            // variable is not used by this layout.
            if (2 == variableId) {
                setViewModel((FundAccountDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        /**
         * Only stores the reference: nothing is registered, notified or rebound here, and
         * executeBindings never reads it.
         */
        public void setViewModel(@Nullable FundAccountDetailViewModel ViewModel) {
            this.mViewModel = ViewModel;
        }
        @Nullable
        public FundAccountDetailViewModel getViewModel() {
            return mViewModel;
        }

        @Override
        protected void executeBindings() {
            // The flags are read and cleared under the lock even though no branch tests them,
            // which lets hasPendingBindings turn false after the pass.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Runs the included bindings' pending passes inside this pass, shouyiren first and
            // then kongzhiren.
            executeBindingsOn(includeShouyiren);
            executeBindingsOn(includeKongzhiren);
        }
        public FundActivityFundAccountDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots: the two includes and the view model, matching the ids in
        // onFieldChange.
        super(bindingComponent, root, 3);
            // 20 slots: 0 and 1 are the root and the container that holds the includes, 2 and 3
            // the included bindings, and 4 to 19 the id-mapped views.
            final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
            this.ftvKzrShenfenzheng = (FunctionTextView) bindings[18];
            this.ftvKzrShuoming = (FunctionTextView) bindings[19];
            this.ftvKzrXingming = (FunctionTextView) bindings[17];
            this.ftvShenfenzheng = (FunctionTextView) bindings[6];
            this.ftvShoujihao = (FunctionTextView) bindings[5];
            this.ftvSyrShenfenzheng = (FunctionTextView) bindings[14];
            this.ftvSyrShuoming = (FunctionTextView) bindings[15];
            this.ftvSyrXingming = (FunctionTextView) bindings[13];
            this.ftvXingming = (FunctionTextView) bindings[4];
            this.ftvYouxiaoqi = (FunctionTextView) bindings[8];
            this.ftvZhiye = (FunctionTextView) bindings[11];
            this.ftvZhuzhi = (FunctionTextView) bindings[10];
            this.includeKongzhiren = (FundShijikongzhirenBinding) bindings[3];
            // Marks the included binding as contained by this one right after it is taken from its
            // slot.
            setContainedBinding(includeKongzhiren);
            this.includeShouyiren = (FundShijishouyirenBinding) bindings[2];
            setContainedBinding(includeShouyiren);
            this.llShijikongzhiren = (LinearLayout) bindings[16];
            this.llShijishouyiren = (LinearLayout) bindings[12];
            this.llYouxiaoqi = (LinearLayout) bindings[7];
            this.mboundView0 = (LinearLayout) bindings[0];
            // Only the two container views have tags cleared; id-mapped views such as tvYouxiaoqi
            // are taken as they are.
            this.mboundView0.setTag(null);
            this.mboundView1 = (LinearLayout) bindings[1];
            this.mboundView1.setTag(null);
            this.tvYouxiaoqi = (TextView) bindings[9];
            setRootTag(root);
            // Called last, after both include fields are assigned, because invalidateAll calls
            // invalidateAll on each of them.
            invalidateAll();
        }

        @NonNull
        public static FundActivityFundAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FundActivityFundAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is
            // true, and returns this binding type.
            return (FundActivityFundAccountDetailBinding)DataBindingUtil.inflate(inflater, com.cyroza.fund.android.R.layout.fund_activity_fund_account_detail, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static FundActivityFundAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FundActivityFundAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates without a parent and goes through bind, so the tag check there still
            // applies.
            return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fund_activity_fund_account_detail, null, false), bindingComponent);
        }
        @NonNull
        public static FundActivityFundAccountDetailBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FundActivityFundAccountDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Only a root tagged for this layout is accepted; any other tag, or none, throws a
            // RuntimeException that names the tag.
            if (!"layout/fund_activity_fund_account_detail_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FundActivityFundAccountDetailBinding(bindingComponent, view);
        }
        /**
         * This binding takes the owner first, then hands the same owner to both included bindings
         * so all three use one lifecycle.
         */
        @Override
        public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            includeShouyiren.setLifecycleOwner(lifecycleOwner);
            includeKongzhiren.setLifecycleOwner(lifecycleOwner);
        }
        /* flag mapping
            flag 0 (0x1L): includeKongzhiren
            flag 1 (0x2L): includeShouyiren
            flag 2 (0x4L): viewModel
            flag 3 (0x8L): invalidate all
        flag mapping end*/
}
