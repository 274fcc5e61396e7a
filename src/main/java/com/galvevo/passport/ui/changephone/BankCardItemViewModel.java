/*
 * Binds one BankCardBean to an item_bank_card row; tapping the row returns that card as the
 * hosting activity's result and closes the activity.
 */
package com.galvevo.passport.ui.changephone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.bean.BankCardBean;
import com.galvevo.passport.databinding.ItemBankCardBinding;

public class BankCardItemViewModel extends NavigationViewModel<ChangePhoneNumNavigator, ItemBankCardBinding> {

    BankCardBean mBean;

    public BankCardItemViewModel(Context context, BankCardBean bean) {
        super(context);
        mBean = bean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shows only the last four digits, so a number ending in 1234 appears as "**** **** ****
        // 1234". The number must have at least four characters, or substring throws.
        getBinding().cardNumber.setText("**** **** **** " + mBean.getCardNo().substring(mBean.getCardNo().length() - 4));
        getBinding().name.setText(mBean.getBankName());
        getBinding().type.setText(mBean.getCardType());

        getBinding().getRoot().setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("bankCard", mBean);
            Activity a = (Activity) getContext();
            // The caller of ChangePhoneNumNavigator.bankCardList reads RESULT_OK, and the card
            // travels under "bankCard". The context must be an Activity, or the cast above fails.
            a.setResult(Activity.RESULT_OK, data);
            a.finish();

        });
    }
}
