/*
 * Collects an account holder's identity, bank card, bank branch, address, occupation, beneficiary
 * and controller details, checks them, and sends them to an OpenAccountContract.Presenter in two
 * steps: an SMS-code request, then a verification request on the "next" button. initView looks up
 * views and registers with EventBus, initData attaches input formatters and creates the presenter,
 * which loads passport info, and initListener wires the "本人" mirroring between the holder's fields
 * and the beneficiary and controller fields. Every request reads one shared OpenAccountParams,
 * refreshed from the form just before it is sent. Results come back through the View callbacks and
 * onActivityResult, and a posted OpenAccountSuccess event closes the screen.
 */
package com.cyroza.fund.android.activity.register.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.register.contract.OpenAccountContract;
import com.cyroza.fund.android.activity.register.presenter.OpenAccountPresenterImpl;
import com.cyroza.fund.android.activity.user.ChooseBankNameActivity;
import com.cyroza.fund.android.activity.user.GuoMeAgreementActivity;
import com.cyroza.fund.android.activity.user.GuoMeInterestsActivity;
import com.cyroza.fund.android.base.webview.AgreementActivity;
import com.cyroza.fund.android.bean.bean.IndustryListBean;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;
import com.cyroza.fund.android.bean.bean.SmsVcodeBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.dialog.CardPopupWindow;
import com.cyroza.fund.android.dialog.CareerPopupWindow;
import com.cyroza.fund.android.dialog.TipDialog;
import com.cyroza.fund.android.utils.FundTextWatcherUtil;
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.utils.TimeCountUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.TextWatcherUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开户
 */
