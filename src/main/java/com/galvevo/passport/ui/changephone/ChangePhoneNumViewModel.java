/*
 * Drives the first change-mobile screen. It shows highlighted support-line text whose clicks open
 * the dialer after a CALL_PHONE permission check. On every resume it asks the server whether the
 * mobile can be changed. It records the chosen verification path in GlobalParam before navigating,
 * and all state it shares with the rest of the flow lives in GlobalParam's static fields.
 */
package com.galvevo.passport.ui.changephone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvevo.core.interfaces.IPermissionListener;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.utils.PermissionUtil;
import com.galvevo.core.utils.SpannableUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.databinding.ActivityChangePhoneNumBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;

public class ChangePhoneNumViewModel extends NavigationViewModel<ChangePhoneNumNavigator, ActivityChangePhoneNumBinding> {

    public ChangePhoneNumViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getBinding().telephoneInfo.setText(getTelephoneInfo());
        // Every click on the info text calls dial, which requests the permission again each time.
        RxView.clicks(getBinding().telephoneInfo)
                .subscribe(aVoid -> dial());
    }

    private void dial() {
        String info = "拨打电话相关的权限已被拒绝，您可以到应用权限管理中，重新允许示例应用访问您的电话！";

        IPermissionListener permissionListener = new IPermissionListener() {
            @Override
            public void permissionGranted() {
                // 已获得允许拨打电话的权限
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer with the number shown in braces by
                // getTelephoneInfo; the user still has to place the call.
                callIntent.setData(Uri.parse("tel:" + "4000-000-000"));
                getContext().startActivity(callIntent);
            }

            @Override
            public void permissionDenied() {
            }
        };

        PermissionUtil.requestPermission(getContext(), permissionListener, info, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen replaces sCheckBean again and pushes
        // another value onto sSteps.
        checkIfWeCanModifyPhoneNumber();
    }

    /**
     * The result is used only through the doOnNext side effects. For a bean whose step is 2,
     * sCheckBean becomes that bean and 3 is pushed onto sSteps.
     */
    private void checkIfWeCanModifyPhoneNumber() {
        GomeClient.getInstance()
                .modifyMobileCheck()
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(bean -> GlobalParam.sCheckBean = bean)
                .doOnNext(bean -> GlobalParam.sSteps.push(bean.getStep() + 1))
                .subscribe();
    }

    public void verifyPsw(View view) {
        // The password path records identity while verifyOldPhone records mobile; the choice stays
        // in the static field until one of them overwrites it.
        GlobalParam.sVerifyType = GlobalParam.VerifyType.identity;
        getNavigator().verifyPsw();
    }

    public void verifyOldPhone(View view) {
        GlobalParam.sVerifyType = GlobalParam.VerifyType.mobile;
        getNavigator().verifyOldPhone();
    }

    public CharSequence getTelephoneInfo() {
        CharSequence info = "如无法自助修改，请拨打人工客服电话{4000-000-000}，由客服协助您进行修改";

        return SpannableUtil.formatText(info, 0, "#3a92ff");
    }
}
