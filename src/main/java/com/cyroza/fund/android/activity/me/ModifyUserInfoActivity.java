/*
 * Lets the user pick a profession, a sex and an investment experience, each in its own picker
 * activity started for a result, and then submits the picks through function C011.
 * onActivityResult stores each returned key and value pair in static fields and shows the value in
 * the matching row. check reads those rows to decide whether everything has been chosen before
 * doPost sends the keys. On a success code, the display values are copied onto the cached user
 * from ApplicationInstaller.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ModifyPassword;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_title;
    private LinearLayout ll_choose_profession;    //职业选择
    private TextView tv_choose_profession;
    private LinearLayout ll_choose_sex;           //性别选择
    private TextView tv_choose_sex;
    private LinearLayout ll_choose_investlive;    //投资经验选择
    private TextView tv_choose_investlive;
    /**
     * These are static, so the choices are shared by every instance of this activity and stay
     * until they are overwritten. The key is sent to the server, and the value is displayed and
     * stored on the user.
     */
    private static String profession_key, profession_value;      //职业信息
    private static String sex_key, sex_value;                    //性别信息
    private static String investlive_key, investlive_value;      //投资经验信息
    private Button bt_finish;
    /**
     * The three request codes tell onActivityResult which picker answered, so each must be
     * distinct.
     */
    private static final int requestCode_chooseProfession = 0;
    private static final int requestCode_chooseSex = 1;
    private static final int requestCode_chooseInvestlive = 2;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_modify_userinfo);
        bt_finish = (Button) findViewById(R.id.bt_finish);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_choose_profession = (LinearLayout) findViewById(R.id.ll_choose_profession);
        ll_choose_sex = (LinearLayout) findViewById(R.id.ll_choose_sex);
        ll_choose_investlive = (LinearLayout) findViewById(R.id.ll_choose_investlive);
        tv_choose_profession = (TextView) findViewById(R.id.tv_choose_profession);
        tv_choose_sex = (TextView) findViewById(R.id.tv_choose_sex);
        tv_choose_investlive = (TextView) findViewById(R.id.tv_choose_investlive);
        tv_title.setText("修改个人信息");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        ll_choose_profession.setOnClickListener(this);
        ll_choose_sex.setOnClickListener(this);
        ll_choose_investlive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_finish) {
            check();

        } else if (id == R.id.ll_choose_profession) {
            // Each row opens its own picker for a result, and the answer comes back in
            // onActivityResult under the matching request code.
            Intent profession = new Intent(ModifyUserInfoActivity.this, ChooseProfessionActivity.class);
            startActivityForResult(profession, requestCode_chooseProfession);
        } else if (id == R.id.ll_choose_sex) {
            Intent sex = new Intent(ModifyUserInfoActivity.this, ChooseSexActivity.class);
            startActivityForResult(sex, requestCode_chooseSex);
        } else if (id == R.id.ll_choose_investlive) {
            Intent investlive = new Intent(ModifyUserInfoActivity.this, ChooseInvestliveActivity.class);
            startActivityForResult(investlive, requestCode_chooseInvestlive);
        }
    }

    /**
     * Validation goes by the displayed text. Profession and sex count as unselected while their
     * rows still show the prompt text, and investment experience only while its row is empty. The
     * first missing item is toasted and nothing is sent.
     */
    private void check() {
        if ("请选择职业".equals(tv_choose_profession.getText().toString().trim())) {
            ToastUtils.show("请选择职业", ModifyUserInfoActivity.this);
        } else if ("请选择性别".equals(tv_choose_sex.getText().toString().trim())) {
            ToastUtils.show("请选择性别", ModifyUserInfoActivity.this);
        } else if (TextUtils.isEmpty(tv_choose_investlive.getText().toString().trim())) {
            ToastUtils.show("请选择投资经验", ModifyUserInfoActivity.this);
        } else {

            doPost();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not examined, so any returned Intent is read. A null Intent, as from a
        // picker finished without a result, returns early and keeps the earlier choice.
        switch (requestCode) {
            case requestCode_chooseProfession:
                if (data == null || "".equals(data)) {
                    return;
                } else {
                    // A key absent from the extras yields null for that field.
                    profession_key = data.getExtras().getString("profession_key");
                    profession_value = data.getExtras().getString("profession_value");
                    tv_choose_profession.setText(profession_value);
                }
                break;
            case requestCode_chooseSex:
                if (data == null || "".equals(data)) {
                    return;
                } else {
                    sex_key = data.getExtras().getString("sex_key");
                    sex_value = data.getExtras().getString("sex_value");
                    tv_choose_sex.setText(sex_value);
                }
                break;
            case requestCode_chooseInvestlive:
                if (data == null || "".equals(data)) {
                    return;
                } else {
                    investlive_key = data.getExtras().getString("investlive_key");
                    investlive_value = data.getExtras().getString("investlive_value");
                    tv_choose_investlive.setText(investlive_value);
                }
                break;
        }
    }

    private void doPost() {
        LogUtils.i(TAG, "开始请求-->");
        List<OkHttpHelper.Param> param = new ArrayList<OkHttpHelper.Param>();
        // This screen builds the full common parameter set by hand: fixed Constants for merid,
        // function C011, channel, usertype, signmode, signmsg, version, format and custtrust, plus
        // a fresh timestamp.
        param.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        param.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumC011));
        param.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        param.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        param.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        param.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The session key is sent only when the login flag from ApplicationInstaller equals "1";
        // otherwise an empty string is sent.
        param.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        param.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        param.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        param.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        param.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        // The picker keys are sent, not the display values, and each is logged as it is added.
        param.add(new OkHttpHelper.Param("fund['investlive']", investlive_key));
        LogUtils.i(TAG,"investlive_key:"+investlive_key);
        param.add(new OkHttpHelper.Param("fund['sex']", sex_key));
        LogUtils.i(TAG,"sex_key:"+sex_key);
        param.add(new OkHttpHelper.Param("fund['workcode']", profession_key));
        LogUtils.i(TAG,"profession_key:"+profession_key);

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.i(TAG, "请求成功-->" + data);
                try {
                    // A parse error or a null result throws inside the try and shows the
                    // server-error toast. A code other than ETS5BP0000 shows the server's message
                    // instead. Both paths return before the cached user is touched.
                    ModifyPassword result = new Gson().fromJson(data, ModifyPassword.class);
                    if (!Constants.ETS5BP0000.equals(result.getResults().getCode())) {
                        ToastUtils.show(ModifyUserInfoActivity.this, result.getResults().getMessage());
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.show(ModifyUserInfoActivity.this, Constants.NET_SERVER_ERROR);
                    return;
                }
                // Only after success are the display values written to the cached user; workcode
                // receives the profession's display value, not its key. The activity stays open
                // afterwards.
                ToastUtils.show(ModifyUserInfoActivity.this, "修改成功");
                ApplicationInstaller.getUser().setInvestlive(investlive_value);
                ApplicationInstaller.getUser().setSex(sex_value);
                ApplicationInstaller.getUser().setWorkcode(profession_value);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                // Any transport failure shows the same fixed timeout message.
                ToastUtils.show(ModifyUserInfoActivity.this, "网络链接超时，修改失败");

            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, param);
    }
}
