/*
 * Binds LockHandPasswordLoginActivity to its layout through ButterKnife. The constructor looks up
 * the pattern view, the message text and the forget-gesture text by id and stores them in the
 * activity's fields. It also wires two clickable texts to the activity's forgetGesturePasswrod and
 * anotherLoginType methods. The clicked views are kept in this object's fields so that unbind can
 * detach their listeners. unbind may run only once, and after it the activity's bound fields are
 * null.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.lockpattern.widget.LockPatternView;

public class LockHandPasswordLoginActivity_ViewBinding implements Unbinder {
  private LockHandPasswordLoginActivity target;

  /**
   * Holds the tv_another_login view so unbind can remove the click listener that calls
   * anotherLoginType.
   */
  private View view2131230832;

  private View view2131230848;

  @UiThread
  public LockHandPasswordLoginActivity_ViewBinding(LockHandPasswordLoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockHandPasswordLoginActivity_ViewBinding(final LockHandPasswordLoginActivity target,
      View source) {
    this.target = target;

    View view;
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    // One lookup serves both the forgetGestureBtn field and the click handler. The description
    // string only appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_forget_gesture, "field 'forgetGestureBtn' and method 'forgetGesturePasswrod'");
    target.forgetGestureBtn = Utils.castView(view, R.id.tv_forget_gesture, "field 'forgetGestureBtn'", TextView.class);
    view2131230848 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls forgetGesturePasswrod
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetGesturePasswrod();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_another_login, "method 'anotherLoginType'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anotherLoginType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockHandPasswordLoginActivity target = this.target;
    // A second call fails loudly here instead of doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternView = null;
    target.messageTv = null;
    target.forgetGestureBtn = null;

    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
