/*
 * Collects the extra account details needed after opening: home address, occupation, and the
 * actual beneficiary and actual controller with their ID numbers and explanations. On start the
 * presenter is asked for the existing user info. That info comes back through setUserInfo, which
 * fills and locks the holder's name and ID and copies them into both person sections. Each section
 * has a radio pair: choosing self hides the section and mirrors the holder's name and ID, and text
 * watchers keep the mirror current. Choosing another person shows the section empty for manual
 * entry. Pressing next runs modifyIntecept and, only if every check passes, builds an
 * OpenAccountParams for the presenter, whose success callback closes the screen.
 */
package com.cyroza.fund.android.activity.register.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.register.presenter.OpenAccountSupplementPresenter;
import com.cyroza.fund.android.activity.user.GuoMeAgreementActivity;
import com.cyroza.fund.android.activity.user.GuoMeInterestsActivity;
import com.cyroza.fund.android.base.webview.AgreementActivity;
import com.cyroza.fund.android.bean.bean.IndustryListBean;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;
import com.cyroza.fund.android.dialog.CareerPopupWindow;
import com.cyroza.fund.android.dialog.TipDialog;
import com.cyroza.fund.android.utils.FundTextWatcherUtil;
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.utils.ToastUtils;

/**
 * Acts as its own OpenAccountSupplementView and click listener, so the presenter created in
 * initData calls back into setUserInfo and modifySuccess on this same instance.
 */
public class OpenAccountSupplementActivity extends BaseActivity implements OpenAccountSupplementView, View.OnClickListener {

    /**
     * Created in initData and used twice: once to load the existing user info, and again in
     * onClick to submit the collected params.
     */
    private OpenAccountSupplementPresenter presenter;

    private EditText mEt_xingming;

    private EditText mEt_card_number;

    private EditText mEt_zhuzhi;

    /**
     * Declared as a TextView because it is not typed into; onClick fills it from the career popup,
     * and modifyIntecept checks its text to decide whether an occupation was chosen.
     */
    private TextView mEt_zhiye;

    private RadioGroup mRg_shouyiren;

    private RadioButton mRb_shouyi_benren;

    private RadioButton mRb_shouyi_taren;

    private LinearLayout mLl_shouyiren_content;

    private EditText mEt_shouyirenxingming;

    private EditText mEt_shouyirenshenfenzheng;

    private EditText mEt_shouyirenshuoming;

    private RadioGroup mRg_kongzhiren;

    private RadioButton mRb_kongzhi_benren;

    private RadioButton mRb_kongzhi_taren;

    private LinearLayout mLl_kongzhiren_content;

    private EditText mEt_kongzhirenxingming;

    private EditText mEt_kongzhirenshenfenzheng;

    private EditText mEt_kongzhirenshuoming;

    private Button mBtn_next;

    private ImageView mIv_ShouyiTip;

    private ImageView mIv_KongzhiTip;

    private TextView mTv_gome_interests;

    private TextView mTv_gome_agreement;

    private TextView mTv_YinHangShouQuan;

    /**
     * Code of the chosen occupation, stored as a string from the popup result and sent as
     * workCode. It stays null until the user picks one. Validation checks the displayed occupation
     * text, not this field.
     */
    private String industryValue;

    @Override
    protected void initView() {
        // The layout must be added before bindViews, because every findViewById there looks inside
        // this content.
        addContentView(R.layout.fund_activity_open_account_supplement);
        bindViews();
        setTitle("开户信息补充");
    }

    @Override
    protected void initData() {
        super.initData();
        // The same watcher helper is applied to all five name and explanation inputs. The ID and
        // address inputs do not get it.
        FundTextWatcherUtil.initChinestTextWatcher(mEt_xingming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_shouyirenxingming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_kongzhirenxingming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_shouyirenshuoming);
        FundTextWatcherUtil.initChinestTextWatcher(mEt_kongzhirenshuoming);
        presenter = new OpenAccountSupplementPresenter(this);
        // Starts loading the existing user info; the result arrives later through setUserInfo, not
        // as a return value here.
        presenter.getHundsunUserInfo();

    }

