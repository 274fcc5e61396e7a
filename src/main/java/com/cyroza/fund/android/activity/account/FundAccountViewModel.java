/*
 * Loads the user's fund account details every time the screen resumes and turns them into the
 * text, colours and navigation of the account page. getHundsunUserInfoDetail parses the response
 * into the data field and styles the ID-card status row directly. The public getters then read
 * that same field to produce the masked name and phone, investor type, CRS status and risk level,
 * and they return null or a default until a response has arrived. click uses the same field to
 * choose where each row leads, so its branches behave differently before and after the first
 * successful load.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.RiskResultActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.AccountDetailBean;
import com.cyroza.fund.android.databinding.FundActivityFundAccountBinding;
import com.cyroza.fund.android.utils.ToastUtils;
import com.galvevo.core.router.Router;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

public class FundAccountViewModel extends NavigationViewModel<FundAccountNavigator, FundActivityFundAccountBinding> {

    /**
     * Holds the last parsed account record. It is null until the first successful response, and
     * every getter and click branch checks it before use.
     */
    private AccountDetailBean.DataBean data;


    public FundAccountViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate refreshes the statuses whenever the screen
        // returns to the foreground, for example after the user comes back from the upload, risk
        // or CRS pages.
        getHundsunUserInfoDetail();
    }

    private void getHundsunUserInfoDetail() {
        new AccountModel().getHundsunUserInfoDetail(new BaseCallback<String>(getContext()) {
            @Override
            protected void success(String data) {
                Gson gson = new Gson();
                // The response arrives as a raw JSON string and is mapped onto AccountDetailBean,
                // and the field is replaced as a whole on each load.
                AccountDetailBean bean = gson.fromJson(data, AccountDetailBean.class);
                FundAccountViewModel.this.data = bean.getData();
                // An exist flag of "1" takes priority, so the expiry flag is never consulted for a
                // card that was not uploaded.
                if ("1".equals(FundAccountViewModel.this.data.getIdentityExistFlag())) {
//                证件是否上传：1未上传，0已上传
                     {
                        getBinding().tvUploadIdCard.setText("未上传");
                        getBinding().tvUploadIdCard.setTextColor(ContextCompat.getColor(FundAccountViewModel.this.getContext(), R.color.notify_red));
                        notifyChange();
                    }
                } else
                    //证件是否过期：1已过期，0未过期
                    if ("0".equals(FundAccountViewModel.this.data.getIdentityExistFlag()) && "0".equals(FundAccountViewModel.this.data.getIdentityExpireFlag())) {
                        getBinding().tvUploadIdCard.setText("已上传");
                        getBinding().tvUploadIdCard.setTextColor(ContextCompat.getColor(FundAccountViewModel.this.getContext(), R.color.gray_7));
                        // Only the uploaded-and-valid state removes the compound drawables, so the
                        // other two states keep the layout's drawables; this matches click, which
                        // opens the upload page only in those states.
                        getBinding().tvUploadIdCard.setCompoundDrawables(null, null, null, null);
                        notifyChange();
                    } else if ("0".equals(FundAccountViewModel.this.data.getIdentityExistFlag()) && "1".equals(FundAccountViewModel.this.data.getIdentityExpireFlag())) {
                        getBinding().tvUploadIdCard.setText("已过期");
                        getBinding().tvUploadIdCard.setTextColor(ContextCompat.getColor(FundAccountViewModel.this.getContext(), R.color.notify_red));
                        notifyChange();
                    }

            }
        });
    }

    public void click(View v) {
        if (R.id.tv_xiangqing == v.getId()) {
            // Each tracked row sends its own fixed event id through TCAgent before navigating.
            TCAgent.onEvent(getContext(), "460001");
            FundAccountDetailActivity.intentStart(getContext());
        } else if (R.id.tv_riskability == v.getId()) {
            TCAgent.onEvent(getContext(), "460002");
            if (data != null) {
                // Risk query state 0 shows the result page; any other state sends the user to the
                // page that starts an assessment.
                if (data.getRiskQueryState() == 0) {
                    RiskResultActivity.intentStart(getContext());
                } else {
                    RiskAssessmentReadyActivity.intentStart(getContext());
                }
            } else {
                ToastUtils.show("未获取到数据");
            }
         } else if (R.id.tv_person_identity == v.getId()) {
            // getCrsReadStatus returns the not-set string only when data is loaded and no CRS info
            // exists. Before loading it returns "", so this check falls through to the modify
            // page.
            if (getContext().getString(R.string.not_set).equals(getCrsReadStatus()))
                FundCRSUserInfoWriteActivity.intentStart(getContext());
            else
                FundCRSUserInfoModifyActivity.intentStart(getContext());
        }else if (R.id.tv_logout_account == v.getId()){
            Router.getInstance(getContext()).url("/web").addParam("url", "https://m.app.example/fundsubject/AccountCancel").open();
        }else  if (R.id.tv_upload_id_card == v.getId()){
            //证件未上传（1）或已过期（1）时跳转上传页面
            if (data != null && ("1".equals(data.getIdentityExistFlag()) ||
            "1".equals(data.getIdentityExpireFlag()))){
                // This is reached only when the card is missing or expired. For an uploaded, valid
                // card the tap does nothing.
                Router.getInstance(getContext()).url("/web").addParam("url", "https://m.app.example/identityCard").open();

            }

        }
    }

    /**
     * Masks the displayed name. Two characters keep the first and add "*" ("AB" becomes "A*").
     * Longer names keep the first and last with one "*" between ("ABCD" becomes "A*D"). A single
     * character is returned unchanged.
     */
    public String getCustomerappellation() {

        if (data != null) {
            String customerappellation = data.getCustomerappellation();
            if (customerappellation.length() == 2) {
                return customerappellation.substring(0, 1) + "*";
            } else if (customerappellation.length() > 2) {
                return customerappellation.substring(0, 1) + "*" + customerappellation.substring(customerappellation.length() - 1);
            }
            return customerappellation;
        }
        return null;
    }

    /**
     * Masks an 11-character phone number as the first three characters, four asterisks and the
     * last four, so "12345678901" becomes "123****8901"; any other length is returned as is.
     */
    public String getHandset() {
        if (data != null) {
            String handset = data.getHandset();
            if (handset.length() == 11) {
                return handset.substring(0, 3) + "****" + handset.substring(7);
            }
            return handset;
        }
        return null;
    }

    /**
     * Besides returning the label, this getter restyles tvPubhgflag, so the badge colour follows
     * the flag whenever the getter is read. With no data it returns the second label and leaves
     * the view untouched.
     */
    public String getPubhgflag() {
        if (data != null) {
            String flag = "1".equals(data.getPubhgflag()) ? "普通投资者" : "不合格投资者";
            if ("1".equals(data.getPubhgflag())) {
                getBinding().tvPubhgflag.setBackgroundResource(R.drawable.red_circle_bg_46);
                getBinding().tvPubhgflag.setTextColor(Color.WHITE);
            } else {
                getBinding().tvPubhgflag.setBackgroundResource(R.drawable.gray_circle_bg_46);
                getBinding().tvPubhgflag.setTextColor(Color.parseColor("#A9A9A9"));
            }
            return flag;
        }

        return "不合格投资者";
    }

    /**
     * Returns the record's display string when CRS info exists, the not-set resource otherwise,
     * and "" before data loads.
     */
    public String getCrsReadStatus() {
        if (data != null) {
            if(true == data.isCrsInfoExistFlag() ) {
                return data.getCrsTypeDisplayStr();
            }else{
                return getContext().getString(R.string.not_set);
            }
        }
        return "";
    }

    public String getRiskability() {
        if (data != null) {
            String result = null;
            if (data.getRiskQueryState() == 0) {
                getBinding().tvRiskability.setTextColor(Color.parseColor("#999999"));
                String riskability = data.getRiskability();
                int type = -1;
                // The first switch maps "1" through "5" onto 0 through 4, and the second picks the
                // matching string resource. For example, "3" becomes 2 and the steady label; any
                // other value leaves type at -1, so no case matches.
                switch (riskability) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    case "4":
                        type = 3;
                        break;
                    case "5":
                        type = 4;
                        break;
                }
                switch (type) {

                    case 0:
                        result = getContext().getString(R.string.safe);
                        break;
                    case 1:
                        result = getContext().getString(R.string.keep);
                        break;
                    case 2:
                        result = getContext().getString(R.string.steady);
                        break;
                    case 3:
                        result = getContext().getString(R.string.positive);
                        break;
                    case 4:
                        result = getContext().getString(R.string.enterprise);
                        break;
                }
            } else if (data.getRiskQueryState() == 1) {
                //未测评
                getBinding().tvRiskability.setTextColor(Color.parseColor("#0099FF"));
                result = "未测评";
            } else if (data.getRiskQueryState() == 2) {
                //已过期，重新测评
                getBinding().tvRiskability.setTextColor(Color.parseColor("#FF6247"));
                result = "已过期，重新测评";
            }

            // The result stays null for an unmatched risk level or for a query state outside 0 to
            // 2, and in that case the text colour is not changed.
            return result;
        } else {
            return null;
        }
    }


}
