/*
 * Final reset screen: its button signs the user out, sends a logout request, opens login and
 * closes every activity in ActivityContainer. Local state is cleared in logout() before the
 * request is sent, so the sign-out happens on the device even if the request fails. The response
 * only sets the safe-exit flag again.
 */
package com.cyroza.fund.android.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.LogoutBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码重置三
 */
public class ResetLoginPasswordThreeActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout ll_back;
    private TextView tv_title;
    private Button bt_return_login;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_reset_login_password_three);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        bt_return_login = (Button) findViewById(R.id.bt_return_login);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("密码重置");
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);//白色状态栏
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        bt_return_login.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back finishes only this screen; earlier reset steps stay on the stack.
        if (id == R.id.ll_back) {//返回
            finish();
        } else if (id == R.id.bt_return_login) {//返回并登录
            // Order matters. This screen registers itself so finishAllActivity also closes it, and
            // login is opened and isToMeFragment set before everything is finished.
            ActivityContainer.getInstance().addActivity(this);
            LoginProxy.getInstance().showLogin(this);
            ApplicationInstaller.isToMeFragment = true;
            logout();
            // Closes every registered activity, including step one, which registered itself when
            // its code check succeeded.
            ActivityContainer.getInstance().finishAllActivity();
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The server logout is built first, while the session key is still held; the user then
        // counts as logged out locally whatever the request returns.
        doPostLogout();
        ApplicationInstaller.logOut();//清空跟用户相关的数据
        ApplicationInstaller.setHangSengLogin("0");//注销恒生
        ApplicationInstaller.setPassportLogiin("0");
        ApplicationInstaller.mCustomerId = "";
        ApplicationInstaller.isSafeExit = true;
        // The flag is kept in memory and through SPUtils, and the message-read flag is removed.
        SPUtils.putBoolean(this, "isSafeExit", true);
        SPUtils.removeSomeOne(this, "Message_read_flag");//清除消息读取的标记
    }

    /**
     * 向服务器发送退出登录请求
     */
    private void doPostLogout() {
        // Carries only the fixed Constants fields and the session key, with no user data.
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumP004));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
               // Success sets the safe-exit flags again. Other codes and parse errors are ignored
               // with no message.
               LogUtils.i(TAG, "退出登录请求结果-->" + response);
                try {
                    LogoutBean logoutBean = new Gson().fromJson(response, LogoutBean.class);
                    if (logoutBean != null) {
                        if ("ETS-5BP0000".equals(logoutBean.getResults().getCode())) {//成功
                            ApplicationInstaller.isSafeExit=true;
                            SPUtils.putBoolean(ResetLoginPasswordThreeActivity.this,"isSafeExit",true);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                // Only a transport failure shows a toast.
                ToastUtils.show(ResetLoginPasswordThreeActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }
}
