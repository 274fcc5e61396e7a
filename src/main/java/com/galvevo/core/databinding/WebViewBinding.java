/*
 * Binds the web_view layout: a RelativeLayout root holding a toolbar, a divider line, a WebView, a
 * ProgressBar and two included pages, the no-network page and the SSL error page, each with its
 * own binding object. This binding forwards invalidation, pending checks, the lifecycle owner and
 * each executeBindings pass to both included bindings, so refreshing it refreshes them too. The
 * view model is only stored and returned; executeBindings applies nothing from it. The factories
 * inflate web_view, check its root tag and call the constructor.
 */
package com.galvevo.core.databinding;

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
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.galvevo.core.R;
import com.galvevo.core.viewmodel.WebViewViewModel;

public class WebViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven bound slots in all, the same size later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // For the root at index 0, the two include tags resolve to slots 2 and 3, each built from
        // its matching layout.
        sIncludes.setIncludes(0,
            new String[] {"web_no_network_page", "ssl_error_page"},
            new int[] {2, 3},
            new int[] {R.layout.web_no_network_page,
                R.layout.ssl_error_page});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 1, 4, 5 and 6; with the root and the two includes this
        // fills all seven.
        sViewsWithIds.put(com.cyroza.fund.android.R.id.toolbar, 1);
        sViewsWithIds.put(com.cyroza.fund.android.R.id.view_line, 4);
        sViewsWithIds.put(com.cyroza.fund.android.R.id.web_view, 5);
        sViewsWithIds.put(com.cyroza.fund.android.R.id.progress_bar, 6);
    }
    // views
    @Nullable
    public final com.galvevo.core.databinding.WebNoNetworkPageBinding includeErrorPage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final View toolbar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final View viewLine;
    @Nullable
    public final SslErrorPageBinding includeSslErrorPage;
    // variables
    @Nullable
    private WebViewViewModel mViewModel;

    // Invalidate flag decimal for certain variable influences
    private long mDirtyFlags = -1L;
    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots: 0 for the no-network binding, 1 for the SSL binding, 2 for the
        // view model, as dispatched in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeErrorPage = (com.galvevo.core.databinding.WebNoNetworkPageBinding) bindings[2];
        // Tying each included binding to this one routes its rebind requests through this binding.
        setContainedBinding(this.includeErrorPage);
        this.includeSslErrorPage = (SslErrorPageBinding) bindings[3];
        setContainedBinding(this.includeSslErrorPage);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.toolbar = (View) bindings[1];
        this.viewLine = (View) bindings[4];
        this.webView = (WebView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag with no source; alone it marks a full invalidation.
                mDirtyFlags = 0x8L;
        }
        // The included pages are invalidated as well, so their own flags are set before the next
        // pass reaches them.
        includeErrorPage.invalidateAll();
        includeSslErrorPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included page counts as pending here, even when this binding's
        // own flags are clear.
        if (includeErrorPage.hasPendingBindings()) {
            return true;
        }
        if (includeSslErrorPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model; any other id returns false.
        if (2 == variableId) {
            setViewModel((WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WebViewViewModel ViewModel) {
        // Only stores the model: no registration, no dirty bit and no rebind, so setting it
        // changes nothing on screen by itself.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public WebViewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so both included pages use the owner this binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        includeErrorPage.setLifecycleOwner(lifecycleOwner);
        includeSslErrorPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers line up with flags: slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorPage((com.galvevo.core.databinding.WebNoNetworkPageBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSslErrorPage((SslErrorPageBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((WebViewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorPage(com.galvevo.core.databinding.WebNoNetworkPageBinding IncludeErrorPage, int fieldId) {
        // Only field id 0 from the included binding sets 0x1; other ids return false, so no rebind
        // is scheduled for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSslErrorPage(SslErrorPageBinding IncludeSslErrorPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(WebViewViewModel ViewModel, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // The flags taken above drive nothing; each pass runs the no-network page's bindings, then
        // the SSL page's.
        executeBindingsOn(includeErrorPage);
        executeBindingsOn(includeSslErrorPage);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): includeErrorPage
        flag 1 (0x2L): includeSslErrorPage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the web_view layout and casts the result to this type.
        return (WebViewBinding)DataBindingUtil.inflate(inflater, com.cyroza.fund.android.R.layout.web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates web_view with no parent, then binds it, so the returned root is detached.
        return bind(inflater.inflate(com.cyroza.fund.android.R.layout.web_view, null, false), bindingComponent);
    }
    @NonNull
    public static WebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for web_view is accepted; anything else throws a RuntimeException
        // naming the tag it found.
        if (!"layout/web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebViewBinding(bindingComponent, view);
    }
}
