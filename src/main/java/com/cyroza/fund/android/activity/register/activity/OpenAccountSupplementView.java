/*
 * Callbacks the supplement presenter uses to deliver loaded user info and report a saved update.
 */
package com.cyroza.fund.android.activity.register.activity;

import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;

public interface OpenAccountSupplementView extends BaseView {

    void setUserInfo(PassportInfoBean.DataBean data);

    void modifySuccess();
}
