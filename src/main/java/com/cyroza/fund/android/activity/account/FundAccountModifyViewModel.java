/*
 * Drives a screen for editing an existing account's address, occupation, actual beneficiary and
 * actual controller. The account record arrives as the serializable intent extra "data". init
 * fills the form from it and wires two radio groups that switch beneficiary and controller between
 * self and another person, refilling the name, ID and note fields to match. saveUserInfo first
 * runs saveIntercept, which blocks the save when there is no data, nothing changed, or a field
 * check fails. Otherwise it copies the field texts into OpenAccountParams and submits them while
 * loadingDialog is shown; isSame also guards the back key.
 */
package com.cyroza.fund.android.activity.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.model.OpenAccountSupplementModel;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.AccountDetailBean;
import com.cyroza.fund.android.bean.bean.IndustryListBean;
import com.cyroza.fund.android.bean.bean.OpenAccountParams;
import com.cyroza.fund.android.databinding.ActivityFundAccountModifyBinding;
import com.cyroza.fund.android.dialog.CareerPopupWindow;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.dialog.TipDialog;
import com.cyroza.fund.android.utils.FundTextWatcherUtil;
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.UIUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

/**
 * description : 账户信息修改
 */
public class FundAccountModifyViewModel
    extends NavigationViewModel<FundAccountModifyNavigator, ActivityFundAccountModifyBinding>
    implements View.OnClickListener {

    /**
     * Shown just before the modify request and handed to BaseCallback together with the context.
     */
    private LoadingDialog loadingDialog;

    /**
     * Account record taken from the launching intent; null when the extra is absent, in which case
     * saving is refused and back is not intercepted.
     */
    public AccountDetailBean.DataBean data;

    /**
     * Occupation code sent as workCode: it starts from data.getWorkCode() and is replaced by the
     * code picked in CareerPopupWindow, while ftvZhiye shows only the name.
     */
    private String industryValue;

    public FundAccountModifyViewModel(Context context) {
        super(context);
        loadingDialog = new LoadingDialog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // The cast requires the context to be an Activity; getSerializableExtra returns null when
        // no "data" extra was passed, and later uses of data check for that.
        data = (AccountDetailBean.DataBean)((Activity)getContext()).getIntent().getSerializableExtra("data");
        // Attaches a FundTextWatcherUtil watcher to the two name fields and the two note fields.
        FundTextWatcherUtil.initChinestTextWatcher(getBinding().fetSyrXingming.getEditTextView());
        FundTextWatcherUtil.initChinestTextWatcher(getBinding().fetKzrXingming.getEditTextView());
        FundTextWatcherUtil.initChinestTextWatcher(getBinding().fetKzrShuoming.getEditTextView());
        FundTextWatcherUtil.initChinestTextWatcher(getBinding().fetSyrShuoming.getEditTextView());
        getBinding().includeShouyiren.rgShouyiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing self hides the other-person block but still fills its fields with the
                // holder's own name and ID, so validation and the saved params carry a complete
                // beneficiary.
                if (getBinding().includeShouyiren.rbShouyiBenren.getId() == i) {
                    getBinding().llShijishouyiren.setVisibility(View.GONE);
                    if (data != null) {
                        getBinding().fetSyrXingming.setTextInfo(data.getCustomerappellation());
                        getBinding().fetSyrShenfenzheng.setTextInfo(data.getIdno());
                        getBinding().fetSyrShuoming.setTextInfo(data.getActualBeneficiaryReason());
                    }
                } else {
                    getBinding().llShijishouyiren.setVisibility(View.VISIBLE);
                    // If the stored beneficiary is the holder, switching to another person clears
                    // the fields for fresh entry; otherwise the stored other person's values are
                    // restored.
                    if (isBeneficiaryMyself()) {
                        getBinding().fetSyrXingming.setTextInfo("");
                        getBinding().fetSyrShenfenzheng.setTextInfo("");
                        getBinding().fetSyrShuoming.setTextInfo("");
                    } else if (data != null) {
                        getBinding().fetSyrXingming.setTextInfo(data.getActualBeneficiary());
                        getBinding().fetSyrShenfenzheng.setTextInfo(data.getActualBeneficiaryId());
                        getBinding().fetSyrShuoming.setTextInfo(data.getActualBeneficiaryReason());
                    }
                }
            }
        });

        // The controller group mirrors the beneficiary group field for field, using the controller
        // getters.
        getBinding().includeKongzhiren.rgKongzhiren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (getBinding().includeKongzhiren.rbKongzhiBenren.getId() == i) {
                    getBinding().llShijikongzhiren.setVisibility(View.GONE);
                    if (data != null) {
                        getBinding().fetKzrXingming.setTextInfo(data.getCustomerappellation());
                        getBinding().fetKzrShenfenzheng.setTextInfo(data.getIdno());
                        getBinding().fetKzrShuoming.setTextInfo(data.getActualControllerReason());
                    }
                } else {
                    getBinding().llShijikongzhiren.setVisibility(View.VISIBLE);
                    if (isControllerMyself()) {
                        getBinding().fetKzrXingming.setTextInfo("");
                        getBinding().fetKzrShenfenzheng.setTextInfo("");
                        getBinding().fetKzrShuoming.setTextInfo("");
                    } else if (data != null) {
                        getBinding().fetKzrXingming.setTextInfo(data.getActualController());
                        getBinding().fetKzrShenfenzheng.setTextInfo(data.getActualControllerId());
                        getBinding().fetKzrShuoming.setTextInfo(data.getActualControllerReason());
                    }
                }
            }
        });

        getBinding().includeShouyiren.ivShouyiTip.setOnClickListener(this);
        getBinding().includeKongzhiren.ivKongzhiTip.setOnClickListener(this);
        // The listeners are registered before these setChecked calls so that a change of checked
        // button reaches them; setData runs last and leaves the fields of a self person as the
        // listener filled them.
        if (isBeneficiaryMyself()) {
            getBinding().includeShouyiren.rbShouyiBenren.setChecked(true);
        } else {
            getBinding().includeShouyiren.rbShouyiTaren.setChecked(true);
        }
        if (isControllerMyself()) {
            getBinding().includeKongzhiren.rbKongzhiBenren.setChecked(true);
        } else {
            getBinding().includeKongzhiren.rbKongzhiTaren.setChecked(true);
        }
        if (data != null) {
            setData(data);
        }

    }

    /**
     * Copies the stored values into the fields, the beneficiary's and controller's only when that
     * person is someone else; industryValue takes the work code so that an unchanged occupation
     * is resent with its code.
     */
    private void setData(AccountDetailBean.DataBean data) {
        getBinding().fetZhuzhi.setTextInfo(data.getAddress());
        getBinding().ftvZhiye.setTextInfo(data.getIndustryName());
        if (!isBeneficiaryMyself()) {
            getBinding().fetSyrXingming.setTextInfo(data.getActualBeneficiary());
            getBinding().fetSyrShenfenzheng.setTextInfo(data.getActualBeneficiaryId());
            getBinding().fetSyrShuoming.setTextInfo(data.getActualBeneficiaryReason());
        }
        if (!isControllerMyself()) {
            getBinding().fetKzrXingming.setTextInfo(data.getActualController());
            getBinding().fetKzrShenfenzheng.setTextInfo(data.getActualControllerId());
            getBinding().fetKzrShuoming.setTextInfo(data.getActualControllerReason());
        }
        industryValue = data.getWorkCode();
    }

    /**
     * Dispatches on view id: the occupation row is matched against the binding's id, and the two
     * tip icons against R.id constants.
     */
    public void click(View view) {
        if (view.getId() == getBinding().ftvZhiye.getId()) {
            CareerPopupWindow careerPopupWindow = new CareerPopupWindow((Activity)getContext());
            // The picker callback updates both the shown name and industryValue; its parameter
            // named data shadows the field.
            careerPopupWindow.showCareer(new CareerPopupWindow.OnCompleteListener() {
                @Override
                public void onComplete(IndustryListBean.DataBean.ResultsBean data) {
                    getBinding().ftvZhiye.setTextInfo(data.getIndustryName());
                    industryValue = data.getIndustryValue();
                }

            });
        } else if (view.getId() == R.id.iv_shouyi_tip) {
            // Shows the explanatory text for the beneficiary tip with a single dismiss button; the
            // controller tip below does the same with its own string.
            new TipDialog(getContext(),
                UIUtils.getResources().getString(R.string.shijishouyiren), "我知道了").show();
        } else if (view.getId() == R.id.iv_kongzhi_tip) {
            new TipDialog(getContext(), UIUtils.getResources().getString(R.string.shijikongzhiren), "我知道了").show();
        }
    }

    /**
     * Returns without sending when saveIntercept reports a problem; the toast explaining why has
     * already been shown.
     */
    public void saveUserInfo() {
        if (saveIntercept()) {
            return;
        }

        // Params are read from the current field text, not from data, so the self-selection fills
        // made in init are what gets sent.
        OpenAccountParams params = new OpenAccountParams();
        params.address = getBinding().fetZhuzhi.getTextInfo();
        params.workCode = industryValue;
        params.actualBeneficiary = getBinding().fetSyrXingming.getTextInfo();
        params.actualBeneficiaryId = getBinding().fetSyrShenfenzheng.getTextInfo();
        params.actualBeneficiaryDetail = getBinding().fetSyrShuoming.getTextInfo();
        params.actualController = getBinding().fetKzrXingming.getTextInfo();
        params.actualControllerId = getBinding().fetKzrShenfenzheng.getTextInfo();
        params.actualControllerDetail = getBinding().fetKzrShuoming.getTextInfo();

        // The dialog is shown before the request and passed to BaseCallback along with the
        // context.
        loadingDialog.show(getContext());
        new OpenAccountSupplementModel().modifyHundsunUserInfo(params, new BaseCallback<String>(getContext(), loadingDialog) {
            @Override
            protected void success(String result) {
                // On success, shows a toast and finishes the activity, ending the screen.
                ToastUtils.show("修改信息成功");
                ((Activity)getContext()).finish();
            }
        });
    }

    /**
     * 点击保存拦截
     */
    private boolean saveIntercept() {
        // The null check comes first because isSame and the field checks both dereference data.
        // Returning true blocks the save.
        if (data == null) {
            ToastUtils.show("未获取到用户数据，请重新进入此界面");
            return true;
        }

        if (isSame()) {
            ToastUtils.show("未做任何有效的修改");
            return true;
        }
        return modifyIntecept();
    }

    /**
     * True only when every field matches its stored value under isEqual, the occupation by both
     * its shown name and its code.
     */
    private boolean isSame() {
        return (isEqual(getBinding().fetZhuzhi.getTextInfo(), data.getAddress()) &&
            isEqual(industryValue, data.getWorkCode()) &&
            isEqual(getBinding().ftvZhiye.getTextInfo(), data.getIndustryName()) &&
            isEqual(getBinding().fetSyrXingming.getTextInfo(), data.getActualBeneficiary()) &&
            isEqual(getBinding().fetSyrShenfenzheng.getTextInfo(), data.getActualBeneficiaryId()) &&
            isEqual(getBinding().fetSyrShuoming.getTextInfo(), data.getActualBeneficiaryReason()) &&
            isEqual(getBinding().fetKzrXingming.getTextInfo(), data.getActualController()) &&
            isEqual(getBinding().fetKzrShenfenzheng.getTextInfo(), data.getActualControllerId())
            && isEqual(getBinding().fetKzrShuoming.getTextInfo(), data.getActualControllerReason()));
    }

    /**
     * 受益人是否是本人
     */
    private boolean isBeneficiaryMyself() {
        // A missing record or a missing beneficiary ID counts as self. Otherwise the result is
        // self only when the beneficiary ID equals idno exactly, e.g. "A" and "A" gives true,
        // while "A" and "a" gives false.
        if (data == null) {
            return true;
        }
        if (data.getActualBeneficiaryId() == null
            || data.getActualBeneficiaryId().equals(data.getIdno())) {
            return true;
        }
        return false;
    }

    /**
     * 控制人是否是本人
     */
    private boolean isControllerMyself() {
        // Same rule as isBeneficiaryMyself, applied to the controller ID.
        if (data == null) {
            return true;
        }
        if (data.getActualControllerId() == null
            || data.getActualControllerId().equals(data.getIdno())) {
            return true;
        }
        return false;
    }

    /**
     * 自定义equal
     */
    public boolean isEqual(String s1, String s2) {
        // Treats null and "" as equal, so an empty field matches a null stored value, e.g.
        // isEqual(null, "") is true. Any other pair falls through to s1.equals(s2).
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return true;
        }
        return s1.equals(s2);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast; true means
     * block. Names must be at least 2 characters, and an ID must be exactly 18 characters after
     * TextViewUtils.removeSpace.
     */
    private boolean modifyIntecept() {

        if (TextUtils.isEmpty(getBinding().fetZhuzhi.getTextInfo())) {
            ToastUtils.show("请填写详细家庭住址");
            return true;
        }

        if (TextUtils.isEmpty(getBinding().ftvZhiye.getTextInfo())) {
            ToastUtils.show("请选择职业");
            return true;
        }

        if (TextUtils.isEmpty(getBinding().fetSyrXingming.getTextInfo())) {
            ToastUtils.show("请输入受益人姓名");
            return true;
        } else if (getBinding().fetSyrXingming.getTextInfo().length() < 2) {
            ToastUtils.show("受益人姓名错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(getBinding().fetSyrShenfenzheng.getTextInfo())) {
            ToastUtils.show("请输入受益人身份证号");
            return true;
        } else if (TextViewUtils.removeSpace(getBinding().fetSyrShenfenzheng.getTextInfo()).length() != 18) {
            ToastUtils.show("受益人身份证号错误，请重新输入");
            return true;
        }

        // The beneficiary note is required only when another person is checked; for self it may
        // stay empty.
        if (getBinding().includeShouyiren.rbShouyiTaren.isChecked() &&
            TextUtils.isEmpty(getBinding().fetSyrShuoming.getTextInfo())) {
            ToastUtils.show("请填写受益人说明");
            return true;
        }

        if (TextUtils.isEmpty(getBinding().fetKzrXingming.getTextInfo())) {
            ToastUtils.show("请输入控制人姓名");
            return true;
        } else if (getBinding().fetKzrXingming.getTextInfo().length() < 2) {
            ToastUtils.show("控制人姓名错误，请重新输入");
            return true;
        }

        if (TextUtils.isEmpty(getBinding().fetKzrShenfenzheng.getTextInfo())) {
            ToastUtils.show("请输入控制人身份证号");
            return true;
        } else if (TextViewUtils.removeSpace(getBinding().fetKzrShenfenzheng.getTextInfo()).length() != 18) {
            ToastUtils.show("控制人身份证号错误，请重新输入");
            return true;
        }

        // The controller note follows the same rule, required only when another person is checked.
        if (getBinding().includeKongzhiren.rbKongzhiTaren.isChecked() &&
            TextUtils.isEmpty(getBinding().fetKzrShuoming.getTextInfo())) {
            ToastUtils.show("请填写控制人说明");
            return true;
        }

        return false;
    }

    /**
     * 修改信息中的返回拦截
     */
    @Override
    public boolean onBackPressed() {
        // Intercepts back only when data is present and some field differs from the stored record.
        // Returning true consumes the press; the dialog's confirm finishes the activity and cancel
        // just dismisses it.
        if (data != null && !isSame()) {//此界面为修改信息
            CommonDialog commonDialog = new CommonDialog(getContext(), "温馨提示", "\n放弃修改");
            commonDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
                @Override
                public void doConfirm() {
                    ((Activity)getContext()).finish();
                }

                @Override
                public void doCancel() {
                    commonDialog.dismiss();
                }
            });
            // Sets the labels of the dialog's two buttons.
            commonDialog.setButtonText("取消", "确定");
            commonDialog.setContentGravity(Gravity.CENTER);
            commonDialog.show();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Forwards to click so that the tip icons registered in init share one dispatch with the
     * layout's click handler.
     */
    @Override
    public void onClick(View view) {
        click(view);
    }
}
