/*
 * Runs the second step of changing the login password: it sets the new password and then signs the
 * user out. The previous step passes the old password in the "oldPassword" extra, and initData
 * reads it. The new-password field uses the same letters-and-digits filter and show/hide toggle as
 * step one. On confirm, the trimmed input must match Constants.PASSWORD_REGEX before the old and
 * new passwords are encrypted and posted. A success code opens a dialog that cannot be dismissed
 * by cancelling, and confirming it starts a logout request to Urls.HOST_HS. It then clears the
 * passport flag, shows the login screen and finishes every activity registered in
 * ActivityContainer.
 */
package com.cyroza.fund.android.activity.me;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.LoginBindBean;
import com.cyroza.fund.android.bean.LogoutBean;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.ChangePasswordSuccessDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置新密码
 */
public class ModifyLoginPasswordTwoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_title;
    /**
     * Comes only from the intent extra. If the extra is missing, this stays null, and that null is
     * what doPostModifyPwd passes to EncodeForAPP.encrypt.
     */
    private String oldPassword;
    private String newPassword;
    private Button btn_ok;
    private EditText et_new_loginpassword;
    private CheckBox cb_new_loginpassword;
    private OkHttpHelper.ResultCallback<String> mCallbackModifyPwd;
    private ArrayList<OkHttpHelper.Param> PostModifyPwd;
    /**
     * These two fields are never assigned in this class; the logout request builds its parameters
     * and callback as local variables instead.
     */
    private ArrayList<OkHttpHelper.Param> mParamsNP005;
    private OkHttpHelper.ResultCallback<String> mCallbackNP005;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_modify_loginpassword_two);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_title.setText("设置新密码");
        et_new_loginpassword = (EditText) findViewById(R.id.et_new_loginpassword);
        cb_new_loginpassword = (CheckBox) findViewById(R.id.cb_new_loginpassword);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        // Must run before the confirm button can trigger doPostModifyPwd, because the request
        // encrypts this value.
        oldPassword = getIntent().getStringExtra("oldPassword");
        // Registering here lets finishAllActivity in the success dialog close this screen together
        // with step one.
        ActivityContainer.getInstance().addActivity(this);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        cb_new_loginpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChoice) {
                if (isChoice) {//选中，显示密码
                    //输入框为数字和字母组合的类型 EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD 0x00000090
                    et_new_loginpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_NUMBER_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if(!TextUtils.isEmpty(et_new_loginpassword.getText().toString().trim())){
                        et_new_loginpassword.setSelection(et_new_loginpassword.getText().toString().trim().length());
                    }
                } else {//否则隐藏密码 EditorInfo.TYPE_TEXT_VARIATION_PASSWORD 0x00000080
                    et_new_loginpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if(!TextUtils.isEmpty(et_new_loginpassword.getText().toString().trim())){
                        et_new_loginpassword.setSelection(et_new_loginpassword.getText().toString().trim().length());
                    }
                }
            }
        });

        et_new_loginpassword.addTextChangedListener(new TextWatcher() {
            /**
             *文本改变之前执行的方法
             *@parm CharSequence sequence 改变前的字符（char sequence）串
             *@parm start 可变字符串中改变的位置
             *@parm count 将被新字符替换的字符数
             *@parm after 改变后的字符数
             */
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            /**
             *当改变发生时，此方法一直被调用
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Removes spaces the same way step one does. For example, "x y" becomes "xy", and
                // the caret goes back to the start index of the change.
                if(charSequence.toString().contains(" ")){
                    String[] parts = charSequence.toString().split(" ");
                    String joined = "";
                    for(int i = 0;i < parts.length;i ++){
                        joined += parts[i];
                    }
                    et_new_loginpassword.setText(joined);
                    et_new_loginpassword.setSelection(start);
                }
            }

            /**
             *文本改变之后执行的操作
             */
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                String allowedChars = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
                // Every character is tested and the first one not allowed is removed. For example,
                // "pa#ss" becomes "pass", and the edit calls this watcher again, so the rest of
                // the text is tested in turn.
                for (int k = 0; k < text.length(); k++) {
                    if (allowedChars.indexOf(text.charAt(k)) == -1) {
                        editable.delete(k, k + 1);
                        break;
                    }
                }
                //判断是否输入为中文
                Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
                // If any character in the range is found anywhere in the text, that character is
                // removed.
                Matcher mat = pat.matcher(editable);
                if(editable.length() > 0){
                    int i = editable.length() - 1;
                    if (mat.find()) {
                        editable.delete(mat.start(), mat.end());
                    }
                }
                et_new_loginpassword.setSelection(et_new_loginpassword.getText().toString().trim().length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            this.finish();
        } else if (id == R.id.btn_ok) {
            // Trimmed before the empty check, so a field holding only spaces gives "" and shows
            // the empty-password toast.
            newPassword = et_new_loginpassword.getText().toString().trim();
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if ("".equals(newPassword)) {
                ToastUtils.show(ModifyLoginPasswordTwoActivity.this, "登录密码不能为空");
            } else {
                // Reads and trims the field again instead of using newPassword, so both checks see
                // the same value. The rule itself lives in Constants.PASSWORD_REGEX.
                if (!Pattern.matches(Constants.PASSWORD_REGEX, et_new_loginpassword.getText().toString().trim())) {
                    ToastUtils.show(ModifyLoginPasswordTwoActivity.this, "密码格式不正确");
                } else {
                    doPostModifyPwd();
                }

            }
        }
    }

    private void doPostModifyPwd() {
        PostModifyPwd = new ArrayList<>();
        PostModifyPwd.add(new OkHttpHelper.Param("userId", SPUtils.getString(ModifyLoginPasswordTwoActivity.this, Constants.userId, "")));
        // Sends the old password that came from step one together with the new one, each encrypted
        // separately.
        PostModifyPwd.add(new OkHttpHelper.Param("oldPassword", EncodeForAPP.encrypt(oldPassword)));
        PostModifyPwd.add(new OkHttpHelper.Param("newPassword", EncodeForAPP.encrypt(newPassword)));
        PostModifyPwd.add(new OkHttpHelper.Param("userCenterId", SPUtils.getString(ModifyLoginPasswordTwoActivity.this, Constants.userCenterId, "")));
        PostModifyPwd.add(new OkHttpHelper.Param("encrypt","1"));

        mCallbackModifyPwd = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                //请求成功
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    LoginBindBean bindBean = gson.fromJson(response, LoginBindBean.class);
                    // Only this code leads to the forced sign-out dialog. Any other code shows the
                    // server's message and keeps the user on this screen, where the request can be
                    // sent again.
                    if (Constants.CODE0000.equals(bindBean.getCode())) {
                        showChangePasswordSuccessDialog();
                    } else {
                        ToastUtils.show(ModifyLoginPasswordTwoActivity.this, bindBean.getMsg());
                    }
                } catch (Exception e) {
                    // A parse failure, or a null result that makes getCode throw, shows the
                    // generic server-error toast and leaves the screen open.
                    ToastUtils.show(ModifyLoginPasswordTwoActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                //请求失败
                ToastUtils.show(ModifyLoginPasswordTwoActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fund-app.example/restful/user/userPasswordNewApi", mCallbackModifyPwd, PostModifyPwd);
    }

    private void showChangePasswordSuccessDialog() {
        // The last argument is false, and setCancelable(false) is called after show(). Together
        // these make doConfirm the only exit the dialog offers.
        final ChangePasswordSuccessDialog changePasswordSuccessDialog = new ChangePasswordSuccessDialog(ModifyLoginPasswordTwoActivity.this, "修改密码成功，请重新登录", "确定",false);
        changePasswordSuccessDialog.show();
        changePasswordSuccessDialog.setCancelable(false);
        changePasswordSuccessDialog.setClicklistener(new ChangePasswordSuccessDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The logout post is asynchronous and is not awaited. The steps below run at once,
                // so its callback arrives after these screens have been told to finish.
                doPostLogout();//退出恒生的登录状态
                // Clears the passport login flag right away, whatever the logout request later
                // returns.
                ApplicationInstaller.setPassportLogiin("0");
                changePasswordSuccessDialog.dismiss();
                LoginProxy.getInstance().showLogin(ModifyLoginPasswordTwoActivity.this);
                ModifyLoginPasswordTwoActivity.this.finish();
                // Closes every activity added through ActivityContainer, including step one and
                // this screen. The login screen was opened just before.
                ActivityContainer.getInstance().finishAllActivity();
            }

            @Override
            public void doCancle() {

            }
        });
    }

    /**
     * 退出恒生登录
     */
    private void doPostLogout() {
        // The safe-exit flag is set in memory and stored through SPUtils before the request is
        // sent, so it stays set even if the request fails.
        ApplicationInstaller.isSafeExit = true;
        SPUtils.putBoolean(ModifyLoginPasswordTwoActivity.this,"isSafeExit", true);
        LogUtils.i(TAG, "成功退出-->");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumP004));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The session key is sent only when this login flag equals "1"; otherwise the parameter is
        // an empty string.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey(): ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

        OkHttpHelper.ResultCallback mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                //请求成功
                LogUtils.i(TAG, "请求成功，退出登录-->" + response);
                try {
                    Gson gson = new Gson();
                    LogoutBean logoutBean = gson.fromJson(response, LogoutBean.class);
                    if (logoutBean != null) {
                        // If getResults() returns null, the call throws and the empty catch
                        // swallows it. Either way, the two calls after the try still clear the
                        // local login state.
                        if (Constants.ETS5BP0000.equals(logoutBean.getResults().getCode())) {//退出恒生登录成功
                            ApplicationInstaller.logOut();
                            ApplicationInstaller.setHangSengLogin("0");
                            ApplicationInstaller.isSafeExit = true;
                            SPUtils.putBoolean(ModifyLoginPasswordTwoActivity.this, "isSafeExit", true);
                            // On a confirmed logout, the stored "Message_read_flag" entry is also
                            // removed, along with the resets above.
                            SPUtils.removeSomeOne(ModifyLoginPasswordTwoActivity.this,"Message_read_flag");
                        }
                    }
                } catch (Exception e) {

                }
                //无论结果如何都清除本地登录状态
                ApplicationInstaller.logOut();
                ApplicationInstaller.setHangSengLogin("0");
            }

            @Override
            public void onFailure(Exception e) {
                //请求失败
                LogUtils.i(TAG, "请求失败-->");
                // On failure a toast is shown and the local login state is cleared as well.
                ToastUtils.show(ModifyLoginPasswordTwoActivity.this,Constants.NET_TIMEOUT);
                ApplicationInstaller.logOut();
                ApplicationInstaller.setHangSengLogin("0");
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, mCallback, params);
    }
}
