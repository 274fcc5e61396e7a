/*
 * Shows one pending fund application, passed in as the "model" extra, and submits its cancellation
 * once a trade password is entered. initData fills the read-only fields from that item and picks
 * label texts from its combination code and business flag. nextStep checks the password, posts the
 * request with Constants.functionNumT009 and routes the parsed reply. On the success code the
 * activity registers itself in ActivityContainer before opening FundCancellationsResultActivity,
 * so that page can close it; re-login codes open LoginAgainDialog, and any other code is shown as
 * a toast.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.bean.FundWithDrawList;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FundCancellationsActivity extends BaseActivity {
    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.tv_fund_code)
    TextView tv_fund_code;
    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name;
    @BindView(R.id.tv_trade_time)
    TextView tv_trade_time;
    @BindView(R.id.tv_business_name)
    TextView tv_business_name;
    @BindView(R.id.tv_apply_number)
    TextView tv_apply_number;
    @BindView(R.id.current_card_null)
    TextView current_card_null;
    @BindView(R.id.et_trade_psw)
    TextView et_trade_psw;
    @BindView(R.id.tv_applay_amount)
    TextView tv_apply_amount;

    @BindView(R.id.iv_function)
    ImageView mFunction;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;

    @BindView(R.id.tv_fund_code_left)
    TextView mFundCodeLabel;
    @BindView(R.id.fund_name)
    TextView mFundNameLabel;


    /**
     * The item being cancelled. initData reads it once from the intent, and nextStep uses it again
     * to build the request parameters.
     */
    private FundWithDrawList.ResultsBean.ItemsBean mMTrade;
    /**
     * Replaced on every submit, so this field refers only to the newest request's callback.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallback;
    private List<OkHttpHelper.Param> mMParams;
    private Bundle bundle;
    private LoginAgainDialog loginAgainDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_cancel_commit);
        com.cyroza.fund.android.utils.StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {


        loginAgainDialog = new LoginAgainDialog();
        mTitle.setText(R.string.fund_cancel);

        bundle = getIntent().getExtras();
        // The caller must put the item under the key "model". If the extra is missing, mMTrade is
        // null and the getters on the next lines throw.
        mMTrade = (FundWithDrawList.ResultsBean.ItemsBean) bundle.getSerializable("model");


        tv_fund_name.setText(mMTrade.getFundname());
        tv_fund_code.setText(mMTrade.getFundcode());

        // A non-empty combination code switches the two labels to the group texts. The same test
        // in nextStep adds withdrawtype, so the two checks must stay in step.
        if (mMTrade != null && !"".equals(mMTrade.getCombcode()) && mMTrade.getCombcode() != null) {
            mFundCodeLabel.setText(R.string.group_num);
            mFundNameLabel.setText(R.string.group_name);
        }

        // The bank account is passed through StringUtils.num2xing before it is displayed.
        current_card_null.setText(StringUtils.num2xing(mMTrade.getBankacco()));
        //获取格式化后的时间
        tv_trade_time.setText(DateFormatUtil.dateFormat(mMTrade.getOriapplydate()));

        // Two business names are compared with string resources and replaced by other display
        // texts; any other name is shown as received.
        if (getString(R.string.xianjinbao_deposit).equals(mMTrade.getBusinflagStr())) {
            tv_business_name.setText(R.string.meitianying_recharge);
        } else if (getString(R.string.fast_transfer).equals(mMTrade.getBusinflagStr())) {
            tv_business_name.setText(R.string.fast_crash);
        } else {
            tv_business_name.setText(mMTrade.getBusinflagStr());
        }


        // The flag picks the amount label: "020" or "022" use apply_money, "024" or "036" use
        // apply_share, and every other flag falls to apply_money_share.
        String tmpFlag = mMTrade.getBusinflag();
        if (tmpFlag.equals("020") || tmpFlag.equals("022")) {
            tv_apply_amount.setText(R.string.apply_money);
        } else if (tmpFlag.equals("024") || tmpFlag.equals("036")) {
            tv_apply_amount.setText(R.string.apply_share);
        } else {
            tv_apply_amount.setText(R.string.apply_money_share);
        }
        // Share and amount are added together. For example, applyshare "0" and applyamount
        // "1000.5" give 1000.5, which is passed to keep2 as "1000.5". A null or non-numeric string
        // in either field throws here.
        double tmpDouble = Double.parseDouble(mMTrade.getApplyshare()) + Double.parseDouble(mMTrade.getApplyamount());
        tv_apply_number.setText(DecimalFormatUtils.keep2(Double.toString(tmpDouble)));
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.ll_back)
    void back(View view) {

        finish();
    }

    @OnClick(R.id.btn_next_step)
    void nextStep(View view) {

        // An empty password is rejected with a toast, and nothing is sent.
        if (TextUtils.isEmpty(et_trade_psw.getText().toString())) {
            ToastUtils.show(getString(R.string.please_input_transaction_pwd), this);
        } else {
            // Rapid repeated taps return early, so only one cancellation request goes out.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            mLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    LogUtils.i(TAG, data);
                    Gson gson = new Gson();
                    try {
                        ResultCancelOrder mCancelOrder = gson.fromJson(data, ResultCancelOrder.class);
                        // Registering this activity lets the result page's finish button close it
                        // through finishAllActivity. From here, only the success code ever reaches
                        // the result page.
                        if (Constants.ETS5BP0000.equals(mCancelOrder.getResults().getCode())) {
                            ActivityContainer.getInstance().addActivity(FundCancellationsActivity.this);
                            Intent intent = new Intent(FundCancellationsActivity.this, FundCancellationsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putString("code", mCancelOrder.getResults().getCode());
                            b.putString("message", mCancelOrder.getResults().getMessage());
                            intent.putExtras(b);
                            startActivity(intent);
                        } else if (Constants.ETS2B300.equals(mCancelOrder.getResults().getCode()) || Constants.ETS5BP9951.equals(mCancelOrder.getResults().getCode())) {
                            if (!loginAgainDialog.isAdded()) {
                                loginAgainDialog.show(getSupportFragmentManager(), TAG);
                            }
                        } else {
                            ToastUtils.show(mCancelOrder.getResults().getMessage(), FundCancellationsActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(FundCancellationsActivity.this, Constants.NET_SERVER_ERROR);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Every transport failure shows the timeout text, whatever the exception.
                    ToastUtils.show(Constants.NET_TIMEOUT, FundCancellationsActivity.this);
                }
            };
            // The parameters are rebuilt on each submit, so they carry the currently typed
            // password along with the item's serial and trade account.
            mMParams = new ArrayList<>();
            mMParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
            mMParams.add(new OkHttpHelper.Param("fund['applyserial']", mMTrade.getApplyserial()));
            mMParams.add(new OkHttpHelper.Param("fund['tradeacco']", mMTrade.getTradeacco()));
            mMParams.add(new OkHttpHelper.Param("fund['tradepassword']", et_trade_psw.getText().toString()));

            // Combination items get withdrawtype "1"; single funds leave the parameter out.
            if (mMTrade != null && !"".equals(mMTrade.getCombcode()) && mMTrade.getCombcode() != null) {
                mMParams.add(new OkHttpHelper.Param("fund['withdrawtype']", "1"));
            }
            // HttpParamsUtil combines the list with the function number, and the result is posted
            // to Urls.HOST_HS; the reply arrives in mLoadDataCallback.
            OkHttpHelper.post(Urls.HOST_HS, mLoadDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT009, mMParams));
        }

    }
}
