/*
 * Runs the settings screen. At start it reads the app's version name and code and its
 * UMENG_CHANNEL meta-data, and shows the version name. Taps are routed in onClick, where personal
 * information, branch update and risk assessment require the login flag "1" and otherwise show the
 * OPENTOFUND toast. Checking the version posts the version code and channel and then either
 * reports the latest version or shows a VersionDialog. Logout, after confirmation, clears the
 * local login state, posts function P004 and closes the screen.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.LogoutBean;
import com.cyroza.fund.android.bean.UpdateBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.CustomDialog;
import com.cyroza.fund.android.view.dialog.VersionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：管理界面
 */
public class UserManagerActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private TextView tv_title;
    private Button bt_logout;
    private RelativeLayout rl_personal_information;
    private RelativeLayout rl_modify_information;
    private RelativeLayout rl_risk_assessment;
    private RelativeLayout rl_update_branch_info;
    private RelativeLayout rl_about_us;
    private TextView tv_version;
    /**
     * Filled in initData and sent as appChannel in the version check; it stays null if the package
     * lookup fails.
     */
    private String meta_data_value;
    private String currentVersionName;
    /**
     * Keeps 0 if the package lookup fails, in which case the version check sends "0".
     */
    private int currentVersionCode = 0;
    private TextView tv_check_version;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_user_manager);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_logout = (Button) findViewById(R.id.bt_logout);
        rl_personal_information = (RelativeLayout) findViewById(R.id.rl_personal_information);
        rl_modify_information = (RelativeLayout) findViewById(R.id.rl_modify_information);
        rl_risk_assessment = (RelativeLayout) findViewById(R.id.rl_risk_assessment);
        rl_update_branch_info = (RelativeLayout) findViewById(R.id.rl_update_branch_info);
        rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_check_version = (TextView) findViewById(R.id.tv_check_version);
        tv_title.setText(getString(R.string.settings));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        // Registers this screen with the shared ActivityContainer.
        ActivityContainer.getInstance().addActivity(this);
        PackageManager manager = this.getPackageManager();

        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            ApplicationInfo appInfo = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            meta_data_value = appInfo.metaData.getString("UMENG_CHANNEL");

            currentVersionName = info.versionName;
            currentVersionCode = info.versionCode;//版本号
            tv_version.setText(currentVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        bt_logout.setOnClickListener(this);
        rl_personal_information.setOnClickListener(this);
        rl_modify_information.setOnClickListener(this);
        rl_risk_assessment.setOnClickListener(this);
        rl_update_branch_info.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        tv_check_version.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_logout) {
            final CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle(getString(R.string.exit_sure));
            customDialog.setContent(getString(R.string.exit_msg));
            customDialog.setCancelButtonText(getString(R.string.think_again));
            customDialog.setOkButtonText(getString(R.string.sure));
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
            // The listener is attached after show(). Confirm dismisses the dialog before logging
            // out; cancel only dismisses it.
            customDialog.setClicklistener(new CustomDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    customDialog.dismiss();
                    logout();
                }

                @Override
                public void doCancel() {
                    customDialog.dismiss();
                    return;
                }
            });
        } else if (id == R.id.rl_personal_information) {
            // These three gated entries share one rule: flag "1" opens the screen, and any other
            // value shows the OPENTOFUND toast.
            if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                startActivity(new Intent(UserManagerActivity.this, PersonalInformationActivity.class));
            } else {
                ToastUtils.show(this, Constants.OPENTOFUND);
            }
        } else if (id == R.id.rl_modify_information) {
            // Modify information and About us open without checking the login flag.
            startActivity(new Intent(this, ModifyInformationActivity.class));
        } else if (id == R.id.rl_update_branch_info) {
            if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                startActivity(new Intent(this, UpdateBranchBankInfoActivity.class));
            } else {
                ToastUtils.show(this, Constants.OPENTOFUND);
            }
        } else if (id == R.id.rl_risk_assessment) {
            if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                startActivity(new Intent(this, RiskAssessmentReadyActivity.class));
            } else {
                ToastUtils.show(this, Constants.OPENTOFUND);
            }
        } else if (id == R.id.rl_about_us) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.tv_check_version) {
            OkHttpHelper.ResultCallback<String> mResultCallback = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    Log.i(TAG, "onSuccess: " + response);
                    final UpdateBean updateBean;
                    Gson gson = new Gson();
                    try {
                        updateBean = gson.fromJson(response, UpdateBean.class);
                        // The reply is read in two steps. With the success code, an isUpdate equal
                        // to does_not_update shows the latest-version toast, and any other value
                        // shows the dialog with the server's version name and text; both dialog
                        // buttons just dismiss it.
                        if (Constants.request_success.equals(updateBean.getCode())) {
                            if (updateBean != null && Constants.does_not_update.equals(updateBean.getData().getIsUpdate())) {
                                //最新版本
                                ToastUtils.show(UserManagerActivity.this,getString(R.string.latest_version));
                            }else {
                                //更新版本
                                final VersionDialog versionDialog = new VersionDialog(UserManagerActivity.this
                                        , updateBean.getData().getVersionName(), updateBean.getData().getVersionContent());
                                versionDialog.show();
                                versionDialog.setClicklistener(new VersionDialog.OnClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        versionDialog.dismiss();
                                    }

                                    @Override
                                    public void doCancel() {
                                        versionDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            // A non-success code shows the server's own message.
                            ToastUtils.show(UserManagerActivity.this, updateBean.getMsg());
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed to the log, with nothing shown to the
                        // user.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            };
            List<OkHttpHelper.Param> params = new ArrayList<>();
            params.add(new OkHttpHelper.Param("hpcversion", Constants.HPCVERSION));
            params.add(new OkHttpHelper.Param("hpcaccessid", Constants.HPCACCESSID));
            params.add(new OkHttpHelper.Param("hpcchannel", Constants.HPCCHANNEL));
            // This request uses the original timestamp form, unlike the fund requests, which call
            // getTimesTamp.
            params.add(new OkHttpHelper.Param("hpctimestamp", APPVerificationUtils.getOriginalTimesTamp()));
            params.add(new OkHttpHelper.Param("hpcsignmode", Constants.signmode));
            params.add(new OkHttpHelper.Param("hpcsignmsg", Constants.signmsg));
            params.add(new OkHttpHelper.Param("hpcfunction", ""));
            params.add(new OkHttpHelper.Param("hpcsessionkey", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
            params.add(new OkHttpHelper.Param("phoneType", Constants.PHONETYPE));
            params.add(new OkHttpHelper.Param("appChannel", meta_data_value));
            // The version code is sent as a decimal string, e.g. code 12 becomes "12".
            params.add(new OkHttpHelper.Param("versionCode" , currentVersionCode+""));
            OkHttpHelper.post("https://m.appserver.example/m/v1/app/system/appVersionApi", mResultCallback, params);
        }
    }

    /**
     * 方法说明：退出登录
     * 参数：无
     * 返回：无
     */
    private void logout() {
        // The logout request is built first, while the session key is still there; finish() runs
        // right after it is sent, without waiting for its reply.
        doPostLogout();
        ApplicationInstaller.logOut();
        ApplicationInstaller.setHangSengLogin("0");
        ApplicationInstaller.setPassportLogiin("0");
        ApplicationInstaller.mCustomerId = "";

        ApplicationInstaller.isSafeExit = true;
        // Stores the flag under the "isSafeExit" key as well as in the static field, so both hold
        // true.
        SPUtils.putBoolean(UserManagerActivity.this, "isSafeExit", true);
        SPUtils.removeSomeOne(UserManagerActivity.this, "Message_read_flag");        //退出登陆清除sp中记录的消息是否全部已读标识
        finish();
    }

    /**
     * 功能描述：   退出登陆
     */
    private void doPostLogout() {
        // Posts function P004 to HOST_HS, with parameters filled by HttpParamsUtil. A reply with
        // the success code sets isSafeExit again, which logout has already done.
        LogUtils.i(TAG, getString(R.string.begin_request));
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        OkHttpHelper.ResultCallback<String> requestCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.request_success_logot) + response);
                try {
                    Gson gson = new Gson();
                    LogoutBean logoutBean = gson.fromJson(response, LogoutBean.class);
                    // Parse errors are swallowed, so a malformed reply changes nothing.
                    if (logoutBean != null) {
                        if ("ETS-5BP0000".equals(logoutBean.getResults().getCode())) {
                            ApplicationInstaller.isSafeExit = true;
                            SPUtils.putBoolean(UserManagerActivity.this, "isSafeExit", true);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                // This toast may appear after the screen has closed, because logout calls finish()
                // right after sending.
                ToastUtils.show(UserManagerActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, requestCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumP004, params));
    }

    @Override
    protected void onResume() {
        // Nothing beyond the superclass runs on resume.
        super.onResume();

    }
}
