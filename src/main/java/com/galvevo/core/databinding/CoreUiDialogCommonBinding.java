/*
 * Binds a CommonDialog.Param to a dialog layout of eleven views: an image, a title, a note, a
 * content text view, two button text views and two plain views, plus a content container and a web
 * view reached only by id. setData stores the Param, marks bit 0x1 dirty and requests a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings later takes and clears those bits
 * under the object lock and, when either is set, pushes every Param field onto the views in one
 * pass. Visibility comes from nullness: each text view is gone when its string is null, the image
 * is gone when imageRes is 0, and the two plain views follow the pair of buttons. A null Param
 * acts like one whose fields are all null or zero, so it hides every optional view.
 */
package com.galvevo.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevo.core.R;
import com.galvevo.core.adapter.databinding.CustomDatabindingAdapter;
import com.galvevo.core.widget.CommonDialog;

public class CoreUiDialogCommonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag. The values 9 and 10 are their slots
     * in the array built by mapBindings, after the tagged slots 0 through 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vg_content, 9);
        sViewsWithIds.put(R.id.webview, 10);
    }
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final LinearLayout vgContent;
    @NonNull
    public final WebView webview;
    /**
     * The last Param passed to setData. It is written outside the lock and read once at the start
     * of each executeBindings pass, so each pass uses the value current when it begins.
     */
    @Nullable
    private CommonDialog.Param mData;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 means setData ran and 0x2 means
     * invalidateAll ran. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CoreUiDialogCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills eleven slots: indexes 0 to 8 come from views tagged in the layout and 9 to 10 from
        // sViewsWithIds. No included layouts are expected, since sIncludes is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[6];
        // Clears the binding tag the layout put on each captured tagged view, so the view's tag is
        // no longer occupied by that marker.
        this.btnCancel.setTag(null);
        this.btnConfirm = (TextView) bindings[8];
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        // vgContent and webview are captured by id only, so they carry no binding tag to clear,
        // and executeBindings never writes to them.
        this.vgContent = (LinearLayout) bindings[9];
        this.webview = (WebView) bindings[10];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass, so a fresh binding shows the all-hidden state of a null Param
        // until setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any other pending bit. 0x2 still passes the 0x3
            // test in executeBindings, so every view is rewritten.
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a setData or invalidateAll call and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the data variable, is accepted. A value that is not a
        // CommonDialog.Param makes the cast throw ClassCastException, and any other id returns
        // false with no change.
        if (1 == variableId) {
            setData((CommonDialog.Param) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CommonDialog.Param Data) {
        // Null is allowed; on the next pass it hides the title, note, content, image and both
        // buttons.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        // Tells property listeners on this binding that variable 1 changed, before the rebind is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CommonDialog.Param getData() {
        return mData;
    }

    /**
     * No observable objects are registered, because the constructor passes 0, so there are no
     * field changes to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A setData that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNegativeButton = null;
        java.lang.String dataContent = null;
        int dataContentTextSize = 0;
        int dataNoteColor = 0;
        java.lang.String dataPositiveButton = null;
        int dataTitleColor = 0;
        java.lang.String dataNote = null;
        int dataImageRes = 0;
        java.lang.String dataTitle = null;
        CommonDialog.Gravity dataNoteGravity = null;
        boolean dataNegativeButtonNotNull = false;
        boolean dataContentNotNull = false;
        boolean dataPositiveButtonNotNull = false;
        boolean dataSpannableContentNotNull = false;
        int negativeButtonVisibility = 0;
        int positiveButtonVisibility = 0;
        int titleVisibility = 0;
        int imageVisibility = 0;
        int noteVisibility = 0;
        int noteGravity = 0;
        int mboundView5Visibility = 0;
        int mboundView7Visibility = 0;
        int contentVisibility = 0;
        // Read once into a local so every field below comes from the same Param, even if setData
        // swaps mData meanwhile.
        com.galvevo.core.widget.CommonDialog.Param data = mData;
        // Bits 0x1 and 0x2 are the only inputs. If neither is set, nothing is recomputed and no
        // view is touched.
        if ((dirtyFlags & 0x3l) != 0) {
            // With a null Param every local keeps its default: null strings, zero ints and a null
            // gravity, which later counts as not LEFT.
            if (data != null) {
                // read data.negativeButton
                dataNegativeButton = data.negativeButton;
                // read data.content
                dataContent = data.content;
                // read data.title
                dataTitle = data.title;
                // read data.noteGravity
                dataNoteGravity = data.noteGravity;
                // read data.contentTextSize
                dataContentTextSize = data.contentTextSize;
                // read data.positiveButton
                dataPositiveButton = data.positiveButton;
                // read data.imageRes
                dataImageRes = data.imageRes;
                // read data.note
                dataNote = data.note;
                // read data.noteColor
                dataNoteColor = data.noteColor;
                // read data.titleColor
                dataTitleColor = data.titleColor;
            }


            // read data.negativeButton != null
            dataNegativeButtonNotNull = ((dataNegativeButton) != (null));
            // read data.content != null
            dataContentNotNull = ((dataContent) != (null));
            // read data.title == null
            boolean dataTitleNull = ((dataTitle) == (null));
            // read data.noteGravity == LEFT
            boolean dataNoteGravityLeft = (dataNoteGravity) == (CommonDialog.Gravity.LEFT);
            // read data.positiveButton != null
            dataPositiveButtonNotNull = ((dataPositiveButton) != (null));
            // read data.imageRes == 0
            boolean dataImageResZero = (dataImageRes) == (0);
            // read data.note == null
            boolean dataNoteNull = ((dataNote) == (null));
            // Each branch below records which side of a condition was taken by setting another bit
            // in the local copy. Only 0x100000, set when content is null, is read again, to decide
            // whether spannableContent must be checked.
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataNegativeButtonNotNull) {
                    dirtyFlags |= 0x20l;
                    dirtyFlags |= 0x80000l;
                    dirtyFlags |= 0x800000l;
                } else {
                    dirtyFlags |= 0x10l;
                    dirtyFlags |= 0x40000l;
                    dirtyFlags |= 0x400000l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataContentNotNull) {
                    dirtyFlags |= 0x200000l;
                } else {
                    dirtyFlags |= 0x100000l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataTitleNull) {
                    dirtyFlags |= 0x8l;
                } else {
                    dirtyFlags |= 0x4l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataNoteGravityLeft) {
                    dirtyFlags |= 0x8000l;
                } else {
                    dirtyFlags |= 0x4000l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataPositiveButtonNotNull) {
                    dirtyFlags |= 0x800l;
                } else {
                    dirtyFlags |= 0x400l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataImageResZero) {
                    dirtyFlags |= 0x20000l;
                } else {
                    dirtyFlags |= 0x10000l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (dataNoteNull) {
                    dirtyFlags |= 0x2000000l;
                } else {
                    dirtyFlags |= 0x1000000l;
                }
            }

            // read data.negativeButton != null ? View.VISIBLE : View.GONE
            negativeButtonVisibility = dataNegativeButtonNotNull ? View.VISIBLE : View.GONE;
            // read data.title == null ? View.GONE : View.VISIBLE
            titleVisibility = dataTitleNull ? View.GONE : View.VISIBLE;
            // read data.noteGravity == LEFT ? Gravity.LEFT : Gravity.CENTER
            noteGravity = dataNoteGravityLeft ? Gravity.LEFT : Gravity.CENTER;
            // read data.imageRes == 0 ? View.GONE : View.VISIBLE
            imageVisibility = dataImageResZero ? View.GONE : View.VISIBLE;
            // read data.note == null ? View.GONE : View.VISIBLE
            noteVisibility = dataNoteNull ? View.GONE : View.VISIBLE;
            // read data.positiveButton != null ? View.VISIBLE : View.GONE
            positiveButtonVisibility = dataPositiveButtonNotNull ? View.VISIBLE : View.GONE;
        }
        // spannableContent is only consulted when there is no plain content
        if ((dirtyFlags & 0x100000l) != 0) {
            // read data.spannableContent != null
            dataSpannableContentNotNull = ((data != null) ? data.spannableContent : null) != null;
        }
        // Example: negativeButton null and positiveButton "OK" give anyButton true and bothButtons
        // false, so the view in slot 5 is shown and the one in slot 7 is hidden. With both labels
        // set, both views are shown; with neither set, both are hidden.
        if ((dirtyFlags & 0x3l) != 0) {
            // read data.negativeButton != null || data.positiveButton != null
            boolean anyButton = dataNegativeButtonNotNull ? true : dataPositiveButtonNotNull;
            // read data.negativeButton != null && data.positiveButton != null
            boolean bothButtons = dataNegativeButtonNotNull ? dataPositiveButtonNotNull : false;
            if ((dirtyFlags & 0x3l) != 0) {
                if (anyButton) {
                    dirtyFlags |= 0x80l;
                } else {
                    dirtyFlags |= 0x40l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (bothButtons) {
                    dirtyFlags |= 0x200l;
                } else {
                    dirtyFlags |= 0x100l;
                }
            }

            mboundView5Visibility = anyButton ? View.VISIBLE : View.GONE;
            mboundView7Visibility = bothButtons ? View.VISIBLE : View.GONE;
        }
        // tvContent is visible when content is non-null, or when content is null and
        // spannableContent is non-null. For a null Param both checks fail and it is hidden.
        if ((dirtyFlags & 0x3l) != 0) {
            // read data.content != null || data.spannableContent != null
            boolean hasContent = dataContentNotNull ? true : dataSpannableContentNotNull;
            if ((dirtyFlags & 0x3l) != 0) {
                if (hasContent) {
                    dirtyFlags |= 0x2000l;
                } else {
                    dirtyFlags |= 0x1000l;
                }
            }

            contentVisibility = hasContent ? View.VISIBLE : View.GONE;
        }

        // All views are written in one block, so a single dirty bit refreshes text, visibility,
        // gravity and colour together.
        if ((dirtyFlags & 0x3l) != 0) {
            TextViewBindingAdapter.setText(this.btnCancel, dataNegativeButton);
            this.btnCancel.setVisibility(negativeButtonVisibility);
            TextViewBindingAdapter.setText(this.btnConfirm, dataPositiveButton);
            this.btnConfirm.setVisibility(positiveButtonVisibility);
            // imageRes 0 is still passed to the adapter, while the visibility set next hides the
            // image view.
            CustomDatabindingAdapter.setImageResource(this.mboundView1, dataImageRes);
            this.mboundView1.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            this.mboundView2.setVisibility(titleVisibility);
            // Colours are applied unconditionally: a titleColor or noteColor of 0 is the ARGB
            // value 0, which makes the text fully transparent.
            this.mboundView2.setTextColor(dataTitleColor);
            TextViewBindingAdapter.setText(this.mboundView4, dataNote);
            this.mboundView4.setVisibility(noteVisibility);
            // The note is left-aligned only for CommonDialog.Gravity.LEFT. Any other value,
            // including null, centres it.
            this.mboundView4.setGravity(noteGravity);
            this.mboundView4.setTextColor(dataNoteColor);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
            this.tvContent.setVisibility(contentVisibility);
            // This pass sets only the visibility and text size of tvContent; its text is not
            // assigned here.
            TextViewBindingAdapter.setTextSize(this.tvContent, dataContentTextSize);
        }
    }

    @NonNull
    public static CoreUiDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreUiDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from com.cyroza.fund.android.R, and DataBindingUtil creates the
        // binding from the inflated view.
        return (CoreUiDialogCommonBinding) DataBindingUtil.<CoreUiDialogCommonBinding>inflate(inflater, com.cyroza.fund.android.R.layout.core_ui_dialog_common, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreUiDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreUiDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.core_ui_dialog_common, null, false), bindingComponent);
    }

    @NonNull
    public static CoreUiDialogCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreUiDialogCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag. Any other view, including an untagged one,
        // throws instead of being cast into the wrong fields.
        if (!"layout/core_ui_dialog_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CoreUiDialogCommonBinding(bindingComponent, view);
    }

}
