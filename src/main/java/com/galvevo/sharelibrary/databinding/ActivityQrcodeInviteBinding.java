/*
 * Binds the simpler QR-code invite layout, rooted in a LinearLayout, to four typed view fields:
 * title, content, QR image and close button. The factories inflate the layout or check an existing
 * view's tag. The constructor maps the tree once into a five-slot array and copies it into final
 * fields. No layout variables exist, so rebinding only toggles one dirty bit.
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
import android.widget.TextView;

import com.galvevo.sharelibrary.R;

public class ActivityQrcodeInviteBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.iv_share_qrcode, 3);
        sViewsWithIds.put(R.id.iv_invite_close, 4);
    }
    // views
    @NonNull
    public final ImageView ivInviteClose;
    @NonNull
    public final ImageView ivShareQrcode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityQrcodeInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Indices 0 to 4 are read below, matching the length 5 passed here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivInviteClose = (ImageView) bindings[4];
        this.ivShareQrcode = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock because executeBindings reads and clears the same flags
        // under that lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until the first executeBindings, because the flags start at -1 and invalidateAll
     * leaves them at 1.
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
     * Accepts any id and ignores the value, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so a field change never requires a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component; the four-argument overload inflates through DataBindingUtil with
     * an optional parent and attach flag.
     */
    @NonNull
    public static ActivityQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQrcodeInviteBinding)DataBindingUtil.<ActivityQrcodeInviteBinding>inflate(inflater, R.layout.activity_qrcode_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and hands the view to bind, so the tag check below applies.
     */
    @NonNull
    public static ActivityQrcodeInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_qrcode_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's marker tag is rejected before any casting.
        if (!"layout/activity_qrcode_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeInviteBinding(bindingComponent, view);
    }
}
