/*
 * Backs the phone-change verification screen. It shows a support-line notice, opens the dialer
 * when the notice is tapped, and passes the password and ID choices on to ChangePhoneNumNavigator.
 * The ID choice depends on the shared GlobalParam.sCheckBean, so that bean must be set before the
 * layout reads its visibility.
 */
package com.galvevo.passport.ui.changephone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvevo.core.utils.SpannableUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckBinding;
import com.jakewharton.rxbinding.view.RxView;

public class VerifyViewModel extends NavigationViewModel<ChangePhoneNumNavigator, ActivityChangePhoneNumCheckBinding> {
    public VerifyViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notice text is set once in onCreate, and its tap subscription is made right after
        // it.
        getBinding().telephoneInfo.setText(getTelephoneInfo());
        RxView.clicks(getBinding().telephoneInfo)
               .subscribe(v -> dial());
    }

    public void verifyPsw(View view) {
        getNavigator().verifyPsw();
    }

    public void verifyID(View view) {
        getNavigator().verifyID();
    }

    public int getVisibilityOfVerifyID() {
        // Returns GONE rather than INVISIBLE, so the ID option takes no space when no card is
        // bound.
        return GlobalParam.sCheckBean.isBindCard() ? View.VISIBLE : View.GONE;
    }

    public CharSequence getTelephoneInfo() {
        // The braced number, the 0 and the colour string are passed to SpannableUtil.formatText.
        return SpannableUtil.formatText("如无法自助修改，请拨打人工客服电话{4000-000-000}，由客服协助您进行修改", 0,
                "#3a92ff");
    }

    private void dial() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000-000-000"));
        getContext().startActivity(intent);
    }
}
