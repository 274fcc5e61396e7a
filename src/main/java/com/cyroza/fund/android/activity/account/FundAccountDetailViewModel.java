/*
 * Loads the account detail on every resume, parses it with Gson into AccountDetailBean and renders
 * its DataBean into the binding, with name, phone and ID number masked. The beneficiary and
 * controller radio groups are display-only: they are disabled, set from the loaded IDs, and their
 * listeners show or hide the matching actual-person sections. Clicks on the two tip icons show
 * explanation dialogs, and a click on the validity row may open a web page depending on the
 * identity flags.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.AccountDetailBean;
import com.cyroza.fund.android.databinding.FundActivityFundAccountDetailBinding;
import com.cyroza.fund.android.dialog.TipDialog;
import com.cyroza.fund.android.utils.UIUtils;
import com.galvevo.core.router.Router;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.google.gson.Gson;

public class FundAccountDetailViewModel extends NavigationViewModel<FundAccountDetailNavigator, FundActivityFundAccountDetailBinding> implements View.OnClickListener {

    private AccountModel mModel = new AccountModel();
    /**
     * Last loaded detail. It is public so FundAccountDetailActivity can pass it to the modify
     * screen, and it is null before the first response.
     */
    public AccountDetailBean.DataBean data;

    public FundAccountDetailViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means that coming back from another screen, such
        // as the modify one, requests and renders the detail again.
        getHundsunUserInfoDetail();
    }

    private void init() {
        // The listeners are set before the setChecked(true) calls below. If those calls change
        // which button is checked, the listeners run and hide the two actual-person sections.
        getBinding().includeShouyiren.rgShouyiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (getBinding().includeShouyiren.rbShouyiBenren.getId() == checkedId) {
                    getBinding().llShijishouyiren.setVisibility(View.GONE);
                } else {
                    getBinding().llShijishouyiren.setVisibility(View.VISIBLE);
                }
            }
        });
        getBinding().includeKongzhiren.rgKongzhiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (getBinding().includeKongzhiren.rbKongzhiBenren.getId() == checkedId) {
                    getBinding().llShijikongzhiren.setVisibility(View.GONE);
                } else {
                    getBinding().llShijikongzhiren.setVisibility(View.VISIBLE);
                }
            }
        });

        //不可点击
        getBinding().includeShouyiren.rbShouyiBenren.setChecked(true);
        getBinding().includeKongzhiren.rbKongzhiBenren.setChecked(true);
        // With every radio button disabled, the checked state changes only through
        // setUserInfoDetail.
        getBinding().includeShouyiren.rbShouyiBenren.setEnabled(false);
        getBinding().includeShouyiren.rbShouyiTaren.setEnabled(false);
        getBinding().includeKongzhiren.rbKongzhiBenren.setEnabled(false);
        getBinding().includeKongzhiren.rbKongzhiTaren.setEnabled(false);

        getBinding().includeShouyiren.ivShouyiTip.setOnClickListener(this);
        getBinding().includeKongzhiren.ivKongzhiTip.setOnClickListener(this);
        getBinding().llYouxiaoqi.setOnClickListener(this);
    }


    public void getHundsunUserInfoDetail() {
        mModel.getHundsunUserInfoDetail(new BaseCallback<String>(getContext()) {
            @Override
            protected void success(String data) {
                // success and supplementIntercept parse and render the same way;
                // supplementIntercept additionally returns true.
                AccountDetailBean bean = new Gson().fromJson(data, AccountDetailBean.class);
                FundAccountDetailViewModel.this.data = bean.getData();
                setUserInfoDetail();
            }

            @Override
            protected boolean supplementIntercept(String s) {
                AccountDetailBean bean = new Gson().fromJson(s, AccountDetailBean.class);
                FundAccountDetailViewModel.this.data = bean.getData();
                setUserInfoDetail();
                return true;
            }
        });
    }

    private void setUserInfoDetail() {
        // With no data, the views keep their previous contents.
        if (data == null) {
            return;
        }
        getBinding().ftvXingming.setTextInfo(getCustomerappellation());
        getBinding().ftvShoujihao.setTextInfo(getHandset());
        getBinding().ftvShenfenzheng.setTextInfo(getIdno());
        getBinding().ftvZhuzhi.setTextInfo(TextUtils.isEmpty(data.getAddress()) ? "未填写" : data.getAddress());
        getBinding().ftvZhiye.setTextInfo(TextUtils.isEmpty(data.getIndustryName()) ? "未填写" : data.getIndustryName());
        getBinding().ftvSyrXingming.setTextInfo(data.getActualBeneficiary());
        getBinding().ftvSyrShenfenzheng.setTextInfo(data.getActualBeneficiaryId());
        getBinding().ftvSyrShuoming.setTextInfo(data.getActualBeneficiaryReason());
        getBinding().ftvKzrXingming.setTextInfo(data.getActualController());
        getBinding().ftvKzrShenfenzheng.setTextInfo(data.getActualControllerId());
        getBinding().ftvKzrShuoming.setTextInfo(data.getActualControllerReason());

        //有效期判断
        if ("1".equals(data.getIdentityExistFlag())) {
            getBinding().ftvYouxiaoqi.setTextDes("有效期");
        } else if ("0".equals(data.getIdentityExpireFlag())) {
            getBinding().ftvYouxiaoqi.setTextDes("有效期");
            getBinding().ftvYouxiaoqi.setTextInfo(data.getIdentityExpireTime());
            getBinding().tvYouxiaoqi.setCompoundDrawables(null, null, null, null);
        } else {
            getBinding().ftvYouxiaoqi.setTextDes("有效期");
            getBinding().ftvYouxiaoqi.setTextInfo(data.getIdentityExpireTime());
        }
        // Any value other than the string "false", null included, makes the radio selection follow
        // the loaded IDs.
        if ("1".equals(data.getAdditionalInfoExistFlag())) {

            if (isBeneficiaryMyself())
                getBinding().includeShouyiren.rbShouyiBenren.setChecked(true);
            else
                getBinding().includeShouyiren.rbShouyiTaren.setChecked(true);

            if (isControllerMyself())
                getBinding().includeKongzhiren.rbKongzhiBenren.setChecked(true);
            else
                getBinding().includeKongzhiren.rbKongzhiTaren.setChecked(true);
        }
    }


    /**
     * 是否是受益人本人
     */
    private boolean isBeneficiaryMyself() {
        if (data == null) {
            return true;
        }
        // A missing beneficiary ID, or one equal to the holder's idno, counts as the holder. For
        // example, equal IDs check rbShouyiBenren, and the listener then hides llShijishouyiren.
        if (data.getActualBeneficiaryId() == null || data.getActualBeneficiaryId().equals(data.getIdno())) {
            return true;
        }
        return false;
    }

    /**
     * 是否是控制人本人
     */
    private boolean isControllerMyself() {
        if (data == null) {
            return true;
        }
        // Same rule as isBeneficiaryMyself, applied to the controller ID.
        if (data.getActualControllerId() == null || data.getActualControllerId().equals(data.getIdno())) {
            return true;
        }
        return false;
    }

    public String getCustomerappellation() {
        String res = null;
        if (data != null) {
            res = data.getCustomerappellation();
            // Keeps the first character and, for three or more characters, also the last: "AB"
            // becomes "A*" and "ABCD" becomes "A*D". A one-character name is shown unchanged.
            if (res.length() == 2)
                res = res.substring(0, 1) + "*";
            else if(res.length()>2)
                res = res.substring(0, 1) + "*" + res.substring(res.length()-1);
        }
        return res;
    }

    public String getHandset() {
        String res = null;
        if (data != null) {
            res = data.getHandset();
            // Only 11-character values are masked, keeping the first 3 and last 4 characters:
            // "12345678901" becomes "123****8901". Values of other lengths are shown as stored.
            if (res.length() == 11) {
                res = res.substring(0, 3) + "****" + res.substring(7);
            }
        }
        return res;
    }

    public String getIdno() {
        String res = null;
        if (data != null) {
            res = data.getIdno();
            // Only 18-character values are masked. The first 4 characters and those from index 14
            // (the last 4) stay, with ten stars between them, so the length stays 18.
            if (res.length() == 18) {
                res = res.substring(0, 4) + "**********" + res.substring(14);
            }
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Both tip icons open a TipDialog showing a string resource, with a "我知道了" button.
        if(v.getId() == R.id.iv_shouyi_tip){
            new TipDialog(getContext(), UIUtils.getResources().getString(R.string.shijishouyiren), "我知道了").show();
        }else if(v.getId() == R.id.iv_kongzhi_tip){
            new TipDialog(getContext(), UIUtils.getResources().getString(R.string.shijikongzhiren), "我知道了").show();
        }else if(v.getId() == R.id.ll_youxiaoqi){
            if(data ==null){
                return;
            }
            // The web page opens only when the exist flag or the expire flag is "1"; with no data
            // the tap is ignored.
            if("1".equals(data.getIdentityExistFlag()) || "1".equals(data.getIdentityExpireFlag())){
                Router.getInstance(getContext()).url("/web").addParam("url", "https://m.fund.example/identityCard").open();
            }
        }
    }
}
