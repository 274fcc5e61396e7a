/*
 * Connects HomeFragment.HotAttentionViewHolder to its row layout. The constructor finds each id in
 * the source view, checks its type and stores it in the holder; unbind clears those fields again.
 */
package com.cyroza.fund.android.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class HomeFragment$HotAttentionViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HotAttentionViewHolder target;

  @UiThread
  public HomeFragment$HotAttentionViewHolder_ViewBinding(HomeFragment.HotAttentionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the description
    // string names the field in that error.
    target.tv_type_attention = Utils.findRequiredViewAsType(source, R.id.tv_type_attention, "field 'tv_type_attention'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.HotAttentionViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_attention = null;
    target.textView = null;
    target.imageView2 = null;
  }
}
