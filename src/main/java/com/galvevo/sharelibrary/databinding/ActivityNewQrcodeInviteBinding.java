/*
 * Binds the QR-code invite layout, rooted in a ScrollView, to typed view fields. The static
 * inflate and bind factories either inflate the layout or check an existing view's layout tag,
 * then construct the binding. The constructor maps the view tree once into a seven-slot array and
 * copies each slot into a final field. With no layout variables, the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit and writes
 * nothing to the views.
 */
package com.galvevo.sharelibrary.databinding;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvevo.sharelibrary.R;

public class ActivityNewQrcodeInviteBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * the ids take 1 to 6 and the array needs 7 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_invite_up, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.iv_share_qrcode, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.iv_invite_close, 6);
    }
    // views
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView ivInviteClose;
    @NonNull
    public final ImageView ivShareQrcode;
    @NonNull
    public final LinearLayout llInviteUp;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityNewQrcodeInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills the slots by the id table; the casts below read
        // slots 0 to 6, so the length must stay 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView2 = (ImageView) bindings[2];
        this.ivInviteClose = (ImageView) bindings[6];
        this.ivShareQrcode = (ImageView) bindings[3];
        this.llInviteUp = (LinearLayout) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's plain tag, which held the layout marker checked by bind, once mapping
        // has used it.
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the framework to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings clears the flags, since the field
     * starts at -1 and invalidateAll sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so any id is accepted and ignored, and true is always returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; with nothing bound, there is no view update to run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityNewQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewQrcodeInviteBinding)DataBindingUtil.<ActivityNewQrcodeInviteBinding>inflate(inflater, com.cyroza.fund.android.R.layout.activity_new_qrcode_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.activity_new_qrcode_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewQrcodeInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws if the view does not carry this layout's marker tag, so a view from another layout is
     * never cast into these fields.
     */
    @NonNull
    public static ActivityNewQrcodeInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_new_qrcode_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewQrcodeInviteBinding(bindingComponent, view);
    }
}
