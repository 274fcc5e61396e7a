/*
 * Looks up MainActivity's four tab containers, four tab icons and four tab labels by id under a
 * root view and assigns them to the activity's fields. unbind nulls all twelve fields again.
 * switchFragment, resetImg and onClick read these fields, so the binding must exist before
 * initListener runs and must not be cleared while tabs can still be clicked. A missing id or a
 * view of the wrong type makes construction throw.
 */
package com.cyroza.fund.android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

/**
 * 视图Binding
 */

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window decor view as the root, so this constructor needs the activity's content
        // view to be set already, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The target reference is kept only so unbind can reach the same activity later.
        this.target = target;

        // 首页
        target.mTabHome = Utils.findRequiredViewAsType(source, R.id.ll_tab_home, "field 'mTabHome'", LinearLayout.class);
        // 自选
        target.mTabOptional = Utils.findRequiredViewAsType(source, R.id.ll_tab_optional, "field 'mTabOptional'", LinearLayout.class);
        // 新闻
        target.mTabNews = Utils.findRequiredViewAsType(source, R.id.ll_tab_news, "field 'mTabNews'", LinearLayout.class);
        // 我的
        target.mTabMe = Utils.findRequiredViewAsType(source, R.id.ll_tab_me, "field 'mTabMe'", LinearLayout.class);
        // 首页:图标
        target.mImageHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mImageHome'", ImageView.class);
        // 自选
        target.mImageOptional = Utils.findRequiredViewAsType(source, R.id.iv_optional, "field 'mImageOptional'", ImageView.class);
        // 新闻
        target.mImageNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'mImageNews'", ImageView.class);
        // 我的
        target.mImageMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'mImageMe'", ImageView.class);
        // 首页
        target.mTextHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTextHome'", TextView.class);
        // 自选
        target.mTextOptional = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'mTextOptional'", TextView.class);
        // 新闻
        target.mTextNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'mTextNews'", TextView.class);
        // 我的
        target.mTextMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'mTextMe'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Each binding can be cleared only once: after the first unbind, target is null and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped before its fields are nulled, so the binding
        // keeps no link to it after unbind.
        this.target = null;
        // 首页
        target.mTabHome = null;
        // 自选
        target.mTabOptional = null;
        // 新闻
        target.mTabNews = null;
        // 我的
        target.mTabMe = null;
        // 首页
        target.mImageHome = null;
        // 自选
        target.mImageOptional = null;
        // 新闻
        target.mImageNews = null;
        // 我的
        target.mImageMe = null;
        // 首页
        target.mTextHome = null;
        // 自选
        target.mTextOptional = null;
        // 新闻
        target.mTextNews = null;
        // 我的
        target.mTextMe = null;
    }
}
