/*
 * Shows the details of one held fund passed in as the "model" extra and offers buy and redeem
 * actions. Both actions check the network and a fast-double-click guard, then post the same M004
 * request and look for this fund's code in the returned fund list. A code missing from that list
 * goes straight to the buy or redeem screen. A listed code instead opens a FundFromMTYDialog whose
 * confirm leads elsewhere: RechargeActivity for buy, CurrentTreasureCashActivity for redeem. Both
 * callbacks read the fund field set in initData, so initData must have run before either button is
 * tapped.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureCashActivity;
import com.cyroza.fund.android.activity.market.RechargeActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeRedeem;
import com.cyroza.fund.android.bean.FundHoldBean;
import com.cyroza.fund.android.bean.ResultM004;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.FundFromMTYDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HoldFundQueryActivity extends BaseActivity {
    @BindView(R.id.top_bar_title)
    TextView mTopBarTitle;
    @BindView(R.id.btn_buy_fund)
    Button mBtnBuyFund;
    @BindView(R.id.btn_redeem_fund)
    Button mBtnRedeemFund;
    @BindView(R.id.tv_total_copies)
    TextView tv_total_copies;
    @BindView(R.id.tv_available_copies)
    TextView tv_available_copies;
    @BindView(R.id.tv_sffs)
    TextView tvSffs;
    @BindView(R.id.tv_fenhfs)
    TextView tvFenhfs;
    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name;
    @BindView(R.id.tv_net_value)
    TextView tv_net_value;

    /**
     * fund is the held-fund row received from the previous screen; redeemFund is a copy built only
     * when the redeem path goes ahead.
     */
    FundHoldBean.ResultsBean.ReturnlistBean fund;
    FundCanBeRedeem.ResultsBean.ReturnlistBean redeemFund;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_hold_fund_query);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        mTopBarTitle.setText(R.string.holding_fund_query);
        // The "model" extra must be present and of this row type; without it, the getter calls
        // below throw.
        fund = (FundHoldBean.ResultsBean.ReturnlistBean) getIntent().getSerializableExtra("model");
        tv_total_copies.setText(DecimalFormatUtils.keep2(fund.getCurrentremainshare()));
        tv_available_copies.setText(DecimalFormatUtils.keep2(fund.getUsableremainshare()));
        // Share types "A", "B" and "C" map to the pre_charge, after_charge and horizontal_charge
        // strings; any other value leaves tvSffs as laid out.
        switch (fund.getSharetype()) {
            case "A":
                tvSffs.setText(R.string.pre_charge);
                break;
            case "B":
                tvSffs.setText(R.string.after_charge);
                break;
            case "C":
                tvSffs.setText(R.string.horizontal_charge);
                break;
        }
        // Dividend method "0" shows dividend_reinvestment and "1" shows cash_bonus; any other
        // value leaves tvFenhfs unchanged.
        switch (fund.getMelonmethod()) {
            case "0":
                tvFenhfs.setText(R.string.dividend_reinvestment);
                break;
            case "1":
                tvFenhfs.setText(R.string.cash_bonus);
                break;
        }
        tv_fund_name.setText(fund.getFundname());
        // Net value is shown with four decimals, while the share counts above use two.
        tv_net_value.setText(DecimalFormatUtils.keep4(fund.getPernetvalue()));
    }

    // 买入此基金，查询一下是不是美天盈基金，不是才可以买
    @OnClick(R.id.btn_buy_fund)
    void buyFund(View view) {
        // An offline tap returns with a toast before any request is posted; taps that
        // DoubleClickUtils reports as fast repeats also post nothing.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,HoldFundQueryActivity.this);
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // M004 is sent with an empty param list; HttpParamsUtil adds only the function number.
        ArrayList<OkHttpHelper.Param> list = new ArrayList<>();
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultM004 m004 = gson.fromJson(response, ResultM004.class);
                    List<ResultM004.ResultsBean.FundListBean> listBeen = m004.getResults().getFundList();
                    // The codes are joined with pipes on both sides. For example, codes 000001 and
                    // 000002 give "|000001|000002|", and searching for "|000002|" finds it at
                    // index 7. Because the pipes must border the code, a shorter code such as
                    // 00001 cannot match inside 000001.
                    StringBuilder text = new StringBuilder("|");
                    for (int i = 0; i < listBeen.size(); i++) {
                        String s = listBeen.get(i).getFundcode();
                        text.append("" + s).append("|");
                    }
                    int codeIndex = text.indexOf("|" + fund.getFundcode() + "|");
                    // An index of -1 means the fund is not in the M004 list, so buying goes
                    // straight to BuyFundActivity with the code under "code".
                    if (codeIndex == -1) {
                        Intent intent = new Intent(HoldFundQueryActivity.this, BuyFundActivity.class);
                        intent.putExtra("code", fund.getFundcode());
                        startActivity(intent);
                    } else {
                        // For a listed fund, a dialog that ignores outside touches offers
                        // RechargeActivity instead, passing the code under "fundCode".
                        final FundFromMTYDialog riskDialog = new FundFromMTYDialog(HoldFundQueryActivity.this, getString(R.string.meitianying_products));
                        riskDialog.setCanceledOnTouchOutside(false); // 外部点击无效
                        riskDialog.show();
                        // The listener is set right after show; both buttons dismiss the dialog
                        // before doing anything else.
                        riskDialog.setClicklistener(new FundFromMTYDialog.OnClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                riskDialog.dismiss();
                                Intent intent = new Intent(HoldFundQueryActivity.this, RechargeActivity.class);
                                intent.putExtra("fundCode", fund.getFundcode());
                                startActivity(intent);
                            }

                            @Override
                            public void doCancel() {
                                riskDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    ToastUtils.show(HoldFundQueryActivity.this,Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request only shows NET_SERVER_ERROR; no screen opens.
                ToastUtils.show(HoldFundQueryActivity.this,Constants.NET_SERVER_ERROR);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumM004, list));
    }

    // 赎回此基金，不是美天盈基金才可以赎回
    @OnClick(R.id.btn_redeem_fund)
    void RedeemFund(View view) {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT,HoldFundQueryActivity.this);
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Redeem sends the same empty-param M004 request and runs the same pipe-delimited lookup
        // as buy.
        ArrayList<OkHttpHelper.Param> list = new ArrayList<>();
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    ResultM004 m004 = gson.fromJson(response, ResultM004.class);
                    List<ResultM004.ResultsBean.FundListBean> listBeen = m004.getResults().getFundList();
                    StringBuilder text = new StringBuilder("|");
                    for (int i = 0; i < listBeen.size(); i++) {
                        String s = listBeen.get(i).getFundcode();
                        text.append("" + s).append("|");
                    }
                    int codeIndex = text.indexOf("|" + fund.getFundcode() + "|");
                    if (codeIndex == -1) {
                        // The redeem screen receives a FundCanBeRedeem row under "model", so each
                        // field of the held row is copied across one by one. A field added to both
                        // beans needs a matching line here or it reaches the redeem screen unset.
                        Intent intent = new Intent(HoldFundQueryActivity.this, FundRedeemActivity.class);
                        Bundle bundle = new Bundle();
                        redeemFund = new FundCanBeRedeem.ResultsBean.ReturnlistBean();
                        redeemFund.setAgencytype(fund.getAgencytype());
                        redeemFund.setBankacco(fund.getBankacco());
                        redeemFund.setCurrentremainshare(fund.getCurrentremainshare());
                        redeemFund.setFreezeremainshare(fund.getFreezeremainshare());
                        redeemFund.setFundacco(fund.getFundacco());
                        redeemFund.setFundcode(fund.getFundcode());
                        redeemFund.setFundname(fund.getFundname());
                        redeemFund.setFloating(fund.getFloating());
                        redeemFund.setMarketvalue(fund.getMarketvalue());
                        redeemFund.setMelonmethod(fund.getMelonmethod());
                        redeemFund.setUnpaidincome(fund.getUnpaidincome());
                        redeemFund.setUsableremainshare(fund.getUsableremainshare());
                        redeemFund.setTfreezeremainshare(fund.getTfreezeremainshare());
                        redeemFund.setTradeacco(fund.getTradeacco());
                        redeemFund.setPernetvalue(fund.getPernetvalue());
                        redeemFund.setNavdate(fund.getNavdate());
                        redeemFund.setSharetype(fund.getSharetype());
                        redeemFund.setBankserial(fund.getBankserial());
                        bundle.putSerializable("model", redeemFund);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        final FundFromMTYDialog riskDialog = new FundFromMTYDialog(HoldFundQueryActivity.this,
                                getString(R.string.meitianying_products));
                        // Unlike the buy dialog, this one sets its button texts to the cancel and
                        // sure strings.
                        riskDialog.setMessage(getString(R.string.cancel), getString(R.string.sure));
                        riskDialog.setCanceledOnTouchOutside(false); // 外部点击无效
                        riskDialog.show();
                        riskDialog.setClicklistener(new FundFromMTYDialog.OnClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                riskDialog.dismiss();
                                // Confirm opens CurrentTreasureCashActivity with no extras,
                                // leaving the fund code behind.
                                Intent intent = new Intent(HoldFundQueryActivity.this, CurrentTreasureCashActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void doCancel() {
                                riskDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.getMessage();
                    ToastUtils.show(HoldFundQueryActivity.this,Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // As with buy, a failed request only toasts NET_SERVER_ERROR.
                ToastUtils.show(HoldFundQueryActivity.this,Constants.NET_SERVER_ERROR);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumM004, list));

    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        // The back control only finishes this screen; nothing is passed back to the caller.
        finish();
    }
}
