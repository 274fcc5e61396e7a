/*
 * Personal info screen built on CoreActivity's MVVM setup: the three create methods supply its
 * navigator, view model and layout binding, and onCreate adds a red "退出登录" toolbar action. That
 * action opens a confirm dialog. On confirm, Passport.logout is called, and its Runnable posts the
 * logged-out asset state, closes the screen and dismisses the dialog.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.view.dialog.CustomDialogNoTitle;
import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.Passport;

public class FundAccountActivity extends CoreActivity implements LoginInterceptable {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        // parseColor accepts the #RRGGBB form used here; a malformed string would throw
        // IllegalArgumentException.
        setRightTxt("退出登录", Color.parseColor("#FF6045"));
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void logout() {
        final CustomDialogNoTitle dialogNoTitle = new CustomDialogNoTitle(this, "确定退出登录？", "取消", "确认");
        dialogNoTitle.setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                Passport.logout(FundAccountActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // The event is built with false and isLogout = true, and is posted through
                        // FundAssetActivity.eventPost before this screen finishes.
                        MessageEvent.AssetStatusChange assetStatusChange = new MessageEvent.AssetStatusChange(false);
                        assetStatusChange.isLogout = true;
                        FundAssetActivity.eventPost(assetStatusChange);
                        finish();
                        // The dialog stays open until the logout Runnable runs. Cancel dismisses
                        // it without logging out.
                        dialogNoTitle.dismiss();
                    }
                });

            }

            @Override
            public void doCancel() {
                dialogNoTitle.dismiss();
            }
        });
        dialogNoTitle.show();
    }

    @Override
    public Navigator createNavigator() {
        return new FundAccountNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new FundAccountViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.fund_activity_fund_account)
                .createBindingConfig();
    }

    public static void intentStart(Context context) {
        // Started by path through FundRouter rather than by an explicit Intent, unlike
        // FundAccountDetailActivity.
        FundRouter.getInstance().uri(context, "/FundAccountActivity").startActivity();
    }
}
