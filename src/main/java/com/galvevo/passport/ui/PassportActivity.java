/*
 * Base activity for passport screens: it adds each instance to its LoginNavigator's back stack on
 * creation and removes it on destruction, so the navigator always tracks the passport screens that
 * are alive.
 */
package com.galvevo.passport.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvevo.core.base.CoreActivity;
import com.galvevo.passport.LoginNavigator;

/**
 * 所有登录模块Activity的基类，处理有共性的业务逻辑
 */
public abstract class PassportActivity extends CoreActivity<LoginNavigator> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigator().addToBackStack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getNavigator().removeActivity(this);
    }
}
