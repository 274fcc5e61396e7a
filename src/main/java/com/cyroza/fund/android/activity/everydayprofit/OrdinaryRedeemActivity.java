/*
 * Lets the user redeem a balance by the ordinary sale way: the screen shows the most that can be
 * redeemed and the bank card, checks the typed amount, asks for the trade password, then posts a
 * sale request. The fund code, trade account, share type and balance come from Intent extras, or,
 * when the launch code is 1001, from two server queries whose callbacks fill the same fields and
 * views. onClick relies on mBalance being set by one of these paths. doRedeem reads the fields
 * once the password is entered, and on a success code opens the result screen with the amount.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.everydayprofit.bean.AccountInfoBean;
import com.cyroza.fund.android.activity.everydayprofit.bean.MtyShareInfoBean;
import com.cyroza.fund.android.activity.everydayprofit.bean.RedeemResultBean;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通赎回
 */
public class OrdinaryRedeemActivity extends BaseActivity implements View.OnClickListener, LoginInterceptable {

    @BindView(R.id.tv_activity_everyday_profit_ordinary_ensure_to_redeem)
    TextView mEnsure2Redeem;

    @BindView(R.id.et_activity_everyday_profit_redeem_balance)
    EditText mEditTextRedeemBalance;

    /**
     * 显示可用余额
     */
    @BindView(R.id.tv_everyday_profit_redeem_balance_text)
    TextView mTextViewCurrentBalance;

    /**
     * 提示信息
     */
    @BindView(R.id.tv_activity_everyday_profit_redemm_limit_note)
    TextView mLimitNote;

    /**
     * bank logo
     */
    @BindView(R.id.sdv_activity_everyday_profit_redeem_bank_logo)
    SimpleDraweeView mBankLogo;

    /**
     * 银行卡信息
     */
    @BindView(R.id.tv_everyday_profit_redeem_bank_info)
    TextView mBankInfo;

    /**
     * 操作栏目
     */
    @BindView(R.id.tv_operate)
    TextView mTextViewOperate;

    /**
     * 普通赎回栏目
     */
    @BindView(R.id.tv_type_msg)
    TextView mTextViewTitle;

    /**
     * 返回按钮
     */
    @BindView(R.id.iv_back)
    ImageView mImageViewBack;

    /**
     * Shared by the two lookups started in initData; each callback dismisses it only if it is
     * still showing, so whichever request finishes first closes it for both.
     */
    private LoadDialog mLoadDialog;

    /**
     * 当前可用份数
     */
    private double mBalance;

    /**
     * 基金代码
     */
    private String mFundCode;

    /**
     * 交易账户
     */
    private String mTradeacco;

    /**
     * 份额类型
     */
    private String mShareType;

    /**
     * 赎回余额
     */
    private String redemLimit;

