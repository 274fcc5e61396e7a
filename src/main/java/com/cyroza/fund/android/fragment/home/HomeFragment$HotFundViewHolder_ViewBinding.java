/*
 * Connects HomeFragment.HotFundViewHolder to its six row views. The constructor finds each id in
 * the source, checks its type and assigns it to the holder field; unbind nulls all six.
 * textViewTag is bound here like the others even though HotFundAdapter never writes to it.
 */
package com.cyroza.fund.android.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class HomeFragment$HotFundViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HotFundViewHolder target;

  @UiThread
  public HomeFragment$HotFundViewHolder_ViewBinding(HomeFragment.HotFundViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the row layout or is not a TextView, and the
    // error names the field.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.textViewPercent = Utils.findRequiredViewAsType(source, R.id.textView_percent, "field 'textViewPercent'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textView_subtitle, "field 'textViewSubtitle'", TextView.class);
    target.textViewTag = Utils.findRequiredViewAsType(source, R.id.textView_tag, "field 'textViewTag'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.HotFundViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewPercent = null;
    target.textViewSubtitle = null;
    target.textViewTag = null;
    target.tv_percent = null;
    target.tvFundCode = null;
  }
}
