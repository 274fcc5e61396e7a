/*
 * Runs the quick-redeem screen. On start it fires two requests that share one loading dialog: the
 * share list fills the redeemable balance, fund code, share type and trade account, and the
 * account query fills the bank card label and logo. While the user types, the amount is trimmed
 * and a limit note is shown or hidden. Confirming validates the amount against a minimum of 10 and
 * the loaded balance, asks for the trade password, then posts a sale built from the loaded fields.
 * The beyond-limit link hands the same cached state to OrdinaryRedeemActivity, and a login change
 * reloads both queries.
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
import com.cyroza.fund.android.application.OnLoginStatusChanged;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.dialog.TradePasswordIntercept;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速赎回
 */

public class EverydayProfitRedeemActivity extends BaseActivity implements View.OnClickListener, OnLoginStatusChanged, LoginInterceptable {
    @BindView(R.id.tv_everyday_profit_redeem_balance_text)
    TextView mTextViewCurrentBalance;
    @BindView(R.id.sdv_activity_everyday_profit_redeem_bank_logo)
    SimpleDraweeView mBankLogo;
    @BindView(R.id.tv_everyday_profit_redeem_bank_info)
    TextView mBankInfo;
    private LoadDialog mLoadDialog;
    @BindView(R.id.tv_operate)
    TextView mTextViewOperate;
    @BindView(R.id.tv_type_msg)
    TextView mTextViewTitle;
    @BindView(R.id.tv_activity_everyday_profit_ensure_to_redeem)
    TextView mEnsure2Redeem;
    @BindView(R.id.tv_activity_everyday_profit_redemm_limit_note)
    TextView mLimitNote;
    @BindView(R.id.tv_quick_redeem_beyond_the_limit)
    TextView mBeyondLimit;
    /**
     * Redeemable share taken from the first share-list entry. It stays 0 until that request
     * succeeds, and is reset to 0 when the list is empty. It is the upper bound in the text
     * watcher and in checkMount, and it is forwarded to the ordinary-redeem screen.
     */
    private double mBalance = 0;
    /**
     * mFundCode, mShareType and mTradeacco are set only by getMtyShareInfo. They stay null until
     * it succeeds, and doRedeem and the beyond-limit intent pass them on as they are.
     */
    private String mFundCode;
    private String mShareType;
    private String mTradeacco;
    /**
     * Sent as the saleway parameter on every sale posted from this screen.
     */
    private final String mSaleWayByQuick = "3";
    /**
     * Used only by the text watcher's note. checkMount receives mBalance as its maximum, not this
     * value.
     */
    private final int QUICK_REDEEM_LIMIT = 50000;
    /**
     * mBankInfoText and mBankLogoUri keep what was shown, so they can be forwarded to
     * OrdinaryRedeemActivity. Each stays null if its lookup never succeeds.
     */
    private String mBankInfoText;
    private String mBankLogoUri;
    @BindView(R.id.et_activity_everyday_profit_redeem_balance)
    EditText mEditTextRedeemBalance;
    @BindView(R.id.iv_back)
    ImageView mImageViewBack;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_acticity_everyday_profit_redeem);
        // One dialog is shared by all three requests. Each callback dismisses it only if it is
        // still showing.
        mLoadDialog = new LoadDialog(this);
        // Reports a TalkingData event with a fixed id when the screen is built.
        TCAgent.onEvent(this, "380001");
    }

    @Override
    protected void initData() {
        mTextViewOperate.setVisibility(View.INVISIBLE);
        mTextViewTitle.setText(getString(R.string.quick_redeem));
        mEditTextRedeemBalance.setHint(R.string.qiuick_redeem_least);
        // Both requests run at the same time on the shared dialog. Whichever finishes first
        // dismisses it, even if the other is still pending.
        getMtyShareInfo();
        getAccountInfo();
        mEditTextRedeemBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // formatEditable may edit s in place, which triggers this watcher again. The
                    // parse below reads the already trimmed text, so "12.345" is checked as
                    // "12.34".
                    EverydayProfitTool.formatEditable(s);
                    try {
                        double balance = Double.parseDouble(s.toString());
                        if (balance < 0) {
                            ToastUtils.show(getString(R.string.input_error), EverydayProfitRedeemActivity.this);
                        } else if (balance > QUICK_REDEEM_LIMIT || balance > mBalance) {
                            mLimitNote.setVisibility(View.VISIBLE);
                        } else {
                            mLimitNote.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        mLimitNote.setVisibility(View.VISIBLE);
                        ToastUtils.show(getString(R.string.input_error), EverydayProfitRedeemActivity.this);
                        e.printStackTrace();
                    }

                } else {
                    // Emptying the field hides the note.
                    mLimitNote.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mEnsure2Redeem.setOnClickListener(this);
        mBeyondLimit.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        findViewById(R.id.tv_everyday_profit_redeem_jump_agreement).setOnClickListener(this);
        // Registration is undone in onDestroy, so login changes reach this screen only while it
        // exists.
        LoginProxy.getInstance().registerLoginChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_everyday_profit_redeem_jump_agreement:
                Router.getInstance(this).url("/web").addParam("url", "https://m.fundapp.example/currentTreasure").addParam("title", getString(R.string.everyday_profit_quick_redeem_agreement)).open();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activity_everyday_profit_ensure_to_redeem:
                TCAgent.onEvent(this, "380002");
                String mountRedeem = mEditTextRedeemBalance.getText().toString().trim();
                // Minimum 10, maximum mBalance. A true result means invalid, and checkMount has
                // already shown the toast, so this branch only returns.
                boolean isWrong = EverydayProfitTool.checkMount(mountRedeem, 10, mBalance, this, EverydayProfitTool.TYPE_QUICK_REDEEM);

                if (isWrong) {
                    return;
                }
                // doRedeem runs only from the password callback, so no sale is posted until a
                // trade password has been entered.
                new TradePasswordIntercept(EverydayProfitRedeemActivity.this, new PasswordInputInterface() {
                    @Override
                    public void inputFinish(String trading_password) {
                        doRedeem(trading_password);
                    }
                }).doIntercept();
                break;
            case R.id.tv_quick_redeem_beyond_the_limit:
                // Forwards the cached fields. Any that have not loaded yet go out as null or 0.
                Intent intent = new Intent(this, OrdinaryRedeemActivity.class);
                intent.putExtra("balance", mBalance);
                intent.putExtra("fundcode", mFundCode);
                intent.putExtra("tradeacco", mTradeacco);
                intent.putExtra("sharetype", mShareType);
                intent.putExtra("bank_logo_uri", mBankLogoUri);
                intent.putExtra("bank_info", mBankInfoText);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 获取交易账户及银行卡信息
     */
    private void getAccountInfo() {
        // Posts with no parameters and uses only the first trade account returned. The label comes
        // from formatBankInfo; for example, an account number ending in "5678" becomes the bank
        // name followed by "(尾号5678)". The logo is then looked up from the same bank serial.
        mLoadDialog.show();
        List<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/getTradeAcNo", new OkHttpRedirectCallBack<String>(EverydayProfitRedeemActivity.this) {
            @Override
            public void success(String response) {
                LogUtils.d(TAG, response);
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                // The dialog is already dismissed above, so an empty body just leaves the bank
                // views unchanged.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    AccountInfoBean bean = gson.fromJson(response, AccountInfoBean.class);
                    AccountInfoBean.DataBean info = bean.getData();
                    // With no account, the label keeps its layout text and mBankInfoText stays
                    // null.
                    if (info == null || info.getTradeaccolist() == null || info.getTradeaccolist().isEmpty()) {
                        return;
                    }

                    AccountInfoBean.DataBean.TradeaccolistBean tradeacco = info.getTradeaccolist().get(0);
                    String bankInfoString = EverydayProfitTool.formatBankInfo(BankUtils.chooseBankName(tradeacco.getBankserial()), tradeacco.getBankacco());
                    // The assignment inside setText caches the label for forwarding and displays
                    // it in one step.
                    mBankInfo.setText(mBankInfoText = bankInfoString);
                    getBankInfo(tradeacco.getBankserial());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, e.toString());
            }

            @Override
            protected void onAutoJump(int code) {
                // Only dismisses the dialog; when this is called is decided by
                // OkHttpRedirectCallBack.
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
            }
        }, params);
    }

    /**
     * 获取银行图标
     */
    private void getBankInfo(String info) {
        // Resolves the bank entry from its serial. The logo URI is set and cached only when an
        // entry is found; otherwise mBankLogoUri stays null.
        UserBankInfoListBean.CardInfoList bankBean = BankUtils.getBankBean(info);
        if (bankBean != null) {
            mBankLogo.setImageURI(mBankLogoUri = BankUtils.handleIconUrl(bankBean.iconName));
        }
    }

    /**
     * 获取可赎回份额信息
     */

    private void getMtyShareInfo() {
        mLoadDialog.show();
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("querytype", "4"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/sharelist", new OkHttpRedirectCallBack<String>(EverydayProfitRedeemActivity.this) {
            @Override
            public void success(String response) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    MtyShareInfoBean mtyShareInfoBean = gson.fromJson(response, MtyShareInfoBean.class);
                    // A missing data object throws here. The catch below swallows it and keeps the
                    // earlier field values.
                    List<MtyShareInfoBean.DataBean.ReturnListBean> returnList = mtyShareInfoBean.getData().getReturnList();
                    if (returnList == null || returnList.isEmpty()) {
                        // Resetting to 0 makes checkMount reject any amount of 10 or more, because
                        // every such amount exceeds a non-negative maximum of 0.
                        mBalance = 0;
                        mTextViewCurrentBalance.setText("0.00元");
                        return;
                    }
                    MtyShareInfoBean.DataBean.ReturnListBean sharebean = returnList.get(0);
                    mBalance = sharebean.getRedeemableshare();
                    // The display uses DecimalFormatUtils.keep2 with a 元 suffix, while the raw
                    // double is kept for the checks.
                    mTextViewCurrentBalance.setText(DecimalFormatUtils.keep2("" + mBalance) + "元");
                    mFundCode = sharebean.getFundcode();
                    mShareType = sharebean.getSharetype();
                    mTradeacco = sharebean.getTradeacco();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, e.toString());
            }

            @Override
            protected void onAutoJump(int code) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
            }
        }, params);
    }


    /**
     * 快速赎回
     */
    private void doRedeem(final String trading_password) {
        mLoadDialog.show();
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The amount is read from the field again at send time. It is sent as applysum and is also
        // passed to the result screen as count.
        final String bal = mEditTextRedeemBalance.getText().toString();
        params.add(new OkHttpHelper.Param("fundcode", mFundCode));
        params.add(new OkHttpHelper.Param("tradeacco", mTradeacco));
        params.add(new OkHttpHelper.Param("applysum", bal));
        params.add(new OkHttpHelper.Param("sharetype", mShareType));
        params.add(new OkHttpHelper.Param("saleway", mSaleWayByQuick));
        // The password is encrypted with EncodeForAPP before it is added, and the encrypt flag
        // tells the server so.
        params.add(new OkHttpHelper.Param("tradepassword", EncodeForAPP.encrypt(trading_password)));
        params.add(new OkHttpHelper.Param("encrypt", "1"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/trade/sale", new OkHttpRedirectCallBack<String>(EverydayProfitRedeemActivity.this) {
            @Override
            public void success(String response) {
                LogUtils.d(TAG, response);
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                Gson gson = new Gson();
                RedeemResultBean redeemResultBean = gson.fromJson(response, RedeemResultBean.class);
                // The result screen opens only when the code equals CODE0000. Any other code
                // leaves the user here with the dialog dismissed and no message.
                if (Constants.CODE0000.equals(redeemResultBean.getCode())) {
                    Intent intent = new Intent(EverydayProfitRedeemActivity.this, EverydayProfitTradeResult.class);
                    intent.putExtra("mode", EverydayProfitTool.TYPE_ORDINARY_REDEEM);
                    intent.putExtra("count", bal);
                    startActivity(intent);
                }


            }

            @Override
            public void onFailure(Exception e) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG, e.toString());
            }

            @Override
            protected void onAutoJump(int code) {
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
            }
        }, params);
    }

    @Override
    public void onLoginStatusChanged(String loginStatus) {
        // Reloads both the balance and the bank details, because either may differ for the new
        // login state.
        getMtyShareInfo();
        getAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so a destroyed screen gets no more login
        // callbacks.
        LoginProxy.getInstance().unRegisterLoginChangeListener(this);
    }

}
