/*
 * Drives the account-opening screen. Each action either calls the model with a BaseCallback that
 * parses the JSON reply with Gson and passes the result to the view, or opens a picker popup and
 * keeps its choice. The address picker's result is stored in fields so a later branch choice can
 * query branches for the same bank, province and city, so getBankProvinceList must complete before
 * chooseBankBranch. The SMS requests show the shared loading dialog and pass it into their
 * callbacks. A successful code check moves on to SetTradePassword with the same params object.
 */
package com.cyroza.fund.android.activity.register.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cyroza.fund.android.activity.register.activity.SetTradePassword;
import com.cyroza.fund.android.activity.register.contract.OpenAccountContract;
import com.cyroza.fund.android.activity.register.model.OpenAccountModelImpl;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.UserIdentityBean;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;
import com.cyroza.fund.android.bean.bean.SmsVcodeBean;
import com.cyroza.fund.android.bean.bean.VerifySmsVcodeBean;
import com.cyroza.fund.android.dialog.AddressPopupWindow;
import com.cyroza.fund.android.dialog.BankBranchPopupWindow;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class OpenAccountPresenterImpl implements OpenAccountContract.Presenter {
    private OpenAccountContract.View mView;
    private OpenAccountContract.Model mModel;
    private LoadingDialog loadingDialog;

    /**
     * Set only in the address picker's onComplete. They stay null until the user finishes that
     * step, and chooseBankBranch sends them as they are.
     */
    private String bank_code;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;

    private AddressPopupWindow addressPopupWindow;
    private BankBranchPopupWindow bankBranchPopupWindow;

    /**
     * The view's context must be an Activity, since both popups cast getContext to Activity.
     */
    public OpenAccountPresenterImpl(OpenAccountContract.View mView) {
        this.mView =mView;
        mModel = new OpenAccountModelImpl();
        loadingDialog = new LoadingDialog();
    }

    @Override
    public void getInfo() {
        // No loading dialog here; the callback gets only the context.
        mModel.getInfo(new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String s) {
                PassportInfoBean passportInfoBean = new Gson().fromJson(s,PassportInfoBean.class);
                mView.setPassportInfo(passportInfoBean);
            }
        });
    }


    @Override
    public void getBankProvinceList(final String bank_code) {
        // A new popup is made on every call. The province and city lookups happen inside the
        // popup, not through mModel.
        addressPopupWindow = new AddressPopupWindow((Activity) mView.getContext());
        addressPopupWindow.showAddress(bank_code, new AddressPopupWindow.OnCompleteListener() {
            @Override
            public void onComplete(String provinceName, String provinceCode, String cityName, String cityCode) {

                // The bank code is saved together with the place and only on completion, so the
                // five stored values always describe one finished choice.
                OpenAccountPresenterImpl.this.bank_code =bank_code;
                OpenAccountPresenterImpl.this.provinceName =provinceName;
                OpenAccountPresenterImpl.this.provinceCode =provinceCode;
                OpenAccountPresenterImpl.this.cityName =cityName;
                OpenAccountPresenterImpl.this.cityCode =cityCode;
                mView.setOpenAddress(provinceName, cityName);
            }
        });
    }

    @Override
    public void chooseBankBranch(int index) {
        bankBranchPopupWindow = new BankBranchPopupWindow((Activity) mView.getContext());
        // Queries branches with the values the address picker stored. The chosen branch's code and
        // name go straight to the view and are not kept here.
        bankBranchPopupWindow.showBankBranch(bank_code, provinceName, provinceCode, cityName, cityCode, new BankBranchPopupWindow.OnCompleteListener() {
            @Override
            public void onComplete(String bank_branch_code, String bank_branch_name) {
                mView.setBankBranchName(bank_branch_code, bank_branch_name);
            }
        });
    }

    @Override
    public void getSmsVcode(OpenAccountParams openAccountParams) {
        // The dialog is shown before the request and given to the callback. One instance serves
        // both SMS calls.
        loadingDialog.show(mView.getContext());
        mModel.getSmsVcode(new BaseCallback<String>(mView.getContext(),loadingDialog) {
            @Override
            protected void success(String s) {
                SmsVcodeBean smsVcode = new Gson().fromJson(s, SmsVcodeBean.class);
                mView.notifyVerifySmsVcode(smsVcode);
                ToastUtils.show("已成功发送验证码");
            }
        },openAccountParams);
    }

    @Override
    public void vieifySmsVcode(final OpenAccountParams openAccountParams) {
        // An empty accoreqserial is treated as having no valid code request. The user is told to
        // fetch a new code, and neither the dialog nor the request starts.
        if (TextUtils.isEmpty(openAccountParams.accoreqserial)){
            ToastUtils.show("请重新获取验证码");
            return;
        }
        loadingDialog.show(mView.getContext());
        mModel.vieifySmsVcode(new BaseCallback<String>(mView.getContext(),loadingDialog) {
            @Override
            protected void success(String s) {
                VerifySmsVcodeBean vieifySmsVcodeBean = new Gson().fromJson(s,VerifySmsVcodeBean.class);
                // Only code 0000 counts as success. The returned yinliancdcard is written into the
                // same params object, which then goes on to SetTradePassword. Any other code shows
                // the server's message instead.
                if ("0000".equals(vieifySmsVcodeBean.getCode())){
                    openAccountParams.yinliancdcard = vieifySmsVcodeBean.getData().getYinliancdcard();
                    SetTradePassword.IntentStart(mView.getContext(),openAccountParams);
                }else{
                    ToastUtils.show(vieifySmsVcodeBean.getMsg());
                }
            }
        },openAccountParams);
    }

    @Override
    public void verifyUserIdentity() {
        mModel.verifyUserIdentity(new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String data) {
                // Stays empty when the code is not SUCCESS_CODE or the reply fails to parse, and
                // the view still gets that empty string below.
                String userIdentity = "";
                try {
                    Gson gson = new Gson();
                    UserIdentityBean dataBean = gson.fromJson(data, UserIdentityBean.class);
                    if (Constants.SUCCESS_CODE.equals(dataBean.code)) {
                        // identityExistFlag "1" reports 未认证 and returns early, so the view is
                        // notified only once and the expiry flag is never read.
                        if ("1".equals(dataBean.data.identityExistFlag)) {
                            userIdentity = "未认证";
                            mView.userIdentity("未认证");
                            return;
                        }
                        try {
                            // Example: success code, identityExistFlag "0", identityExpireFlag "1"
                            // gives 认证失败; any other expiry value gives 认证成功, and so does an
                            // exception while reading the flag.
                            if ("1".equals(dataBean.data.identityExpireFlag)) {
                                userIdentity = "认证失败";
                            } else {
                                userIdentity = "认证成功";
                            }
                        } catch (Exception e) {
                            userIdentity = "认证成功";
                        }
                    }
                } catch (Exception e) {
                    // unparsable response: report an empty status
                }
                mView.userIdentity(userIdentity);
            }
        });
    }

}