    private void bindViews() {
        mEt_xingming = findViewById(R.id.et_xingming);
        mEt_card_number = findViewById(R.id.et_card_number);
        mEt_zhuzhi = findViewById(R.id.et_zhuzhi);
        mEt_zhiye = findViewById(R.id.et_zhiye);
        mRg_shouyiren = findViewById(R.id.rg_shouyiren);
        mRb_shouyi_benren = findViewById(R.id.rb_shouyi_benren);
        mRb_shouyi_taren = findViewById(R.id.rb_shouyi_taren);
        mLl_shouyiren_content = findViewById(R.id.ll_shouyiren_content);
        mEt_shouyirenxingming = findViewById(R.id.et_shouyirenxingming);
        mEt_shouyirenshenfenzheng = findViewById(R.id.et_shouyirenshenfenzheng);
        mEt_shouyirenshuoming = findViewById(R.id.et_shouyirenshuoming);
        mRg_kongzhiren = findViewById(R.id.rg_kongzhiren);
        mRb_kongzhi_benren = findViewById(R.id.rb_kongzhi_benren);
        mRb_kongzhi_taren = findViewById(R.id.rb_kongzhi_taren);
        mLl_kongzhiren_content = findViewById(R.id.ll_kongzhiren_content);
        mEt_kongzhirenxingming = findViewById(R.id.et_kongzhirenxingming);
        mEt_kongzhirenshenfenzheng = findViewById(R.id.et_kongzhirenshenfenzheng);
        mEt_kongzhirenshuoming = findViewById(R.id.et_kongzhirenshuoming);
        mBtn_next = findViewById(R.id.btn_next);
        mIv_ShouyiTip = findViewById(R.id.iv_shouyi_tip);
        mIv_KongzhiTip = findViewById(R.id.iv_kongzhi_tip);
        mTv_gome_interests = findViewById(R.id.tv_gome_interests);
        mTv_gome_agreement = findViewById(R.id.tv_gome_agreement);
        mTv_YinHangShouQuan = findViewById(R.id.tv_yinhangshouquan);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEt_xingming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // While a self radio is checked, every edit of the holder's name is copied into that
            // hidden section, so the submitted beneficiary or controller name matches the name
            // field.
            @Override
            public void afterTextChanged(Editable s) {
                if (mRb_shouyi_benren.isChecked()) {
                    mEt_shouyirenxingming.setText(s.toString());
                }
                if (mRb_kongzhi_benren.isChecked()) {
                    mEt_kongzhirenxingming.setText(s.toString());
                }
            }
        });

        mEt_card_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same mirroring for the ID number: with self checked, the hidden beneficiary or
            // controller ID always equals the holder's card number.
            @Override
            public void afterTextChanged(Editable s) {
                if (mRb_shouyi_benren.isChecked()) {
                    mEt_shouyirenshenfenzheng.setText(s.toString());
                }
                if (mRb_kongzhi_benren.isChecked()) {
                    mEt_kongzhirenshenfenzheng.setText(s.toString());
                }
            }
        });

        mRg_shouyiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Self hides the inputs but still fills them with the holder's name, ID and the
                // fixed self explanation, so validation and submission find values. Another person
                // shows the inputs cleared, so no holder data stays in them.
                if (mRb_shouyi_benren.getId() == checkedId) {
                    mLl_shouyiren_content.setVisibility(View.GONE);
                    mEt_shouyirenxingming.setText(mEt_xingming.getText().toString() + "");
                    mEt_shouyirenshenfenzheng.setText(mEt_card_number.getText().toString() + "");
                    mEt_shouyirenshuoming.setText("本人");
                } else {
                    mLl_shouyiren_content.setVisibility(View.VISIBLE);
                    mEt_shouyirenxingming.setText("");
                    mEt_shouyirenshenfenzheng.setText("");
                    mEt_shouyirenshuoming.setText("");
                }
            }
        });
        mRg_kongzhiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same switch for the controller section, reading the same holder name and card
                // number fields.
                if (mRb_kongzhi_benren.getId() == checkedId) {
                    mLl_kongzhiren_content.setVisibility(View.GONE);
                    mEt_kongzhirenxingming.setText(mEt_xingming.getText().toString() + "");
                    mEt_kongzhirenshenfenzheng.setText(mEt_card_number.getText().toString() + "");
                    mEt_kongzhirenshuoming.setText("本人");
                } else {
                    mLl_kongzhiren_content.setVisibility(View.VISIBLE);
                    mEt_kongzhirenxingming.setText("");
                    mEt_kongzhirenshenfenzheng.setText("");
                    mEt_kongzhirenshuoming.setText("");
                }
            }
        });
        // These run after both group listeners are set, so selecting self here fills both
        // sections. The callbacks fire only when the checked state actually changes; if the layout
        // already checks these buttons, nothing is filled at this point.
        mRb_shouyi_benren.setChecked(true);
        mRb_kongzhi_benren.setChecked(true);
        mBtn_next.setOnClickListener(this);
        mEt_zhiye.setOnClickListener(this);
        mIv_ShouyiTip.setOnClickListener(this);
        mIv_KongzhiTip.setOnClickListener(this);
        mTv_gome_interests.setOnClickListener(this);
        mTv_gome_agreement.setOnClickListener(this);
        mTv_YinHangShouQuan.setOnClickListener(this);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as an application
     * context.
     */
    public static void intentStart(Context ctx) {
        Intent intent = new Intent(ctx, OpenAccountSupplementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public Context getContext() {
        // Hands the presenter this activity as its Context.
        return this;
    }

    @Override
    public void setUserInfo(PassportInfoBean.DataBean data) {
        // Puts the loaded name and ID into the holder fields, then disables them and greys their
        // text so they cannot be edited. When a self radio is checked, the text watchers have
        // already copied these values by the time setText returns.
        mEt_xingming.setText(data.getName());
        mEt_card_number.setText(data.getIdNo());
        mEt_xingming.setClickable(false);
        mEt_xingming.setEnabled(false);
        mEt_xingming.setTextColor(Color.parseColor("#999999"));
        mEt_card_number.setClickable(false);
        mEt_card_number.setEnabled(false);
        mEt_card_number.setTextColor(Color.parseColor("#999999"));

        // Appending "" does not change a String. These lines set each section whose self radio is
        // selected to the holder's values and the self explanation.
        if (mRb_shouyi_benren.isChecked()) {
            mEt_shouyirenxingming.setText(mEt_xingming.getText().toString() + "");
            mEt_shouyirenshenfenzheng.setText(mEt_card_number.getText().toString() + "");
            mEt_shouyirenshuoming.setText("本人");
        }

        if (mRb_kongzhi_benren.isChecked()) {
            mEt_kongzhirenxingming.setText(mEt_xingming.getText().toString() + "");
            mEt_kongzhirenshenfenzheng.setText(mEt_card_number.getText().toString() + "");
            mEt_kongzhirenshuoming.setText("本人");
        }
    }

    @Override
    public void modifySuccess() {
        ToastUtils.show("用户信息补充成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        // modifyIntecept has already shown the reason when it returns true, so nothing is built or
        // sent after a failed check.
        if (v == mBtn_next) {
            if (modifyIntecept()) return;
            OpenAccountParams params = new OpenAccountParams();

            params.address = mEt_zhuzhi.getText().toString();
            // Comes from the popup callback, not from the displayed occupation text.
            params.workCode = industryValue;

            // Both person sections are read whether they are visible or not; in self mode they
            // hold the mirrored holder values.
            params.actualController = mEt_kongzhirenxingming.getText().toString();
            params.actualControllerId = mEt_kongzhirenshenfenzheng.getText().toString();
            params.actualControllerDetail = mEt_kongzhirenshuoming.getText().toString();

            params.actualBeneficiary = mEt_shouyirenxingming.getText().toString();
            params.actualBeneficiaryId = mEt_shouyirenshenfenzheng.getText().toString();
            params.actualBeneficiaryDetail = mEt_shouyirenshuoming.getText().toString();

            presenter.modifyHundsunUserInfo(params);
        } else if (v == mEt_zhiye) {
            // A new popup is created on each tap. Its callback sets the shown occupation name and
            // the stored code together, so the two stay paired.
            CareerPopupWindow careerPopupWindow = new CareerPopupWindow(this);
            careerPopupWindow.showCareer(new CareerPopupWindow.OnCompleteListener() {
                @Override
                public void onComplete(IndustryListBean.DataBean.ResultsBean result) {
                    mEt_zhiye.setText(result.getIndustryName());
                    industryValue = result.getIndustryValue() + "";
                }
            });
        } else if (v == mIv_ShouyiTip) {
            // Both tip icons open the same kind of dialog, each with its own string resource and
            // the same button text.
            TipDialog tipDialog = new TipDialog(this, getResources().getString(R.string.shijishouyiren), "我知道了");
            tipDialog.show();
        } else if (v == mIv_KongzhiTip) {
            TipDialog tipDialog = new TipDialog(this, getResources().getString(R.string.shijikongzhiren), "我知道了");
            tipDialog.show();
        } else if (v == mTv_gome_interests) {
            startActivity(new Intent(this, GuoMeInterestsActivity.class));
        } else if (v == mTv_gome_agreement) {
            startActivity(new Intent(this, GuoMeAgreementActivity.class));
        } else if (v == mTv_YinHangShouQuan) {
            // Opens the bank transfer authorization page through AgreementActivity, passing a
            // title and a page file name.
            AgreementActivity.intentStart(this, "银行转账授权", "yinhangzhuanzhangshouquan.html");
        }
    }

    /**
     * Returns true to block submission. Checks run top to bottom and stop at the first failure,
     * each with its own toast, so the user sees one problem at a time. The order is address,
     * occupation, beneficiary name, ID and explanation, then the same three for the controller.
     */
    private boolean modifyIntecept() {
        if (TextUtils.isEmpty(mEt_zhuzhi.getText().toString())) {
            ToastUtils.show("请填写详细家庭住址");
            return true;
        }

        if (TextUtils.isEmpty(mEt_zhiye.getText().toString())) {
            ToastUtils.show("请选择职业");
            return true;
        }

        if (TextUtils.isEmpty(mEt_shouyirenxingming.getText().toString())) {
            ToastUtils.show("请输入受益人姓名");
            return true;
        }

        // Names shorter than two characters are rejected: a one-character name fails, while a
        // two-character name passes.
        if (mEt_shouyirenxingming.getText().toString().length() < 2) {
            ToastUtils.show("受益人姓名错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(mEt_shouyirenshenfenzheng.getText().toString())) {
            ToastUtils.show("请输入受益人身份证号");
            return true;
        }

        // The ID is measured after TextViewUtils.removeSpace and must be exactly 18 characters
        // long; 17 or 19 characters fails.
        if (TextViewUtils.removeSpace(mEt_shouyirenshenfenzheng.getText().toString()).length() != 18) {
            ToastUtils.show("受益人身份证号错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(mEt_shouyirenshuoming.getText().toString())) {
            ToastUtils.show("请填写受益人说明");
            return true;
        }

        if (TextUtils.isEmpty(mEt_kongzhirenxingming.getText().toString())) {
            ToastUtils.show("请输入控制人姓名");
            return true;
        }

        if (mEt_kongzhirenxingming.getText().toString().length() < 2) {
            ToastUtils.show("控制人姓名错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(mEt_kongzhirenshenfenzheng.getText().toString())) {
            ToastUtils.show("请输入控制人身份证号");
            return true;
        }

        // Same 18-character rule for the controller, applied to the value returned by removeSpace.
        if (TextViewUtils.removeSpace(mEt_kongzhirenshenfenzheng.getText().toString()).length() != 18) {
            ToastUtils.show("控制人身份证号错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(mEt_kongzhirenshuoming.getText().toString())) {
            ToastUtils.show("请填写控制人说明");
            return true;
        }
        return false;
    }
}
