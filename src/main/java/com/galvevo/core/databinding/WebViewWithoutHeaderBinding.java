/*
 * Holds the views of the web_view_without_header layout: a root RelativeLayout with two included
 * pages (no-network and SSL error), a divider view, a WebView and a progress bar. The static
 * tables tell mapBindings which array slot each view lands in, and the constructor casts those
 * slots into the public fields. Changes are tracked as bits in mDirtyFlags. invalidateAll and
 * onFieldChange set the bits, and executeBindings consumes them; that pass only forwards the work
 * to the two included bindings.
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
import android.widget.RelativeLayout;

import com.galvevo.core.R;
import com.galvevo.core.viewmodel.WebViewViewModel;

public class WebViewWithoutHeaderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in all: slot 0 is the root, slots 1 and 2 receive the included layouts' bindings,
    // and slots 3 to 5 hold the id-bearing views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"web_no_network_page", "ssl_error_page"},
        new int[] {1, 2},
        new int[] {com.galvevo.core.R.layout.web_no_network_page, com.galvevo.core.R.layout.ssl_error_page});
    sViewsWithIds = new SparseIntArray();
    // These ids come from com.cyroza.fund.android.R, not this module's R. Each one maps a view id to
    // its slot in the bindings array.
    sViewsWithIds.put(com.cyroza.fund.android.R.id.view_line, 3);
    sViewsWithIds.put(com.cyroza.fund.android.R.id.web_view, 4);
    sViewsWithIds.put(com.cyroza.fund.android.R.id.progress_bar, 5);
  }
  // views
  @Nullable
  public final com.galvevo.core.databinding.WebNoNetworkPageBinding includeErrorPage;
  @Nullable
  public final com.galvevo.core.databinding.SslErrorPageBinding includeSslErrorPage;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final View viewLine;
  @NonNull
  public final WebView webView;
  // variables
  @Nullable
  private WebViewViewModel mViewModel;

  @NonNull
  private final RelativeLayout mboundView0;
  // runtime
  private long mDirtyFlags = -1L;

  public WebViewWithoutHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of observed local fields, matching localFieldId 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3);
    // Walks the inflated tree once and returns an array indexed by the slot numbers from the
    // static block, so the casts below must use those same indices.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.includeErrorPage = (com.galvevo.core.databinding.WebNoNetworkPageBinding) bindings[1];
    setContainedBinding(this.includeErrorPage);
    this.includeSslErrorPage = (com.galvevo.core.databinding.SslErrorPageBinding) bindings[2];
    setContainedBinding(this.includeSslErrorPage);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clearing the root's layout tag keeps it from being seen as an unbound layout; setRootTag
    // then links the root view back to this binding.
    this.mboundView0.setTag(null);
    this.progressBar = (ProgressBar) bindings[5];
    this.viewLine = (View) bindings[3];
    this.webView = (WebView) bindings[4];
    setRootTag(root);
    // Marks everything dirty so the first frame runs a binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: bit 0x8 alone forces a full pass, and any pending field bits
        // are dropped because a full pass covers them.
        mDirtyFlags = 0x8L;
    }
    // The included bindings keep their own dirty state, so they must be invalidated separately.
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
    // Only variable id 2 is the view model. Any other id returns false, so the caller knows this
    // layout has no such variable.
    switch(variableId) {
      // viewModel
      case 2 :
        setViewModel((WebViewViewModel) variable);
        break;
          default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable WebViewViewModel viewModel) {
    // Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
    // never reads it.
    this.mViewModel = viewModel;
  }
  @Nullable
  public WebViewViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarded to both included bindings so they observe under the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    includeErrorPage.setLifecycleOwner(lifecycleOwner);
    includeSslErrorPage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId picks which observed object changed, and fieldId 0 means the object as a whole
    // changed. Returning true asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeErrorPage((com.galvevo.core.databinding.WebNoNetworkPageBinding) object, fieldId);
      case 1 :
        return onChangeIncludeSslErrorPage((com.galvevo.core.databinding.SslErrorPageBinding) object, fieldId);
      case 2 :
        return onChangeViewModel((WebViewViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeErrorPage(com.galvevo.core.databinding.WebNoNetworkPageBinding ErrorPage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeSslErrorPage(com.galvevo.core.databinding.SslErrorPageBinding SslErrorPage, int fieldId) {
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
    // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
    // and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This layout binds no expressions of its own, so the pass only forwards to the included
    // bindings.
    executeBindingsOn(includeErrorPage);
    executeBindingsOn(includeSslErrorPage);
  }

  @NonNull
  public static WebViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<WebViewWithoutHeaderBinding>inflate(inflater, R.layout.web_view_without_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WebViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewWithoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root's XML layout params are not applied until it is added
    // to a container.
    return bind(inflater.inflate(R.layout.web_view_without_header, null, false), bindingComponent);
  }

  @NonNull
  public static WebViewWithoutHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewWithoutHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged as the root of this layout is accepted; anything else throws a
    // RuntimeException naming the tag it found.
    if (!"layout/web_view_without_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new WebViewWithoutHeaderBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): includeErrorPage
      flag 1 (0x2L): includeSslErrorPage
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
