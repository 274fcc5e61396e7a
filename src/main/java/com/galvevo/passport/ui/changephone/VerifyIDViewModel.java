/*
 * Runs the identity-check page. It loads the user's bank cards and keeps the first one, and it
 * accepts a card chosen on another screen through onActivityResult. On a button tap it sends the
 * typed identity number and name for checking, and success moves on to the new-phone page through
 * the navigator.
 */
package com.galvevo.passport.ui.changephone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvevo.core.bean.DataList;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.passport.bean.BankCardBean;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckBankCardBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;

public class VerifyIDViewModel extends StepViewModel<ChangePhoneNumNavigator, ActivityChangePhoneNumCheckBankCardBinding> {

    /**
     * Card last chosen, either the first from getBankCardList or the one from the picker result;
     * null until one arrives.
     */
    BankCardBean mBankCardBean;

    public VerifyIDViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getBankCardList();
        RxView.clicks(getBinding().button3)
                .filter(o -> validate())
                .subscribe(o -> verifyID());
    }

    @Override
    int getNextPageStep() {
        // The page after this one takes the next step number, e.g. mStep 2 pushes 3.
        return mStep + 1;
    }

    public void next(View view) {
        // Goes to the new-phone page directly, without sending the verifyID request.
        getNavigator().newPhoneNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is read, and the card comes from the serializable
        // "bankCard" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mBankCardBean = (BankCardBean) data.getSerializableExtra("bankCard");
            initBankInfo();
        }
    }

    private void verifyID() {
        // Both typed fields are trimmed before sending, the fifth argument is always an empty
        // string, and the step string is mStep.
        GomeClient.getInstance()
                .verifyIDOfModifyMobile(
                        GlobalParam.sCheckBean.getUserId(),
                        GlobalParam.sCheckBean.getUuid(),
                        GlobalParam.sCheckBean.getAccessToken(),
                        getBinding().identity.getEditText().getText().toString().trim(),
                        "",
                        getBinding().name.getEditText().getText().toString().trim(),
                        mStep + "",
                        GlobalParam.sVerifyType.toString())
                .compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(aBoolean -> getNavigator().newPhoneNum());
    }

    private void initBankInfo() {
        // Returns when no card is chosen. The card number must have at least four characters, or
        // substring throws.
        if (mBankCardBean == null) return;
        String lastFourDigits = mBankCardBean.getCardNo().substring(mBankCardBean.getCardNo().length()-4);
    }

    private void getBankCardList() {
        GomeClient.getInstance()
                .getBankCards()
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<DataList<BankCardBean>>(getContext()))
                .subscribe(bankCardBeanDataList -> {
                    // An empty list leaves mBankCardBean unchanged.
                    if (bankCardBeanDataList.getList().size() > 0) {
                        mBankCardBean = bankCardBeanDataList.getList().get(0);
                        initBankInfo();
                    }
                });
    }

    private boolean validate() {
        return true;
    }
}
