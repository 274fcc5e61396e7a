/*
 * Runs the risk questionnaire. Each time the screen resumes, it posts a C004 request with the
 * customer identity passed in the Intent, then builds a title and a radio group in ll_content for
 * each returned question. Choosing an option stores its value in mAnswerMaps under the question
 * number, and the submit button sends the whole map as Base64 JSON in a C005 request. A successful
 * reply carries a numeric risk level that riskType turns into a label, shown in a dialog that
 * closes the screen. Session error codes open the login-again dialog instead.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ResultC004;
import com.cyroza.fund.android.bean.ResultC005;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.EncryptManager;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.cyroza.fund.android.view.dialog.RiskAssessmentSuccessDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 风险评估
 */

public class RegisterRiskAssessmentActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitle;//标题
    private LinearLayout ll_back;//返回
    private LinearLayout ll_content;//动态内容
    private Button btn_submit;//提交按钮
    private LoadDialog loadDialog;//加载进度条
    /**
     * Holds answers as question number (qno) to the chosen item's value; the radio listeners fill
     * it and submit serializes it. Keys are overwritten rather than added, so reloading still
     * leaves one entry per question.
     */
    private HashMap<String, String> mAnswerMaps = new HashMap<>();
    private LoginAgainDialog dialog;//未登录弹框

    private String customerappellation;//客户姓名，和传递过来的名字
    private String identityno;//证件号码，和传递过来的身份证
    /**
     * Maps the numeric riskability from the C005 reply to its display label, e.g. 2 gives 稳健型;
     * filled in initData with keys 1 to 5.
     */
    private SparseArray<String> riskType = new SparseArray<>();//风险级别

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_risk_assessmentfo);
        mTitle = ((TextView) findViewById(R.id.tv_title));
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_content = ((LinearLayout) findViewById(R.id.ll_content));

        mTitle.setText("风险评估");

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        loadDialog = new LoadDialog(this);
        dialog = new LoginAgainDialog();

        riskType.put(1, "安全型");
        riskType.put(2, "稳健型");
        riskType.put(3, "进取型");
        riskType.put(4, "保守型");
        riskType.put(5, "积极型");
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Reads the customer name and ID number from the launching Intent and reloads the
     * questionnaire on every resume. Returning to the screen therefore rebuilds the questions and
     * resets each selection to its first option.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        customerappellation = intent.getStringExtra("customerappellation");
        identityno = intent.getStringExtra("identityno");
        doPostAssessmentAnswer();
    }

    /**
     * Fetches the question list with function C004 and rebuilds the form. The loading dialog shown
     * here is dismissed in both the success and the failure callback.
     */
    private void doPostAssessmentAnswer() {
        loadDialog.show();
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumC004));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The user's session key is sent only when getHangSengLogin() returns "1"; otherwise an
        // empty string is sent.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", (ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : "")));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['identitytype']", "2"));
        params.add(new OkHttpHelper.Param("fund['questiontype']", "0"));
        params.add(new OkHttpHelper.Param("fund['identityno']", identityno));
        params.add(new OkHttpHelper.Param("fund['custname']", customerappellation));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "风险评估C004请求结果--> " + response);
                loadDialog.dismiss();
                Gson gson = new Gson();
                try {
                    ResultC004 resultC004 = gson.fromJson(response, ResultC004.class);
                    // ETS-5BP0000 is the success code checked by both requests in this class. Any
                    // exception while parsing or reading the reply lands in the catch below, which
                    // shows the generic server-error toast.
                    if ("ETS-5BP0000".equals(resultC004.getResults().getCode())) {
                        // Clearing first stops repeated onResume loads from stacking another copy
                        // of the questions.
                        ll_content.removeAllViews();//移除之前布局内容
                        List<ResultC004.ResultsBean.RisklistBean> results = resultC004.getResults().getRisklist();
                        for (int i = 0; i < results.size(); i++) {
                            // bean is final so the listener below can capture the question it
                            // belongs to.
                            final ResultC004.ResultsBean.RisklistBean bean = results.get(i);
                            TextView title = new TextView(RegisterRiskAssessmentActivity.this);
                            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            titleParams.setMargins(20, 10, 10, 10);
                            title.setLayoutParams(titleParams);
                            title.setText(results.get(i).getQtitle());
                            title.setTextColor(getResources().getColor(R.color.black_1));

                            RadioGroup radioGroup = new RadioGroup(RegisterRiskAssessmentActivity.this);
                            List<ResultC004.ResultsBean.RisklistBean.QitemBean> qitem = results.get(i).getQitem();
                            for (int j = 0; j < qitem.size(); j++) {
                                RadioButton radioButton = new RadioButton(RegisterRiskAssessmentActivity.this);
                                // Button ids are the option indexes 0..n-1, so checkedId in the
                                // listener indexes straight into bean.getQitem(). For example,
                                // picking the third option gives checkedId 2 and stores that
                                // item's itemvalue.
                                radioButton.setId(j);
                                RadioGroup.LayoutParams buttonParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                buttonParams.setMargins(25, 10, 10, 10);
                                radioButton.setLayoutParams(buttonParams);
                                radioButton.setText(qitem.get(j).getItemtitle());
                                radioButton.setTextColor(getResources().getColor(R.color.gray_2));
                                radioGroup.addView(radioButton);
                                // The listener is set again on every pass, but each copy does the
                                // same thing. It is already in place on the first pass, before the
                                // check call below, so the default selection is recorded too.
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        mAnswerMaps.put(bean.getQno(), bean.getQitem().get(checkedId).getItemvalue());
                                    }
                                });
                                // Selecting the first option fires the listener, so every question
                                // has an answer in mAnswerMaps even if the user never touches it.
                                if (j == 0) {
                                    radioGroup.check(radioButton.getId());
                                }
                            }
                            ll_content.addView(title);
                            ll_content.addView(radioGroup);
                        }
                        // The submit button is made visible only here, after a successful load has
                        // built the questions.
                        btn_submit.setVisibility(View.VISIBLE);
                    } else if (Constants.ETS2B300.equals(resultC004.getResults().getCode()) || Constants.ETS5BP9951.equals(resultC004.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        ToastUtils.show(RegisterRiskAssessmentActivity.this, resultC004.getResults().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(RegisterRiskAssessmentActivity.this, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failure only hides the loading dialog; the form keeps its previous content,
                // which is empty on a first load.
                loadDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.btn_submit) {//提交风险评估答案
            submit();
        }
    }

    /**
     * Sends the collected answers with function C005. The common parameters match the C004
     * request, and no loading dialog is shown for this call.
     */
    private void submit() {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumC005));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", (ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : "")));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // The map becomes a JSON object of qno to itemvalue pairs, which is Base64-encoded with
        // newlines removed so it is sent as one line. If encoding throws, the qnoandanswer
        // parameter is left out and the request is still posted.
        String json = new Gson().toJson(mAnswerMaps);
        try {
            String encode = EncryptManager.encryptBASE64(json.getBytes());
            params.add(new OkHttpHelper.Param("fund['qnoandanswer']", encode.replaceAll("\\n", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "提交风险评估答案C005请求结果--> " + response);
                try {
                    ResultC005 resultC005 = new Gson().fromJson(response, ResultC005.class);
                    if ("ETS-5BP0000".equals(resultC005.getResults().getCode())) {
                        if (resultC005.getResults() != null && resultC005.getResults().getRiskability() != null) {
                            // riskability is parsed as an int and looked up in riskType, so "3"
                            // yields 您的风险承受能力为进取型. A non-numeric value throws
                            // NumberFormatException, which the empty catch below absorbs with no
                            // message to the user.
                            final RiskAssessmentSuccessDialog mRiskAssessmentSuccess = new RiskAssessmentSuccessDialog(RegisterRiskAssessmentActivity.this, "您的风险承受能力为" + riskType.get(Integer.parseInt(resultC005.getResults().getRiskability())));
                            mRiskAssessmentSuccess.show();
                            // The dialog cannot be cancelled; only its confirm action closes it,
                            // and that also finishes this activity.
                            mRiskAssessmentSuccess.setCancelable(false);
                            mRiskAssessmentSuccess.setClicklistener(new RiskAssessmentSuccessDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    mRiskAssessmentSuccess.dismiss();
                                    finish();
                                }
                            });
                        }
                    } else if (Constants.ETS2B300.equals(resultC005.getResults().getCode()) || Constants.ETS5BP9951.equals(resultC005.getResults().getCode())) {
                        dialog.show(getSupportFragmentManager(), TAG);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure is only logged; the user sees no message.
                LogUtils.i(TAG, "请求失败-->");
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }
}
