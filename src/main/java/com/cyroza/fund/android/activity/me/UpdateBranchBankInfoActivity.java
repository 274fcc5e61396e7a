/*
 * Lets the user change the bank branch on their fund account. Picking a province and city in an
 * ActionSheetDialog stores them in `province` and `city` and at once queries the branches for the
 * user's bank (function N016). A matching reply opens ChooseBankBranchActivity, and the branch the
 * user picks comes back through onActivityResult into et_branch_bank. Pressing OK runs submit,
 * which checks the network, repeat taps, the login flag and both fields, then opens a numeric
 * password pad. Finishing the password sends the branch name, trade account and password (function
 * B004), and a successful reply closes the screen.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.user.ChooseBankBranchActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.BankZ;
import com.cyroza.fund.android.bean.ResultB004;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.cyroza.fund.android.view.dialog.ActionSheetDialog;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：修改开户行支行信息
 */
public class UpdateBranchBankInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initData and shown by either request callback when the reply code is ETS2B300 or
     * ETS5BP9951. It is separate from `dialog`, which submit shows when the login flag is not "1".
     */
    private LoginAgainDialog loginDialog;
    private LinearLayout ll_back;
    private TextView tv_title;
    private RelativeLayout rl_select_province_city;
    private Button bt_ok;
    private EditText et_province_city;
    private EditText et_branch_bank;
    private String province;
    private String city;
    /**
     * Replaced by a new list on every successful branch query, so it holds only the latest reply;
     * the whole list is handed to the chooser as a Serializable extra.
     */
    private ArrayList<BankZ.ReturnListBean> bankBranchList = null;
    /**
     * Being static, these two values outlive this instance and are shared by every instance of the
     * activity; they are written only in onActivityResult.
     */
    private static String bankBranch_key;
    private static String bankBranch_name;
    /**
     * Passed to startActivityForResult and matched by the only case in onActivityResult's switch.
     */
    private final int requestCode_chooseBankBranchName = 1;
    /**
     * Rebuilt on every call to showPopEnterPassword, so each OK press gets a fresh pad and a fresh
     * input callback.
     */
    private PopEnterPassword popEnterPassword = null;
    private LoadingDialog loadingDialog;
    private LoginAgainDialog dialog;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.fund_activity_modify_branch_bank_info);
        loadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_ok = (Button) findViewById(R.id.bt_ok);

        tv_title.setText(getString(R.string.modify_account));

        rl_select_province_city = (RelativeLayout) findViewById(R.id.rl_select_province_city);
        et_province_city = (EditText) findViewById(R.id.et_province_city);
        et_branch_bank = (EditText) findViewById(R.id.et_branch_bank);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);

    }

    @Override
    protected void initData() {
        loginDialog = new LoginAgainDialog();
    }

    @Override
    protected void initListener() {
        // Uses views found in initView, so initView must have run before this is called.
        ll_back.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        rl_select_province_city.setOnClickListener(this);
    }

    /**
     * 功能描述：提交
     */
    private void submit() {
        // Checks run in a fixed order: network first, then repeat taps, then the login flag, then
        // the two fields. The first one that fails stops the submit.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
        } else {
            // A repeated tap returns with no toast, so the password pad is not opened twice.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // Only a flag of "1" leads on to field checks; any other value shows the re-login
            // dialog instead.
            if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                // The province and city field is checked before the branch field, so an empty form
                // shows only the province and city message.
                if (TextUtils.isEmpty(et_province_city.getText())) {
                    ToastUtils.show(getString(R.string.select_province_city), this);
                    return;
                }
                if (TextUtils.isEmpty(et_branch_bank.getText())) {
                    ToastUtils.show(getString(R.string.select_account), this);
                    return;
                }
                // No request is sent here; the B004 call starts only when the password pad reports
                // finished input.
                showPopEnterPassword();
            } else {
                dialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_ok) {
            submit();
        } else if (id == R.id.rl_select_province_city) {
            // The picker cannot be dismissed by touching outside it. Its callback both records the
            // choice and starts a branch query, so every new pick opens the chooser again.
            new ActionSheetDialog(UpdateBranchBankInfoActivity.this, new ActionSheetDialog.DialogListener() {
                @Override
                public void refreshActivity(String province_name, String city_name) {
                    province = province_name;
                    city = city_name;
                    // Shows both names joined by one space, e.g. province "A" and city "B" display
                    // as "A B". The separate fields keep the raw values for the query.
                    et_province_city.setText(province_name + " " + city_name);
                    getBankBranch();
                }
            }).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }

    /**
     * 方法作用：根据开户行和省市，查询支行名称
     */
    private void getBankBranch() {
        // Sends the province and city last chosen in the picker, together with the current user's
        // bank serial, to HOST_WD2. This is a different host from the B004 submit.
        LogUtils.i(TAG, getString(R.string.get_branch_bank));
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN016));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['bankNo']", ApplicationInstaller.getUser().getBankserial()));
        params.add(new OkHttpHelper.Param("fund['province']", province));
        params.add(new OkHttpHelper.Param("fund['city']", city));
        OkHttpHelper.ResultCallback<String> requestCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.get_barnch_bank_info_success) + response);
                bankBranchList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    BankZ bankZ = gson.fromJson(response, BankZ.class);
                    // Only this code opens the chooser. The two login codes show loginDialog, and
                    // any other code ends with no message at all.
                    if ("ETS-5BP0000".equals(bankZ.getCode())) {
                        bankBranchList.clear();
                        bankBranchList.addAll(bankZ.getReturnList());

                        Intent intent = new Intent(UpdateBranchBankInfoActivity.this, ChooseBankBranchActivity.class);
                        Bundle bundle = new Bundle();
                        // The chooser has to read the list under this same "BankBranch" key.
                        bundle.putSerializable("BankBranch", bankBranchList);
                        intent.putExtras(bundle);
                        // The picked branch comes back to onActivityResult under request code 1.
                        startActivityForResult(intent, requestCode_chooseBankBranchName);
                    } else if (Constants.ETS2B300.equals(bankZ.getCode())
                            || Constants.ETS5BP9951.equals(bankZ.getCode())) {
                        loginDialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, or a getter that throws while reading it,
                    // ends here with the server-error toast.
                    ToastUtils.show(UpdateBranchBankInfoActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                // Every transport failure is reported to the user as the timeout message, whatever
                // the cause.
                ToastUtils.show(UpdateBranchBankInfoActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD2, requestCallback, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned data carrying the two extras fills the field.
        // Only the displayed name is later sent as branchname in the B004 request.
        switch (requestCode) {
            case requestCode_chooseBankBranchName:
                if (data != null && !"".equals(data)) {
                    bankBranch_key = data.getExtras().getString("banknamebranch_key");
                    bankBranch_name = data.getExtras().getString("banknamebranch_value");
                    // This text is exactly what submit validates and what the B004 request sends.
                    et_branch_bank.setText(bankBranch_name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：自定义数字键盘，用于输入基金交易密码
     */
    private void showPopEnterPassword() {
        popEnterPassword = new PopEnterPassword(this, R.style.ActionSheetDialogStyle);
        popEnterPassword.show();
        // The callback receives the whole entered password as one string and builds the B004
        // request from it.
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(final String tradepassword) {
                popEnterPassword.dismiss();
                LogUtils.i(TAG, "开始请求,提交修改后的支行信息-->");
                List<OkHttpHelper.Param> list = new ArrayList<>();
                list.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
                list.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumB004));
                list.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
                list.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
                list.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
                list.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
                // When the login flag is not "1" an empty session key is sent. submit only reaches
                // this pad when the flag is "1".
                list.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin()
                        .equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
                list.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                list.add(new OkHttpHelper.Param("fund['version']", Constants.version));
                list.add(new OkHttpHelper.Param("fund['format']", Constants.format));
                list.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
                list.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                // The branch name is read from the field at the time input finishes, not from a
                // value stored earlier.
                list.add(new OkHttpHelper.Param("fund['branchname']", et_branch_bank.getText().toString()));
                list.add(new OkHttpHelper.Param("fund['tradeacco']", ApplicationInstaller.getUser().getTradeacco()));
                list.add(new OkHttpHelper.Param("fund['tradepassword']", tradepassword));
                OkHttpHelper.ResultCallback<String> requestCallback = new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The loading dialog is dismissed first on both callback paths, so it
                        // never stays on screen after a reply or a failure.
                        loadingDialog.dismiss();
                        try {
                            Gson gson = new Gson();
                            ResultB004 resultB004 = gson.fromJson(response, ResultB004.class);
                            // The code comes from the nested results object. Any code other than
                            // the success code and the two login codes shows the server's own
                            // message text.
                            if ("ETS-5BP0000".equals(resultB004.getResults().getCode())) {
                                ToastUtils.show(UpdateBranchBankInfoActivity.this, "修改成功!");
                                // Closing the activity returns the user to the screen that opened
                                // it.
                                finish();
                            } else if (Constants.ETS2B300.equals(resultB004.getResults().getCode())
                                    || Constants.ETS5BP9951.equals(resultB004.getResults().getCode())) {
                                loginDialog.show(getSupportFragmentManager(), TAG);
                            } else {
                                ToastUtils.show(UpdateBranchBankInfoActivity.this, resultB004.getResults().getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.show(UpdateBranchBankInfoActivity.this, Constants.NET_SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        loadingDialog.dismiss();
                        LogUtils.i(TAG, "请求失败-->");
                        ToastUtils.show(UpdateBranchBankInfoActivity.this, Constants.NET_TIMEOUT);
                    }
                };
                // The loading dialog is shown before the post is sent, so both callbacks always
                // have a dialog to dismiss.
                loadingDialog.show(getFragmentManager(), TAG);
                OkHttpHelper.post(Urls.HOST_HS, requestCallback, list);
            }
        });
    }
}
