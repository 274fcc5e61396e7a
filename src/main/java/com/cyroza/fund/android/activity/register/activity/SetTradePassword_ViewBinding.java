/*
 * Binds a SetTradePassword screen to its views. The constructor looks up the password input, the
 * eye icon and the complete button in the source view, stores them in the target's fields, and
 * routes clicks on the icon and the button to target.onClick. unbind undoes every one of those
 * steps. Binding has to happen before unbind, and unbind may run only once.
 */
package com.cyroza.fund.android.activity.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.PayPwdEditText;

public class SetTradePassword_ViewBinding implements Unbinder {
  private SetTradePassword target;

  private View ivEyeView;

  private View btnCompleteView;

  @UiThread
  public SetTradePassword_ViewBinding(SetTradePassword target) {
    // Uses the window's decor view as the search root, so the three views must already be in the
    // activity's layout when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTradePassword_ViewBinding(final SetTradePassword target, View source) {
    this.target = target;

    View view;
    target.paypwd = Utils.findRequiredViewAsType(source, R.id.paypwd, "field 'paypwd'", PayPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    // DebouncingOnClickListener ignores clicks that come in before the previous one has been
    // handled, so a fast double tap on the eye icon calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetTradePassword target = this.target;
    // The target field also works as the bound flag. It is cleared first, so a second unbind
    // throws instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paypwd = null;
    target.ivEye = null;
    target.btnComplete = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
