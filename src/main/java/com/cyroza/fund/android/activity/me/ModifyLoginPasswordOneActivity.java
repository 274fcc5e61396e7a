/*
 * Runs the first step of changing the login password, where the user proves they know the current
 * one. Typing in the password field is filtered so only ASCII letters and digits remain, and a
 * checkbox switches the field between masked and visible text. On confirm, the trimmed input is
 * encrypted with EncodeForAPP and posted together with the userId and userCenterId read from
 * SPUtils. A success code opens ModifyLoginPasswordTwoActivity and hands it the plain old
 * password. The activity adds itself to ActivityContainer so that a later finishAllActivity call
 * can close it.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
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
import com.cyroza.fund.android.bean.LoginBindBean;
import com.cyroza.fund.android.net.HttpHeaderUtil.EncodeForAPP;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证原密码
 */
public class ModifyLoginPasswordOneActivity extends BaseActivity  implements View.OnClickListener  {

    private LinearLayout ll_back;
    private TextView tv_title;
    /**
     * Holds the trimmed input taken in onClick. The success callback reads it again, so it must
     * not change between the post and the response.
     */
    private String oldPassword;
    private EditText et_old_loginpassword;
    private CheckBox cb_old_loginpassword;
    /**
     * A new list is built on every confirm, so parameters from an earlier attempt never carry
     * over.
     */
    private ArrayList<OkHttpHelper.Param> PostVerifyOldPwd;
    private OkHttpHelper.ResultCallback<String> mCallbackVerifyOldPwd;
    private Button btn_ok;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_modify_loginpassword_one);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_title.setText("验证原密码");
        et_old_loginpassword = (EditText) findViewById(R.id.et_old_loginpassword);
        cb_old_loginpassword = (CheckBox) findViewById(R.id.cb_old_loginpassword);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        ActivityContainer.getInstance().addActivity(this);
    }

    @Override
    protected void initListener() {

        ll_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // Both branches end the same way: the caret goes after the trimmed text, and a blank field
        // is skipped. This keeps the cursor at the end instead of wherever the input type change
        // leaves it.
        cb_old_loginpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChoice) {
                if (isChoice) {//选中，显示密码
                    //输入框为数字和字母组合的类型 EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD 0x00000090
                    et_old_loginpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_NUMBER_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if(!TextUtils.isEmpty(et_old_loginpassword.getText().toString().trim())){
                        et_old_loginpassword.setSelection(et_old_loginpassword.getText().toString().trim().length());
                    }
                } else {//否则隐藏密码 EditorInfo.TYPE_TEXT_VARIATION_PASSWORD 0x00000080
                    et_old_loginpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if(!TextUtils.isEmpty(et_old_loginpassword.getText().toString().trim())){
                        et_old_loginpassword.setSelection(et_old_loginpassword.getText().toString().trim().length());
                    }
                }
            }
        });

        et_old_loginpassword.addTextChangedListener(new TextWatcher() {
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
                // Removes every space by splitting on it and joining the parts. For example, "ab
                // c" becomes ["ab","c"] and then "abc", while "ab " becomes ["ab"] and then "ab".
                if(charSequence.toString().contains(" ")){
                    String[] parts = charSequence.toString().split(" ");
                    String joined = "";
                    for(int i = 0;i < parts.length;i ++){
                        joined += parts[i];
                    }
                    et_old_loginpassword.setText(joined);
                    // Puts the caret back at the index where this change started, which is
                    // measured in the text before the spaces were removed.
                    et_old_loginpassword.setSelection(start);
                }
            }

            /**
             *文本改变之后执行的操作
             */
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                String allowedChars = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
                // Checks every character against the allowed letters and digits and removes the
                // first one that is not allowed. For example, "a!bc" loses its "!" and becomes
                // "abc". Changing the Editable here calls the watcher again, so the check runs
                // once more on the shorter text.
                for (int k = 0; k < text.length(); k++) {
                    if (allowedChars.indexOf(text.charAt(k)) == -1) {
                        editable.delete(k, k + 1);
                        break;
                    }
                }
                //判断是否输入为中文
                Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
                // find() searches the whole text for any character in the range. When one is
                // found, the code deletes that character.
                Matcher mat = pat.matcher(editable);
                if(editable.length() > 0){
                    int i = editable.length() - 1;
                    if (mat.find()) {
                        editable.delete(mat.start(), mat.end());
                    }
                }
                et_old_loginpassword.setSelection(et_old_loginpassword.getText().toString().trim().length());
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            this.finish();
        } else if (id == R.id.btn_ok) {
            // The input is read and trimmed before the double-click check, so the field value is
            // taken even for a tap that gets dropped.
            oldPassword = et_old_loginpassword.getText().toString().trim();
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // The check runs after trimming, so an input of only spaces, such as "   ", also
            // counts as empty and shows the toast.
            if ("".equals(oldPassword)) {
                ToastUtils.show(ModifyLoginPasswordOneActivity.this, "原登录密码不能为空！");
            } else {
                doPostVerifyOldPwd();
            }
        }
    }

    private void doPostVerifyOldPwd() {
        PostVerifyOldPwd = new ArrayList<>();
        PostVerifyOldPwd.add(new OkHttpHelper.Param("userId", SPUtils.getString(ModifyLoginPasswordOneActivity.this, Constants.userId, "")));
        // Only the encrypted form of the password goes into the request; the plain value stays in
        // oldPassword.
        PostVerifyOldPwd.add(new OkHttpHelper.Param("password", EncodeForAPP.encrypt(oldPassword)));
        PostVerifyOldPwd.add(new OkHttpHelper.Param("userCenterId", SPUtils.getString(ModifyLoginPasswordOneActivity.this, Constants.userCenterId, "")));
        PostVerifyOldPwd.add(new OkHttpHelper.Param("encrypt","1"));

        mCallbackVerifyOldPwd = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                //请求成功
                LogUtils.i(TAG, response);
                Gson gson = new Gson();
                try {
                    LoginBindBean bindBean = gson.fromJson(response, LoginBindBean.class);
                    // Only Constants.CODE0000 moves on to step two. Any other code shows the
                    // server's own message and leaves the user on this screen to try again.
                    if (Constants.CODE0000.equals(bindBean.getCode())) {
                        Intent intent = new Intent(ModifyLoginPasswordOneActivity.this, ModifyLoginPasswordTwoActivity.class);
                        // Passes the plain, unencrypted password, because step two encrypts it
                        // itself when building its own request.
                        intent.putExtra("oldPassword", oldPassword);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(ModifyLoginPasswordOneActivity.this, bindBean.getMsg());
                    }
                } catch (Exception e) {
                    // A response that Gson cannot parse, or that parses to null so that getCode
                    // throws, ends up here with a generic server-error toast.
                    ToastUtils.show(ModifyLoginPasswordOneActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            // Network failures of any kind are reported to the user with the timeout message.
            @Override
            public void onFailure(Exception e) {
                //请求失败
                ToastUtils.show(ModifyLoginPasswordOneActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fund-app.example/restful/user/userPasswordValidateApi", mCallbackVerifyOldPwd, PostVerifyOldPwd);
    }

}