    /**
     * 赎回方式
     */
    private final String mSaleWayOrdinary = "0";

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_everyday_profit_ordinary_redeem);
        // Created once per activity and reused by getMtyShareInfo and getAccountInfo.
        mLoadDialog = new LoadDialog(this);
    }

    /**
     * 初始化数据
     * 初始化界面
     * 获取列表
     * 获取银行卡
     */
    @Override
    protected void initData() {
        super.initData();
        // Records an analytics event on entry; the event id is passed as it stands.
        TCAgent.onEvent(OrdinaryRedeemActivity.this, "380004");

        // INVISIBLE hides the top bar's action text but keeps its space in the layout, unlike
        // GONE.
        mTextViewOperate.setVisibility(View.INVISIBLE);
        mTextViewTitle.setText(R.string.ordinary_redeem);

        Intent intent = getIntent();
        // 1001:查询所有
        int formACode = intent.getIntExtra("FormACode", 0);
        // Any other value, including the default 0 when the extra is absent, expects the caller to
        // pass every field and display string as extras.
        if (formACode == 1001) {
            // Both requests run at once; the order they finish in does not matter, since each
            // callback writes different fields and views.
            this.getMtyShareInfo();
            this.getAccountInfo();
        } else {
            mFundCode = intent.getStringExtra("fundcode");
            mTradeacco = intent.getStringExtra("tradeacco");
            mShareType = intent.getStringExtra("sharetype");

            // Defaults to 0 when the extra is missing, so the upper bound later passed to
            // checkMount is then 0.
            mBalance = intent.getDoubleExtra("balance", 0);

            // Builds the limit string from the balance through DecimalFormatUtils.keep2 plus a
            // fixed suffix; for example, a balance of 1234.5 goes in as the string "1234.5".
            redemLimit = DecimalFormatUtils.keep2("" + mBalance) + "\u5143";
            // The same limit string is shown both in the input hint, after a fixed prefix, and in
            // the balance text view.
            mEditTextRedeemBalance.setHint("\u6700\u591a\u53ef\u8f6c\u51fa" + redemLimit);
            mTextViewCurrentBalance.setText(redemLimit);
            // The logo URI and bank text come ready-made from the caller, so this path makes no
            // bank lookup.
            mBankLogo.setImageURI(intent.getStringExtra("bank_logo_uri"));
            mBankInfo.setText(intent.getStringExtra("bank_info"));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEnsure2Redeem.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mEditTextRedeemBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit passes through formatEditable; if it changes the Editable in place,
                // Android calls afterTextChanged again for that change.
                EverydayProfitTool.formatEditable(s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_everyday_profit_ordinary_ensure_to_redeem:
                TCAgent.onEvent(OrdinaryRedeemActivity.this, "380005");

                // checkMount gets the trimmed text, a lower bound of 0, mBalance as the upper
                // bound, the activity and the value 2; a true result stops here, before any
                // password is asked for.
                if (EverydayProfitTool.checkMount(
                        mEditTextRedeemBalance.getText().toString().trim(),
                        0,
                        mBalance,
                        OrdinaryRedeemActivity.this, 2)) {
                    return;
                }

                // The password prompt is the only route into doRedeem, which is called with the
                // entered password when input finishes.
                TradePasswordIntercept tradePasswordIntercept = new TradePasswordIntercept(this, new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String password) {
                        doRedeem(password);
                    }
                });
                // Only starts the prompt; the sale request is sent later from the callback, not
                // here.
                tradePasswordIntercept.doIntercept();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 查询所有
     */
    private void getMtyShareInfo() {
        mLoadDialog.show();
        List<OkHttpHelper.Param> list = new ArrayList<>();
        list.add(new OkHttpHelper.Param("querytype", "4"));
        OkHttpHelper.post("https://m.trade-api.example/m/v1/trade/sharelist", new OkHttpRedirectCallBack<String>(OrdinaryRedeemActivity.this) {
            @Override
            public void success(String result) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    List<MtyShareInfoBean.DataBean.ReturnListBean> returnListBeans = new Gson().fromJson(result, MtyShareInfoBean.class).getData().getReturnList();
                    // An empty or missing list sets the balance to 0 and leaves the fund code,
                    // share type and trade account as they were.
                    if (returnListBeans == null || returnListBeans.isEmpty()) {
                        mBalance = 0;
                    } else {
                        // Only the first share record is used; any further entries are ignored.
                        MtyShareInfoBean.DataBean.ReturnListBean returnListBean = returnListBeans.get(0);
                        mBalance = returnListBean.getRedeemableshare();
                        mFundCode = returnListBean.getFundcode();
                        mShareType = returnListBean.getSharetype();
                        mTradeacco = returnListBean.getTradeacco();
                    }
                    // Same formatting as the extras path, so both launch modes show the limit the
                    // same way.
                    redemLimit = DecimalFormatUtils.keep2("" + mBalance) + "\u5143";
                    mEditTextRedeemBalance.setHint("\u6700\u591a\u53ef\u8f6c\u51fa" + redemLimit);
                    mTextViewCurrentBalance.setText(redemLimit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onAutoJump(int flag) {
                // Only closes the dialog here, so it does not stay open when the callback
                // redirects.
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, e.toString());
            }
        }, list);
    }

    /**
     * 获取账户信息
     */
    private void getAccountInfo() {
        mLoadDialog.show();
        ArrayList<OkHttpHelper.Param> list = new ArrayList<>();
        // Sent with an empty parameter list.
        OkHttpHelper.post("https://m.trade-api.example/m/v1/trade/getTradeAcNo", new OkHttpRedirectCallBack<String>(OrdinaryRedeemActivity.this) {
            @Override
            public void success(String result) {
                LogUtils.d(TAG, result);
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    AccountInfoBean bean = new Gson().fromJson(result, AccountInfoBean.class);
                    AccountInfoBean.DataBean dataBean = bean.getData();
                    // Without a trade account list, the bank text and logo stay empty.
                    if (dataBean == null || dataBean.getTradeaccolist() == null || dataBean.getTradeaccolist().isEmpty()) {
                        return;
                    }
                    AccountInfoBean.DataBean.TradeaccolistBean tradeaccolistBean = dataBean.getTradeaccolist().get(0);
                    // The bank name is resolved from the bank serial and combined with the account
                    // number by formatBankInfo; the same serial is then used to find the logo.
                    mBankInfo.setText(EverydayProfitTool.formatBankInfo(BankUtils.chooseBankName(tradeaccolistBean.getBankserial()), tradeaccolistBean.getBankacco()));
                    // get bank logo
                    getBankInfo(tradeaccolistBean.getBankserial());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onAutoJump(int flag) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, e.toString());
            }
        }, list);
    }

    /**
     * get bank info
     */
    private void getBankInfo(String bankserial) {
        // Looks up the bank locally by serial; when nothing matches, the logo is left unset.
        UserBankInfoListBean.CardInfoList cardInfoList = BankUtils.getBankBean(bankserial);
        if (cardInfoList != null) {
            String logoUrl = BankUtils.handleIconUrl(cardInfoList.iconName);
            mBankLogo.setImageURI(logoUrl);
        }
    }

    /**
     * 执行赎回操作
     */
    private void doRedeem(String password) {
        // A new dialog is made for each sale request, separate from the field that the lookups
        // use.
        final LoadDialog mLoadDialog = new LoadDialog(this);
        mLoadDialog.show();
        List<OkHttpHelper.Param> list = new ArrayList<>();
        // The amount is read untrimmed at password time and kept final, so the success callback
        // passes the same string to the result screen.
        final String bal = mEditTextRedeemBalance.getText().toString();
        list.add(new OkHttpHelper.Param("fundcode", mFundCode));
        list.add(new OkHttpHelper.Param("tradeacco", mTradeacco));
        list.add(new OkHttpHelper.Param("applysum", bal));
        list.add(new OkHttpHelper.Param("sharetype", mShareType));
        list.add(new OkHttpHelper.Param("saleway", mSaleWayOrdinary));
        // The password is encrypted by EncodeForAPP before sending, and encrypt=1 goes with it.
        list.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encrypt(password)));
        list.add(new OkHttpHelper.Param("encrypt", "1"));
        OkHttpHelper.post("https://m.trade-api.example/m/v1/trade/sale", new OkHttpRedirectCallBack<String>(this) {
            @Override
            public void success(String result) {
                LogUtils.d(TAG, result);
                mLoadDialog.dismiss();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                RedeemResultBean redeemResultBean = new Gson().fromJson(result, RedeemResultBean.class);
                // Only the success code opens the result screen; any other code leaves the user on
                // this screen, and this method shows no message.
                if (Constants.CODE0000.equals(redeemResultBean.getCode())) {
                    Intent intent = new Intent(OrdinaryRedeemActivity.this, EverydayProfitTradeResult.class);
                    intent.putExtra("count", bal);
                    // Mode 1 is passed to the result screen as it stands.
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                }
            }

            @Override
            protected void onAutoJump(int flag) {
                mLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.d(TAG, e.toString());
                mLoadDialog.dismiss();
            }
        }, list);
    }


}
