/*
 * Holds the views of the fund_activity_fund_account layout and copies a FundAccountViewModel's
 * text values and one shared click handler onto them. setViewModel or setVariable stores the view
 * model and registers it for change notices. A change or a full invalidation sets bits in
 * mDirtyFlags, and requestRebind schedules the work. executeBindings later takes the flags, reads
 * each getter once and writes every bound view. The constructor maps the inflated tree and calls
 * invalidateAll so the first pass always runs; bind rejects a view whose tag doesn't belong to
 * this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.account.FundAccountViewModel;

public class FundActivityFundAccountBinding extends ViewDataBinding  {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // iv has an id but no binding expression, so it is listed here to give it slot 9 in
            // the array that mapBindings fills for the constructor.
            sViewsWithIds.put(R.id.iv, 9);
        }
        @NonNull
        public final ImageView iv;
        @NonNull
        private final LinearLayout mboundView0;
        @NonNull
        private final TextView mboundView1;
        @NonNull
        private final TextView mboundView2;
        @NonNull
        public final TextView tvLogoutAccount;
        @NonNull
        public final TextView tvPersonIdentity;
        @NonNull
        public final TextView tvPubhgflag;
        @NonNull
        public final TextView tvRiskability;
        @NonNull
        public final TextView tvUploadIdCard;
        @NonNull
        public final TextView tvXiangqing;
        // variables
        @Nullable
        private FundAccountViewModel mViewModel;
        // listeners
        private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

        /**
         * Called when an object registered under a local id reports a change; id 0 is the view
         * model registered in setViewModel, and returning true asks for a rebind.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModel((FundAccountViewModel) object, fieldId);
            }
            return false;
        }
        /**
         * Only fieldId 0 sets the view-model bit 0x1; any other property id returns false, so this
         * binding does not mark itself dirty for it.
         */
        private boolean onChangeViewModel(FundAccountViewModel ViewModel, int fieldId) {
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
         * Starts at -1, with every bit set, so hasPendingBindings is true before the first pass;
         * bit 0x1 means the view model changed and 0x2 means invalidate all, and executeBindings
         * tests both with the mask 0x3.
         */
        private long mDirtyFlags = -1L;
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Plain assignment replaces any pending bits with 0x2 alone; because
                    // executeBindings masks with 0x3, either bit makes it rewrite every view.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            boolean variableSet = true;
            // Variable id 2 is the only one this layout accepts; for any other id nothing is
            // stored, and false tells the caller the variable is not used here.
            if (2 == variableId) {
                setViewModel((FundAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setViewModel(@Nullable FundAccountViewModel ViewModel) {
            // Registering under local id 0 before the field is stored routes later change notices
            // from this object to onChangeViewModel.
            updateRegistration(0, ViewModel);
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that property 2 changed, then schedules
            // executeBindings instead of writing the views right away.
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        @Nullable
        public FundAccountViewModel getViewModel() {
            return mViewModel;
        }

        @Override
        protected void executeBindings() {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits and causes another pass instead of being lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String viewModelHandset = null;
            android.view.View.OnClickListener viewModelClickAndroidViewViewOnClickListener = null;
            com.cyroza.fund.android.activity.account.FundAccountViewModel viewModel = mViewModel;
            java.lang.String viewModelCustomerappellation = null;
            java.lang.String s_2 = null;
            java.lang.String viewModelPubhgflag = null;
            java.lang.String viewModelRiskability = null;

            // With a null view model every local stays null, so the pass sets all texts to null
            // and gives the five clickable views a null listener.
            if ((dirtyFlags & 0x3L) != 0) {

                    // One OnClickListenerImpl is created on first use and reused on later passes;
                    // setValue puts the current view model into it and returns the same instance.
                    if (viewModel != null) {
                        // read viewModel.handset
                        viewModelHandset = viewModel.getHandset();
                        // read viewModel.pubhgflag
                        viewModelPubhgflag = viewModel.getPubhgflag();
                        // read viewModel::click
                        viewModelClickAndroidViewViewOnClickListener = (((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.riskability
                        viewModelRiskability = viewModel.getRiskability();
                        // read viewModel.customerappellation
                        viewModelCustomerappellation = viewModel.getCustomerappellation();
                        // read viewModel.crsReadStatus
                        s_2 = viewModel.getCrsReadStatus();
                    }
            }
            // Same mask as above, so all views are written together. crsReadStatus fills
            // tvPersonIdentity. One listener serves the logout, identity, risk, upload and
            // tvXiangqing views.
            if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCustomerappellation);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelHandset);
                this.tvLogoutAccount.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonIdentity, s_2);
                this.tvPersonIdentity.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPubhgflag, viewModelPubhgflag);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRiskability, viewModelRiskability);
                this.tvRiskability.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
                this.tvUploadIdCard.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
                this.tvXiangqing.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            }
        }
        // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            /**
             * The view model that onClick forwards to; replaced on every binding pass.
             */
            private FundAccountViewModel value;
            public OnClickListenerImpl setValue(FundAccountViewModel value) {
                this.value = value;
                // Returning null for a null view model makes executeBindings set a null listener
                // on the views instead of this instance.
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // The tapped view is passed on, so click receives which of the five views was
                // pressed.
                this.value.click(arg0); 
            }
        }
        public FundActivityFundAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observable slots; only slot 0, the view model, is used.
        super(bindingComponent, root, 1);
            // 10 slots: indices 0 to 8 are the expression-bound views whose tags are cleared
            // below, and 9 is iv from sViewsWithIds.
            final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
            this.iv = (ImageView) bindings[9];
            this.mboundView0 = (LinearLayout) bindings[0];
            // Each bound view's tag is cleared once the view is taken from the array; iv is found
            // by id and has no tag to clear.
            this.mboundView0.setTag(null);
            this.mboundView1 = (TextView) bindings[1];
            this.mboundView1.setTag(null);
            this.mboundView2 = (TextView) bindings[2];
            this.mboundView2.setTag(null);
            this.tvLogoutAccount = (TextView) bindings[8];
            this.tvLogoutAccount.setTag(null);
            this.tvPersonIdentity = (TextView) bindings[7];
            this.tvPersonIdentity.setTag(null);
            this.tvPubhgflag = (TextView) bindings[5];
            this.tvPubhgflag.setTag(null);
            this.tvRiskability = (TextView) bindings[6];
            this.tvRiskability.setTag(null);
            this.tvUploadIdCard = (TextView) bindings[4];
            this.tvUploadIdCard.setTag(null);
            this.tvXiangqing = (TextView) bindings[3];
            this.tvXiangqing.setTag(null);
            // The root records this binding first. Then the 0x2 flag makes the first
            // executeBindings write every view even before a view model is set.
            setRootTag(root);
            invalidateAll();
        }

        @NonNull
        public static FundActivityFundAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FundActivityFundAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is
            // true, and returns the matching binding.
            return (FundActivityFundAccountBinding)DataBindingUtil.inflate(inflater, com.cyroza.fund.android.R.layout.fund_activity_fund_account, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static FundActivityFundAccountBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FundActivityFundAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates without a parent and hands the root to bind, so the tag check there still
            // applies.
            return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fund_activity_fund_account, null, false), bindingComponent);
        }
        @NonNull
        public static FundActivityFundAccountBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FundActivityFundAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // The root of this layout carries this exact tag; any other tag, or none, throws a
            // RuntimeException that names the tag instead of building a binding for the wrong
            // tree.
            if (!"layout/fund_activity_fund_account_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FundActivityFundAccountBinding(bindingComponent, view);
        }
        /* flag mapping
            flag 0 (0x1L): viewModel
            flag 1 (0x2L): invalidate all
        flag mapping end*/
}
