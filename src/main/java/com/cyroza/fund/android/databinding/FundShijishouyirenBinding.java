/*
 * Wraps the inflated fund_shijishouyiren layout, giving typed access to its RelativeLayout root's
 * two images, text view, divider-style view, radio group and two radio buttons. The static table
 * maps each view id to a slot, mapBindings fills eight slots from the root, and the constructor
 * casts them, hands the root tag over to this binding and requests a first rebind. Because no
 * variables or observed fields exist, setVariable and onFieldChange have nothing to update, and
 * the dirty flags only show the initial full invalidation. Every inflate overload ends either in
 * DataBindingUtil or in bind, and bind accepts only a view that carries this layout's marker tag.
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

public class FundShijishouyirenBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves every slot from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 5, 6 and 7 hold rg_shouyiren, rb_shouyi_benren and rb_shouyi_taren, and the
        // constructor's casts rely on these exact indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.iv_shouyi_tip, 3);
        sViewsWithIds.put(R.id.view11, 4);
        sViewsWithIds.put(R.id.rg_shouyiren, 5);
        sViewsWithIds.put(R.id.rb_shouyi_benren, 6);
        sViewsWithIds.put(R.id.rb_shouyi_taren, 7);
    }

    // views
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivShouyiTip;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbShouyiBenren;
    @NonNull
    public final android.widget.RadioButton rbShouyiTaren;
    @NonNull
    public final android.widget.RadioGroup rgShouyiren;
    @NonNull
    public final android.widget.TextView tv;
    @NonNull
    public final android.view.View view11;

    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used, since no variable or field can change.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value counts as pending, and the lock pairs with invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing the value, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields declared in the constructor, no change notification applies.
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
     * Overwritten with 0x1 when the constructor calls invalidateAll, after this initializer has
     * run.
     */
    private long mDirtyFlags = -1L;
    public FundShijishouyirenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven ids from sViewsWithIds at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iv = (android.widget.ImageView) bindings[1];
        this.ivShouyiTip = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the marker tag so setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        this.rbShouyiBenren = (android.widget.RadioButton) bindings[6];
        this.rbShouyiTaren = (android.widget.RadioButton) bindings[7];
        this.rgShouyiren = (android.widget.RadioGroup) bindings[5];
        this.tv = (android.widget.TextView) bindings[2];
        this.view11 = (android.view.View) bindings[4];
        setRootTag(root);
        // Comes last so that the rebind it requests runs only after every field is set.
        invalidateAll();
    }

    @NonNull
    public static FundShijishouyirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundShijishouyirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FundShijishouyirenBinding)DataBindingUtil.<FundShijishouyirenBinding>inflate(inflater, com.cyroza.fund.android.R.layout.fund_shijishouyiren, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FundShijishouyirenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FundShijishouyirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attaching, the root gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.fund_shijishouyiren, null, false), bindingComponent);
    }
    @NonNull
    public static FundShijishouyirenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FundShijishouyirenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws RuntimeException with the tag in the message, so no
        // binding is built for another layout's view.
        if (!"layout/fund_shijishouyiren_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundShijishouyirenBinding(bindingComponent, view);
    }
}
