/*
 * Groups the view, presenter and model interfaces of the account-opening flow in one holder class.
 * The view triggers presenter methods. The presenter calls the model, whose methods each take a
 * callback that receives the raw response. Results return through the view's setters. Branch
 * lookup takes the bank, province and city values that come out of the earlier address step.
 */
package com.cyroza.fund.android.activity.register.contract;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;
import com.cyroza.fund.android.bean.bean.SmsVcodeBean;
import com.cyroza.fund.android.net.OkHttpHelper;

public class OpenAccountContract {
    public interface View extends BaseView {
        void setPassportInfo(PassportInfoBean passportInfo);
        void notifyVerifySmsVcode(SmsVcodeBean smsVcode);
        /**
         * Only names reach the view; the matching codes stay with the presenter for the later
         * branch lookup.
         */
        void setOpenAddress(String provinceName,String cityName);
        void setBankBranchName(String bank_branch_code,String bank_branch_name);
        void userIdentity(String message);
    }

    public interface Presenter extends BasePresenter {
        void getInfo();
        void getBankProvinceList(String bank_code);
        void chooseBankBranch(int index);
        void getSmsVcode(OpenAccountParams params);
        void vieifySmsVcode(OpenAccountParams params);
        void verifyUserIdentity();
    }

    public interface Model extends BaseModel {
        /**
         * The presenter passes BaseCallback instances wherever ResultCallback is declared, so a
         * BaseCallback can be used for any of these methods.
         */
        void getSmsVcode(OkHttpHelper.ResultCallback resultCallback,OpenAccountParams params);
        void getInfo(OkHttpHelper.ResultCallback resultCallback);
        void getBankProvinceList(OkHttpHelper.ResultCallback resultCallback, String bankCode);
        void getBankCityList(OkHttpHelper.ResultCallback resultCallback,String bankCode,String provinceName,String provinceCode);
        void getBankBranchList(OkHttpHelper.ResultCallback resultCallback,String bankCode,String provinceName,String provinceCode,String cityName,String cityCode);
        void getIndustryList(BaseCallback<String> baseCallback);
        void vieifySmsVcode(OkHttpHelper.ResultCallback resultCallback,OpenAccountParams params);
        void verifyUserIdentity(OkHttpHelper.ResultCallback resultCallback);
    }
}
