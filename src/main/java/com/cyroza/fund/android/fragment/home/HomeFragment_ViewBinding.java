/*
 * Looks up seven views of HomeFragment's layout inside the given root view and stores them in the
 * fragment's fields, then sets those fields back to null on unbind. The constructor must run
 * before the fragment reads the fields, and unbind can succeed only once per instance.
 */
package com.cyroza.fund.android.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.gridview.MyGridView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // If a view with this id is missing or has another type, Utils.findRequiredViewAsType throws,
    // and the quoted field name appears in that error.
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", MyGridView.class);
    target.lvHotFund = Utils.findRequiredViewAsType(source, R.id.lv_hot_fund, "field 'lvHotFund'", ListView.class);
    target.lvHotAttention = Utils.findRequiredViewAsType(source, R.id.lv_hot_attention, "field 'lvHotAttention'", ListView.class);
    target.tvAttentionMore = Utils.findRequiredViewAsType(source, R.id.tv_attention_more, "field 'tvAttentionMore'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment even if a later line fails.
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, which lets the
    // destroyed view tree be released.
    target.mIvSearch = null;
    target.mGridView = null;
    target.lvHotFund = null;
    target.lvHotAttention = null;
    target.tvAttentionMore = null;
    target.tvIntroduce = null;
    target.tvCall = null;
  }
}
