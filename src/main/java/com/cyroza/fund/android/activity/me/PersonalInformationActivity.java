/*
 * Shows the logged-in user's name and phone number. initData fills them from the cached user, or
 * from the literal placeholders "name" and "phone" when there is none. Each onResume posts
 * function C010 with the fund channel and, on a success code, overwrites both fields with the
 * server's values. Session codes open the login-again dialog, while parse errors and transport
 * failures show toasts.
 */
package com.cyroza.fund.android.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.PersonalInformationBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_title;
    /**
     * A new list is built on every request, so parameters never pile up across resumes.
     */
    private List<OkHttpHelper.Param> paramList; //请求参数
    private TextView tv_name;                   //用户姓名
    private TextView tv_phone;                  //用户电话
    PersonalInformationBean bean;
    private LoginAgainDialog dialog;


    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_personal_information);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_title.setText("个人信息");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Created once here and reused by every C010 response that returns a session code.
        dialog = new LoginAgainDialog();


    }

    @Override
    protected void initData() {
        if (ApplicationInstaller.getUser() == null) {
            // Without a cached user, the literal placeholders stay on screen until the request
            // answers.
            tv_name.setText("name");
            tv_phone.setText("phone");
        } else {
            tv_name.setText(ApplicationInstaller.getUser().getCustomerappellation());
            tv_phone.setText(ApplicationInstaller.getUser().getHandset());

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume reloads the details each time the screen comes back to the
        // foreground, not only when it is first created.
        doPost();

    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    private void doPost() {
        paramList = new ArrayList<OkHttpHelper.Param>();
        paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel)); //基金渠道
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                try {
                    bean = gson.fromJson(data, PersonalInformationBean.class);
                    // A parse error or a null results object throws into the catch and shows the
                    // server-error toast. Codes other than the three handled here leave the
                    // current text as it is, with no message.
                    if (Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        if (bean.getResults() != null) {
                            tv_name.setText(bean.getResults().getCustomerappellation()); //用户姓名
                            tv_phone.setText(bean.getResults().getHandset());         //用户电话
                        }
                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                    ToastUtils.show(PersonalInformationActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Any transport failure is shown as a timeout.
                ToastUtils.show(PersonalInformationActivity.this, Constants.NET_TIMEOUT);

            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumC010, paramList));

    }
}
