/*
 * Binds MessageActivity to its layout through ButterKnife. The constructor assigns the list view,
 * the operate text, the refresh layout and the empty-state layout to the activity's fields. It
 * also routes clicks on ll_back_msg to the activity's onClick method. unbind clears those fields
 * and detaches the click listener, and it may be called only once.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept only so unbind can remove the listener from the ll_back_msg view.
   */
  private View view2131230874;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the search root, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.mSwipyrefreshlayoutMsg = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_msg, "field 'mSwipyrefreshlayoutMsg'", SwipyRefreshLayout.class);
    target.mIvNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mIvNoMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back_msg, "method 'onClick'");
    view2131230874 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so back is handled once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target on the first call makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
    target.tvOperate = null;
    target.mSwipyrefreshlayoutMsg = null;
    target.mIvNoMessage = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
