/*
 * Wraps the inflated fund_shijikongzhiren layout: a RelativeLayout root holding two images, a text
 * view, a plain view and a radio group with two radio buttons. The constructor fills an eight-slot
 * array through mapBindings using the static id table, casts each slot to its field, then replaces
 * the root's marker tag with this binding. No variable and no observed field exist, so setVariable
 * and onFieldChange do no work, and the dirty flags only record the full invalidation made at
 * construction. The inflate overloads either go through DataBindingUtil or inflate directly and
 * pass the result to bind, which checks the layout marker before calling the constructor.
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

public class FundShijikongzhirenBinding extends ViewDataBinding {
    /**
     * A null include table means none of the eight slots comes from an included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each value is the array slot the constructor reads: rg_kongzhiren is 5, and its buttons
        // rb_kongzhi_benren and rb_kongzhi_taren are 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.iv_kongzhi_tip, 3);
        sViewsWithIds.put(R.id.view15, 4);
        sViewsWithIds.put(R.id.rg_kongzhiren, 5);
        sViewsWithIds.put(R.id.rb_kongzhi_benren, 6);
        sViewsWithIds.put(R.id.rb_kongzhi_taren, 7);
    }

    // views
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivKongzhiTip;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbKongzhiBenren;
    @NonNull
    public final android.widget.RadioButton rbKongzhiTaren;
    @NonNull
    public final android.widget.RadioGroup rgKongzhiren;
    @NonNull
    public final android.widget.TextView tv;
    @NonNull
    public final android.view.View view15;

    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, 0x1 is the only bit this binding sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // The read shares the instance lock with invalidateAll's write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and value while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the super constructor declares no observed fields, so this always
        // returns false.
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
     * Reset to 0x1 by the constructor's invalidateAll, so hasPendingBindings is true right after
     * construction.
     */
    private long mDirtyFlags = -1L;
    public FundShijikongzhirenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 covers slot 0 for the root and slots 1 to 7 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iv = (android.widget.ImageView) bindings[1];
        this.ivKongzhiTip = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker that bind checked, so setRootTag can store this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.rbKongzhiBenren = (android.widget.RadioButton) bindings[6];
        this.rbKongzhiTaren = (android.widget.RadioButton) bindings[7];
        this.rgKongzhiren = (android.widget.RadioGroup) bindings[5];
        this.tv = (android.widget.TextView) bindings[2];
        this.view15 = (android.view.View) bindings[4];
        setRootTag(root);
        // Called after all fields are assigned, so the requested rebind never sees a null view
        // field.
        invalidateAll();
    }

    @NonNull
    public static FundShijikongzhirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundShijikongzhirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FundShijikongzhirenBinding)DataBindingUtil.<FundShijikongzhirenBinding>inflate(inflater, com.cyroza.fund.android.R.layout.fund_shijikongzhiren, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FundShijikongzhirenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundShijikongzhirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then applies the same tag check as a
        // direct bind call.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fund_shijikongzhiren, null, false), bindingComponent);
    }
    @NonNull
    public static FundShijikongzhirenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundShijikongzhirenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the constant side lets a null tag reach the RuntimeException instead of a
        // NullPointerException.
        if (!"layout/fund_shijikongzhiren_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundShijikongzhirenBinding(bindingComponent, view);
    }
}