public class OpenAccountActivity extends BaseActivity implements OpenAccountContract.View, View.OnClickListener {
    @BindView(R.id.rl_idcard_upload)
    RelativeLayout rlIDCardUpload;
    @BindView(R.id.et_xingming)
    EditText etXingming;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_bank_card_number)
    EditText etBankCardNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_open_address)
    TextView tvOpenAddress;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.tv_idcard_upload)
    TextView tvIDCardUpload;
    @BindView(R.id.tv_gome_interests)
    TextView tvGomeInterests;
    @BindView(R.id.tv_gome_agreement)
    TextView tvGomeAgreement;
    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.rl_open_address)
    RelativeLayout rlOpenAddress;
    @BindView(R.id.rl_branch_bank)
    RelativeLayout rlBranchBank;
    @BindView(R.id.et_verfication_code)
    EditText etVerficationCode;
    /**
     * The "本人" buttons decide whether the beneficiary and controller fields mirror the holder's
     * name and ID; the listeners in initListener act on them.
     */
    private RadioButton mRb_shouyibenren;
    private RadioButton mRb_shouyitaren;
    private RadioButton mRb_kongzhibenren;
    private RadioButton mRb_kongzhitaren;
    private EditText mEt_kongzhirenxingming;
    private EditText mEt_kongzhirenshenfenzheng;
    private EditText mEt_kongzhirenshuoming;
    private EditText mEt_shouyirenxingming;

    private EditText mEt_shouyirenshuoming;
    private EditText mEt_shouyirenshenfenzheng;
    /**
     * A TextView, not an EditText: it is filled only through the career picker opened in onClick,
     * which also sets industryValue.
     */
    private TextView mEt_zhiye;
    /** 控制人是自己还是他人 */
    private RadioGroup mRg_kongzhiren;
    /** 收益人是自己还是他人 */
    private RadioGroup mRg_shouyiren;
    private LinearLayout mLl_shouyirenContent;
    private LinearLayout mLl_kongzhirenContent;
    private ImageView mIv_ShouyiTip;
    private ImageView mIv_KongzhiTip;

    private EditText mEt_zhuzhi;
    private ImageView ivCardNumber;
    private TextView mTv_YinHangShouQuan;

    /**
     * Bank code from the bank picker result; stays empty until a bank is chosen, and the address,
     * branch and SMS steps all refuse to run while it is empty.
     */
    private String bank_code;
    /** 所选支行代码 */
    private String branchBankCode;
    /** 所选支行名 */
    private String branchBankName;
    /** 选择银行的请求码 */
    private final int requestCode_chooseBankName = 0x0000;
    /** 选择支行的请求码 */
    private final int requestCode_chooseBankBranch = 0x0001;

    private OpenAccountContract.Presenter presenter;
    /**
     * One instance reused for both the SMS request and the verify request, so values stored
     * between the two calls carry over.
     */
    private OpenAccountParams openAccountParams = new OpenAccountParams();

    /**
     * Non-null only when passport info carried user flag "3"; the card icon opens a picker only
     * while this is set.
     */
    private List<PassportInfoBean.DataBean.ReturnListBean> cardList;
    /**
     * Kept so it can be detached while the card number is set in code and attached again
     * afterwards.
     */
    private TextWatcher bankCardWatcher;

    /**
     * Industry value of the chosen career; it is sent as workCode, while the shown career name is
     * sent separately as career.
     */
    private String industryValue;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "开户");
        presenter.verifyUserIdentity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "开户");
    }

    @Override
    protected void initView() {
        // The layout must be added before any findViewById below, or every lookup returns null.
        addContentView(R.layout.activity_open_account);
        setTitle("开户");
        ivCardNumber = (ImageView) findViewById(R.id.iv_card_number);
        mEt_zhuzhi = (EditText)    findViewById(R.id.et_zhuzhi);
        mEt_zhiye = (TextView)    findViewById(R.id.et_zhiye);
        mRg_shouyiren = (RadioGroup) findViewById(R.id.rg_shouyiren);
        mEt_shouyirenxingming = (EditText) findViewById(R.id.et_shouyirenxingming);
        mEt_shouyirenshenfenzheng = (EditText) findViewById(R.id.et_shouyirenshenfenzheng);
        mEt_shouyirenshuoming = (EditText) findViewById(R.id.et_shouyirenshuoming);
        mRg_kongzhiren = (RadioGroup) findViewById(R.id.rg_kongzhiren);
        mEt_kongzhirenxingming = (EditText) findViewById(R.id.et_kongzhirenxingming);
        mEt_kongzhirenshenfenzheng = (EditText) findViewById(R.id.et_kongzhirenshenfenzheng);
        mEt_kongzhirenshuoming = (EditText) findViewById(R.id.et_kongzhirenshuoming);
        mRb_shouyibenren = (RadioButton) findViewById(R.id.rb_shouyi_benren);
        mRb_shouyitaren = (RadioButton)    findViewById(R.id.rb_shouyi_taren);
        mRb_kongzhibenren = (RadioButton)    findViewById(R.id.rb_kongzhi_benren);
        mRb_kongzhitaren = (RadioButton)    findViewById(R.id.rb_kongzhi_taren);
        mLl_shouyirenContent = (LinearLayout) findViewById(R.id.ll_shouyiren_content);
        mLl_kongzhirenContent = (LinearLayout) findViewById(R.id.ll_kongzhiren_content);
        mIv_ShouyiTip = (ImageView) findViewById(R.id.iv_shouyi_tip);
        mIv_KongzhiTip = (ImageView) findViewById(R.id.iv_kongzhi_tip);

        mTv_YinHangShouQuan = (TextView)findViewById(R.id.tv_yinhangshouquan);

        // Registered here and unregistered in onDestroy, so success events are received for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        ivCardNumber.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The returned bank-card watcher is stored so later code can set formatted text without
        // the watcher reacting to it.
        TextWatcherUtil.initPhoneNumberTextWatcher(etPhoneNumber);
        bankCardWatcher = FundTextWatcherUtil.initBankCardTextWatcher(etBankCardNumber);
        FundTextWatcherUtil.initChinestTextWatcher(etXingming);

        FundTextWatcherUtil.initChinestTextWatcher(mEt_shouyirenxingming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_kongzhirenxingming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_shouyirenshuoming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_kongzhirenshuoming);

        // The presenter is created here, so any presenter call made before initData runs would hit
        // a null field; getInfo starts the passport-info load that ends in setPassportInfo.
        presenter = new OpenAccountPresenterImpl(this);
        presenter.getInfo();


    }

    @Override
    protected void initListener() {
        super.initListener();
        // While "本人" is checked, each change to the holder's name is copied into the beneficiary
        // and controller name fields, so the hidden fields always match what is submitted.
        etXingming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mRb_shouyibenren.isChecked()) {
                    mEt_shouyirenxingming.setText(s.toString());
                }
                if(mRb_kongzhibenren.isChecked()) {
                    mEt_kongzhirenxingming.setText(s.toString());
                }
            }
        });
        // Does the same mirroring for the ID number as the name watcher above does for the name.
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mRb_shouyibenren.isChecked()) {
                    mEt_shouyirenshenfenzheng.setText(s.toString());
                }
                if(mRb_kongzhibenren.isChecked()) {
                    mEt_kongzhirenshenfenzheng.setText(s.toString());
                }
            }
        });
        // Choosing "本人" hides the beneficiary panel and fills it from the holder's fields with
        // "本人" as the note. Choosing the other option shows the panel and clears it, so the
        // holder's data is not sent as someone else's.
        mRg_shouyiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mRb_shouyibenren.getId() == checkedId) {
                    mLl_shouyirenContent.setVisibility(View.GONE);
                    setBenrenShouyiInfo();
                } else {
                    mLl_shouyirenContent.setVisibility(View.VISIBLE);
                    mEt_shouyirenxingming.setText("");
                    mEt_shouyirenshenfenzheng.setText("");
                    mEt_shouyirenshuoming.setText("");
                }
            }
        });
        // Same behaviour as the beneficiary group, applied to the controller panel.
        mRg_kongzhiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mRb_kongzhibenren.getId() == checkedId) {
                    mLl_kongzhirenContent.setVisibility(View.GONE);
                    setBenrenKongzhiInfo();
                } else {
                    mLl_kongzhirenContent.setVisibility(View.VISIBLE);
                    mEt_kongzhirenxingming.setText("");
                    mEt_kongzhirenshenfenzheng.setText("");
                    mEt_kongzhirenshuoming.setText("");
                }
            }
        });
        // Checking these after the listeners are attached makes both listeners run at start-up,
        // which hides the two panels and pre-fills them with "本人".
        mRb_kongzhibenren.setChecked(true);
        mRb_shouyibenren.setChecked(true);
        // These views have no @OnClick entry, so they reach onClick only through these
        // setOnClickListener calls and the one in initView.
        mEt_zhiye.setOnClickListener(this);
        mIv_ShouyiTip.setOnClickListener(this);
        mIv_KongzhiTip.setOnClickListener(this);
        mTv_YinHangShouQuan.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.rl_bank_name, R.id.rl_open_address, R.id.rl_branch_bank, R.id.tv_get_verification_code, R.id.rl_idcard_upload, R.id.tv_gome_interests, R.id.tv_gome_agreement, R.id.btn_next})
    public void onClick(View v) {
        // One handler for all clicks, chosen by view id.
        int viewID = v.getId();
        if (viewID == R.id.rl_bank_name) {//所在银行
            startActivityForResult(new Intent(this, ChooseBankNameActivity.class), requestCode_chooseBankName);
        } else if (viewID == R.id.rl_open_address) {//开户所在地请点击
            // The province list is requested for a given bank code, so an address cannot be picked
            // before a bank.
            if (TextUtils.isEmpty(bank_code)) {
                ToastUtils.show("请先选择银行");
                return;
            }
            presenter.getBankProvinceList(bank_code);
        } else if (viewID == R.id.rl_branch_bank) {//开户行
            if (TextUtils.isEmpty(bank_code)) {
                ToastUtils.show("请先选择银行");
                return;
            }

            // The branch picker needs both a bank and a region. The region is checked through the
            // label text, which setBankName and onActivityResult clear when the bank changes.
            if (TextUtils.isEmpty(tvOpenAddress.getText().toString())) {
                ToastUtils.show("请选择开户地区");
                return;
            }
            presenter.chooseBankBranch(requestCode_chooseBankBranch);
        } else if (viewID == R.id.tv_get_verification_code) {
            // The check method returns true to block. Only when it returns false does this start a
            // countdown on the code button (60000 ms in 1000 ms steps), copy the form into
            // openAccountParams, and request the code.
            if (!getVerficationCodeIntercept()) {
                new TimeCountUtil(this,
                        60000L, 1000L, tvGetVerificationCode).start();
                notifyOpenAccountParams();
                presenter.getSmsVcode(openAccountParams);
            }

        } else if (viewID == R.id.btn_next) {
            TCAgent.onEvent(this, "430001");
            // The check includes the 6-character SMS code. The params are refreshed again here
            // because the form may have changed since the code was requested.
            if (!vieifySmsVcodeIntercept()) {
                notifyOpenAccountParams();
                presenter.vieifySmsVcode(openAccountParams);
            }
        } else if (viewID == R.id.tv_gome_interests) {
            startActivity(new Intent(this, GuoMeInterestsActivity.class));
        } else if (viewID == R.id.tv_gome_agreement) {
            startActivity(new Intent(this, GuoMeAgreementActivity.class));
        } else if(viewID == R.id.tv_yinhangshouquan) {
            AgreementActivity.intentStart(OpenAccountActivity.this, "银行转账授权书", "yinhangzhuanzhangshouquan.html");
        } else if (viewID == R.id.iv_card_number) {
            // cardList is set only for user flag "3"; otherwise the icon is hidden and a click
            // does nothing.
            if (cardList != null) {
                new CardPopupWindow(OpenAccountActivity.this).showCard(cardList, new CardPopupWindow.OnCompleteListener() {
                    @Override
                    public void onComplete(String cardNumber) {
                        // The picked number is grouped by addSpace4. The card watcher is detached
                        // while the text is set, so it does not reformat text that is already
                        // grouped, and is attached again afterwards.
                        String bankCard = TextViewUtils.addSpace4(cardNumber);
                        etBankCardNumber.removeTextChangedListener(bankCardWatcher);
                        etBankCardNumber.setText(bankCard);
                        etBankCardNumber.addTextChangedListener(bankCardWatcher);
                    }
                });
            }
        } else if(viewID == R.id.et_zhiye) {
            new CareerPopupWindow(OpenAccountActivity.this).showCareer(new CareerPopupWindow.OnCompleteListener() {
                @Override
                public void onComplete(IndustryListBean.DataBean.ResultsBean result) {
                    mEt_zhiye.setText(result.getIndustryName());
                    industryValue = result.getIndustryValue();
                }
            });
        } else if (viewID == R.id.iv_shouyi_tip) {
            TipDialog tipDialog = new TipDialog(this, getResources().getString(R.string.shijishouyiren), "我知道了");
            tipDialog.show();
        } else if (viewID == R.id.iv_kongzhi_tip) {
            TipDialog tipDialog = new TipDialog(this, getResources().getString(R.string.shijikongzhiren), "我知道了");
            tipDialog.show();
        } else if (viewID == R.id.rl_idcard_upload) {
            // Opens the ID-card upload page through the router. The resulting status comes back
            // through verifyUserIdentity in onResume.
            Router.getInstance(this).url("/web").addParam("url", "https://m.fundapp.example/identityCard?authType=0").open();
        }
    }

    @NonNull
    private void notifyOpenAccountParams() {
        // Copies every form field into the shared params with spaces stripped, for example "138
        // 1234 5678" becomes "13812345678". It never touches the three serials set by
        // notifyVerifySmsVcode or the branch fields set by setBankBranchName, so those survive
        // between requests.
        openAccountParams.mobile = TextViewUtils.removeSpace(etPhoneNumber.getText().toString().trim());
        openAccountParams.bankacco = TextViewUtils.removeSpace(etBankCardNumber.getText().toString().trim());
        openAccountParams.bankserial = bank_code;
        // Fixed values sent with every request, whatever the user enters.
        openAccountParams.capitalmode = "M";
        openAccountParams.customername = TextViewUtils.removeSpace(etXingming.getText().toString().trim());
        openAccountParams.identitytype = "0";
        openAccountParams.identityno = TextViewUtils.removeSpace(etCardNumber.getText().toString().trim());
        openAccountParams.mobileauthcode = TextViewUtils.removeSpace(etVerficationCode.getText().toString().trim());
        openAccountParams.detailcapitalmode = "01";
        openAccountParams.invalidate = "20500101";

        openAccountParams.actualController = TextViewUtils.removeSpace(mEt_kongzhirenxingming.getText().toString().trim());
        openAccountParams.actualControllerId  = TextViewUtils.removeSpace(mEt_kongzhirenshenfenzheng.getText().toString().trim());
        openAccountParams.actualControllerDetail  = TextViewUtils.removeSpace(mEt_kongzhirenshuoming.getText().toString().trim());

        openAccountParams.actualBeneficiary = TextViewUtils.removeSpace(mEt_shouyirenxingming.getText().toString().trim());
        openAccountParams.actualBeneficiaryId = TextViewUtils.removeSpace(mEt_shouyirenshenfenzheng.getText().toString().trim());
        openAccountParams.actualBeneficiaryDetail = TextViewUtils.removeSpace(mEt_shouyirenshuoming.getText().toString().trim());

        openAccountParams.address = TextViewUtils.removeSpace(mEt_zhuzhi.getText().toString().trim());
        openAccountParams.career = TextViewUtils.removeSpace(mEt_zhiye.getText().toString().trim());
        // industryValue is set only by the career picker, so this sends whatever the last pick
        // stored.
        openAccountParams.workCode = TextViewUtils.removeSpace(industryValue);
    }

    @Override
    public void notifyVerifySmsVcode(SmsVcodeBean smsVcodeBean) {
        // Stores the serials from the SMS-code response; notifyOpenAccountParams leaves them
        // alone, so they are still present when the verify request is sent.
        openAccountParams.accoreqserial = smsVcodeBean.getData().getAccoreqserial();
        openAccountParams.otherserial = smsVcodeBean.getData().getOtherserial();
        openAccountParams.originalorderid = smsVcodeBean.getData().getAccoreqserial();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker may return no Intent; returning early leaves the earlier bank and
        // branch choices unchanged.
        if (data == null || "".equals(data)) {
            return;
        }
        switch (requestCode) {
            // A new bank resets the code and, through setBankName, clears the region and branch,
            // since both belong to the old bank.
            case requestCode_chooseBankName:
                bank_code = data.getExtras().getString("bankname_key");
                setBankName(data.getExtras().getString("bankname_value"));
                break;
            case requestCode_chooseBankBranch:
                // Passes the key as the first argument and the value as the second, matching the
                // order setBankBranchName stores them in.
                branchBankCode = data.getStringExtra("banknamebranch_key");
                branchBankName = data.getExtras().getString("banknamebranch_value");
                setBankBranchName(branchBankCode, branchBankName);
                break;
            default:
                break;
        }
    }

    /**
     * Besides showing the name, clears the region and branch labels, so the validation methods
     * reject the form until both are picked again for the new bank.
     */
    private void setBankName(String bankName) {
        tvBankName.setText(bankName);
        tvOpenAddress.setText("");
        tvBranchBank.setText("");
    }


    /**
     * 设置个人信息
     */
    @Override
    public void setPassportInfo(PassportInfoBean passportInfoBean) {
        // Only flags "2" and "3" change the form. For either one, the name and ID fields are
        // locked, greyed and filled from passport data, then copied into the beneficiary and
        // controller fields.
        String userFlag = passportInfoBean.getData().getUserFlag();
        if ("2".equals(userFlag) || "3".equals(userFlag)) {
            etXingming.setClickable(false);
            etXingming.setEnabled(false);
            etXingming.setTextColor(Color.parseColor("#999999"));
            etCardNumber.setClickable(false);
            etCardNumber.setEnabled(false);
            etCardNumber.setTextColor(Color.parseColor("#999999"));

            etXingming.setText(passportInfoBean.getData().getName());
            etCardNumber.setText(passportInfoBean.getData().getIdNo());

            // Called directly because the locked fields were set in code while "本人" was already
            // checked; this copies the filled values and the "本人" notes explicitly.
            setBenrenShouyiInfo();
            setBenrenKongzhiInfo();

            // Flag "3" also shows the card icon and pre-fills the first returned card, so the
            // returned list must hold at least one entry; any other flag clears cardList and hides
            // the icon.
            if ("3".equals(userFlag)) {
                ivCardNumber.setVisibility(View.VISIBLE);
                cardList  = passportInfoBean.getData().getReturnList();
                String bankCard = TextViewUtils.addSpace4(cardList.get(0).getCardNo());
                etBankCardNumber.removeTextChangedListener(bankCardWatcher);
                etBankCardNumber.setText(bankCard);
                etBankCardNumber.addTextChangedListener(bankCardWatcher);
            } else {
                cardList = null;
                ivCardNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the holder's current name and ID into the beneficiary fields and sets the note to
     * "本人". The controller method below does the same for the controller fields.
     */
    private void setBenrenShouyiInfo() {
        mEt_shouyirenxingming.setText("" + etXingming.getText().toString());
        mEt_shouyirenshenfenzheng.setText("" + etCardNumber.getText().toString());
        mEt_shouyirenshuoming.setText("本人");
    }

    private void setBenrenKongzhiInfo() {
        mEt_kongzhirenxingming.setText("" + etXingming.getText().toString());
        mEt_kongzhirenshenfenzheng.setText("" + etCardNumber.getText().toString());
        mEt_kongzhirenshuoming.setText("本人");
    }



    /**
     * 设置银行开户地址
     */
    @Override
    public void setOpenAddress(String provinceName, String cityName) {
        // Shows province and city separated by two spaces, for example "A" and "B" give "A  B".
        // The branch label is cleared because a branch chosen for the old region would no longer
        // match.
        tvOpenAddress.setText(provinceName + "  " + cityName);
        tvBranchBank.setText("");
    }

    /**
     * 设置银行支行
     */
    @Override
    public void setBankBranchName(String branchBankCode, String branchBankName) {
        // Shows the first argument as the branch label, stores it in bankname and stores the
        // second argument in brachbank; notifyOpenAccountParams does not overwrite either field.
        tvBranchBank.setText(branchBankCode);
        openAccountParams.brachbank = branchBankName;
        openAccountParams.bankname = branchBankCode;
    }

    /**
     * 认证文案
     */
    @Override
    public void userIdentity(String identityState) {
        // Both validation methods read this label's text, and only the exact text "认证成功" lets a
        // request through.
        tvIDCardUpload.setTextColor(Color.parseColor("#999999"));
        tvIDCardUpload.setText(identityState);
    }


    /**
     * 获取短信验证码前判断相关信息有没有填写
     */
    public boolean getVerficationCodeIntercept() {
        if (TextUtils.isEmpty(etXingming.getText().toString())) {
            ToastUtils.show("请填写姓名");
            return true;
        }
        if (etXingming.getText().toString().length() < 2) {
            ToastUtils.show("姓名错误，请重新输入");
            return true;
        }
        if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
            ToastUtils.show("请输入身份证号");
            return true;
        }
        if (TextViewUtils.removeSpace(etCardNumber.getText().toString()).length() != 18) {
            ToastUtils.show("身份证号错误，请重新输入");
            return true;
        }
        if (TextUtils.isEmpty(bank_code)) {
            ToastUtils.show("请先选择银行");
            return true;
        }
        if (TextUtils.isEmpty(etBankCardNumber.getText().toString())) {
            ToastUtils.show("请输入银行卡号");
            return true;
        }

        int count = TextViewUtils.removeSpace(etBankCardNumber.getText().toString().trim()).length();
        if (count > 19 || count < 16) {
            ToastUtils.show("银行卡号错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(tvOpenAddress.getText().toString())) {
            ToastUtils.show("请选择开户地区");
            return true;
        }
        if (TextUtils.isEmpty(tvBranchBank.getText().toString())) {
            ToastUtils.show("请选择开户支行");
            return true;
        }

        /**地址、职业地址、受益人、控制人绑定*/
        if(TextUtils.isEmpty(mEt_zhuzhi.getText().toString())) {
            ToastUtils.show("请填写详细家庭住址");
            return true;
        }
        if(TextUtils.isEmpty(mEt_zhiye.getText().toString())) {
            ToastUtils.show("请选择职业");
            return true;
        }
        if(TextUtils.isEmpty(mEt_shouyirenxingming.getText().toString())) {
            ToastUtils.show("请输入受益人姓名");
            return true;
        }
        if(mEt_shouyirenxingming.getText().toString().length() < 2) {
            ToastUtils.show("受益人姓名错误，请重新输入");
            return true;
        }
        if(TextUtils.isEmpty(mEt_shouyirenshenfenzheng.getText().toString())) {
            ToastUtils.show("请输入受益人身份证号");
            return true;
        }
        if(TextViewUtils.removeSpace(mEt_shouyirenshenfenzheng.getText().toString()).length() != 18) {
            ToastUtils.show("受益人身份证号错误，请重新输入");
            return true;
        }
        if(TextUtils.isEmpty(mEt_shouyirenshuoming.getText().toString())) {
            ToastUtils.show("请填写受益人说明");
            return true;
        }
        if(TextUtils.isEmpty(mEt_kongzhirenxingming.getText().toString())) {
            ToastUtils.show("请输入控制人姓名");
            return true;
        }
        if(mEt_kongzhirenxingming.getText().toString().length() < 2) {
            ToastUtils.show("控制人姓名错误，请重新输入");
            return true;
        }
        if(TextUtils.isEmpty(mEt_kongzhirenshenfenzheng.getText().toString())) {
            ToastUtils.show("请输入控制人身份证号");
            return true;
        }
        if(TextViewUtils.removeSpace(mEt_kongzhirenshenfenzheng.getText().toString()).length() != 18) {
            ToastUtils.show("控制人身份证号错误，请重新输入");
            return true;
        }
        if(TextUtils.isEmpty(mEt_kongzhirenshuoming.getText().toString())) {
            ToastUtils.show("请填写控制人说明");
            return true;
        }
        /** 手机号验证 */
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastUtils.show("请输入银行预留手机号");
            return true;
        }
        if (TextViewUtils.removeSpace(etPhoneNumber.getText().toString()).length() != 11) {
            ToastUtils.show("手机号错误，请重新输入");
            return true;
        }

        // Any label other than "认证成功" blocks the request; only "未认证" and "认证失败" get a message, so
        // any other text blocks with no toast.
        if (!"认证成功".equals(tvIDCardUpload.getText().toString())) {
            if ("未认证".equals(tvIDCardUpload.getText().toString())) {
                ToastUtils.show("请上传身份证相片，以免影响后续交易");
            } else if ("认证失败".equals(tvIDCardUpload.getText().toString())) {
                ToastUtils.show("身份证已过期，请重新上传，以免影响后续交易");
            }
            return true;
        }

        return false;
    }

    /**
     * 点击下一步前判断相关信息有没有填写
     */
    public boolean vieifySmsVcodeIntercept() {
        if (TextUtils.isEmpty(etXingming.getText().toString())) {
            ToastUtils.show("请填写姓名");
            return true;
        }
        if (etXingming.getText().toString().length() < 2) {
            ToastUtils.show("姓名错误，请重新输入");
            return true;
        }
        if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
            ToastUtils.show("请输入身份证号");
            return true;
        }
        if (TextViewUtils.removeSpace(etCardNumber.getText().toString()).length() != 18) {
            ToastUtils.show("身份证号错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(bank_code)) {
            ToastUtils.show("请先选择银行");
            return true;
        }
        if (TextUtils.isEmpty(etBankCardNumber.getText().toString())) {
            ToastUtils.show("请输入银行卡号");
            return true;
        }

        int count = TextViewUtils.removeSpace(etBankCardNumber.getText().toString().trim()).length();
        if (count > 19 || count < 16) {
            ToastUtils.show("银行卡号错误，请重新输入");
            return true;
        }
        if (TextUtils.isEmpty(tvOpenAddress.getText().toString())) {
            ToastUtils.show("请选择开户地区");
            return true;
        }
        if (TextUtils.isEmpty(tvBranchBank.getText().toString())) {
            ToastUtils.show("请选择开户支行");
            return true;
        }

        /**地址、职业地址、受益人、控制人绑定*/
        if(TextUtils.isEmpty(mEt_zhuzhi.getText().toString())) {
            ToastUtils.show("请填写详细家庭住址");
            return true;
        }
        if(TextUtils.isEmpty(mEt_zhiye.getText().toString())) {
            ToastUtils.show("请选择职业");
            return true;
        }
        if(TextUtils.isEmpty(mEt_shouyirenxingming.getText().toString())) {
            ToastUtils.show("请输入受益人姓名");
            return true;
        }
        if(TextUtils.isEmpty(mEt_shouyirenshenfenzheng.getText().toString())) {
            ToastUtils.show("请输入受益人身份证号");
            return true;
        }
        if(TextUtils.isEmpty(mEt_shouyirenshuoming.getText().toString())) {
            ToastUtils.show("请填写受益人说明");
            return true;
        }
        if(TextUtils.isEmpty(mEt_kongzhirenxingming.getText().toString())) {
            ToastUtils.show("请输入控制人姓名");
            return true;
        }
        if(TextUtils.isEmpty(mEt_kongzhirenshenfenzheng.getText().toString())) {
            ToastUtils.show("请输入控制人身份证号");
            return true;
        }
        if(TextUtils.isEmpty(mEt_kongzhirenshuoming.getText().toString())) {
            ToastUtils.show("请填写控制人说明");
            return true;
        }
        /** 手机号验证 */
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastUtils.show("请输入银行预留手机号");
            return true;
        }
        if (TextViewUtils.removeSpace(etPhoneNumber.getText().toString()).length() != 11) {
            ToastUtils.show("手机号错误，请重新输入");
            return true;
        }
        if (TextUtils.isEmpty(etVerficationCode.getText().toString())) {
            ToastUtils.show("请输入短信验证码");
            return true;
        }
        if (etVerficationCode.getText().toString().length() != 6) {
            ToastUtils.show("短信验证码错误，请重新输入");
            return true;
        }

        if (!"认证成功".equals(tvIDCardUpload.getText().toString())) {
            if ("未认证".equals(tvIDCardUpload.getText().toString())) {
                ToastUtils.show("请上传身份证相片，以免影响后续交易");
            } else if ("认证失败".equals(tvIDCardUpload.getText().toString())) {
                ToastUtils.show("身份证已过期，请重新上传，以免影响后续交易");
            }
            return true;
        }

        return false;
    }


    /**
     * Runs on the main thread. A success event with isSuccess set closes the screen, and
     * isFinishing stops a second finish when the screen is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.OpenAccountSuccess openAccountSuccess) {
        if (openAccountSuccess.isSuccess) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView, so a closed screen stops
        // receiving events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Starts this screen from any Context through a plain explicit Intent.
     */
    public static void intentStart(Context context) {
        Intent intent = new Intent(context, OpenAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts on the default EventBus; any registered instance of this screen with a set isSuccess
     * flag then finishes through onMessageEvent.
     */
    public static void eventPost(MessageEvent.OpenAccountSuccess openAccountSuccess) {
        EventBus.getDefault().post(openAccountSuccess);
    }
}
