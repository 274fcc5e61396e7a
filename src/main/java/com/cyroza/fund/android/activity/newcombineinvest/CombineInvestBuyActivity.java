/*
 * Drives the purchase screen for a fund combination: it reads the starting amount, increment and
 * group id from the launch intent, asks the presenter for the group's funds, fees and fund
 * documents, and shows the results through its public setters. Typing an amount runs a limit check
 * and a delayed fee query. Tapping buy runs local checks in a fixed order before handing off to a
 * compliance intercept and presenter.buyGroup. Reading the fund documents happens in
 * FundPDFReadActivity under request code 100, and its result sets checkFlag, which both the buy
 * button and the agreement checkbox consult.
 */
package com.cyroza.fund.android.activity.newcombineinvest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundPDFReadActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitTool;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.base.webview.AgreementActivity;
import com.cyroza.fund.android.bean.CombineFareBean;
import com.cyroza.fund.android.bean.CombineGroupDetailBean;
import com.cyroza.fund.android.bean.FundDetailQuery;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.dialog.FundBuyCompliaceInspectIntercept;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SpannableUtil;
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.edittext.DeletableEditText;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class CombineInvestBuyActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CombineInvestBuyPresenter presenter;
    private Button mBtn_buy;
    private ListView mListview;
    /**
     * Amount input; its raw text is parsed as a double by the checks below.
     */
    private DeletableEditText mText_info;
    /**
     * Minimum purchase amount from the intent; defaults to 0 when the extra is absent, which makes
     * the minimum check always pass.
     */
    private double startingAmount;
    private String groupId;
    private SimpleDraweeView mIv_bank_logo;
    private TextView mTv_more, mTv_fare;
    private TextView tv_combine_bottom_notice1;
    private TextView tv_combine_bottom_notice2;
    private TextView tv_combine_bottom_notice3;
    private TextView tv_combine_bottom_notice4;
    private CheckBox cb_combine_bottom_notice4;
    private LinearLayout ll_combine_bottom_notice2;
    private LinearLayout ll_combine_bottom_notice3;
    private LinearLayout ll_combine_bottom_notice4;
    private String combine_bottom_notice2;
    private FundDetailQuery fundDetailQuery;
    private TextView mTv_bank_limit;
    private TextView mTv_bank_name_end_num;
    private CommonDialog commonDialog;
    /**
     * Becomes true only when FundPDFReadActivity returns result 1000. Until then, the
     * document-reading prompts in onClick and onCheckedChanged keep firing whenever the countdown
     * time is positive.
     */
    private boolean checkFlag;
    /**
     * Purchase step size; 0 disables the increment check and the increment part of the hint.
     */
    private double ascendAmount;
    /**
     * Item count of the last list passed to setPartListViewData.
     */
    private int totalCount;
    private final String GENG_DUO = "更多";
    private final String SHOU_QI = "收起";

    @Override
    protected void initView() {
        addContentView(R.layout.activity_combine_invest_buy);
        setTitle("购买组合");
        mText_info = (DeletableEditText) findViewById(R.id.text_info);
        mListview = (ListView) findViewById(R.id.listview);
        mBtn_buy = (Button) findViewById(R.id.btn_buy);
        mIv_bank_logo = (SimpleDraweeView) findViewById(R.id.iv_bank_logo);
        mTv_bank_name_end_num = (TextView) findViewById(R.id.tv_bank_name_end_num);
        mTv_bank_limit = (TextView) findViewById(R.id.tv_bank_limit);
        mTv_fare = (TextView) findViewById(R.id.tv_fare);
        mTv_more = (TextView) findViewById(R.id.tv_more);

        tv_combine_bottom_notice1 = (TextView) findViewById(R.id.tv_combine_bottom_notice1);
        tv_combine_bottom_notice2 = (TextView) findViewById(R.id.tv_combine_bottom_notice2);
        tv_combine_bottom_notice3 = (TextView) findViewById(R.id.tv_combine_bottom_notice3);
        tv_combine_bottom_notice4 = (TextView) findViewById(R.id.tv_combine_bottom_notice4);
        cb_combine_bottom_notice4 = (CheckBox) findViewById(R.id.cb_combine_bottom_notice4);

        ll_combine_bottom_notice2 = (LinearLayout) findViewById(R.id.ll_combine_bottom_notice2);
        ll_combine_bottom_notice3 = (LinearLayout) findViewById(R.id.ll_combine_bottom_notice3);
        ll_combine_bottom_notice4 = (LinearLayout) findViewById(R.id.ll_combine_bottom_notice4);
        // Notice 3 is always shown, while notices 2 and 4 depend on later data: the high-risk fund
        // check and the fund documents.
        ll_combine_bottom_notice3.setVisibility(View.VISIBLE);
        // Built as HTML so the high-risk wording and one phrase get their own font colors when
        // passed through Html.fromHtml.
        combine_bottom_notice2 = "本组合内含有<font color='#FC5944'>" + getString(R.string.high_risk) + "</font>产品，高风险产品" + getString(R.string.combine_detail_bottom_notice4) + "<font color='#2A2A2A'>" + getString(R.string
                .combine_detail_bottom_notice5) + "</font>" + getString(R.string.combine_detail_bottom_notice6);
        tv_combine_bottom_notice2.setText(Html.fromHtml(combine_bottom_notice2));
        tv_combine_bottom_notice3.setText(R.string.combine_detail_bottom_notice7);

        // The whole agreement string is clickable and opens the service agreement page. It is
        // appended between the plain notice 7 and notice 9 texts.
        SpannableString spannableString = new SpannableString(getString(R.string.combine_detail_bottom_notice8));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.intentStart(CombineInvestBuyActivity.this, "组合投资服务协议", "zuhetouzi.html");
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ContextCompat.getColor(CombineInvestBuyActivity.this, R.color.blue_8)); // 设置文本颜色
                // 去掉下划线
                paint.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_combine_bottom_notice3.append(spannableString);
        tv_combine_bottom_notice3.append(getString(R.string.combine_detail_bottom_notice9));
        // Without LinkMovementMethod, the TextView would not dispatch taps to the ClickableSpan.
        tv_combine_bottom_notice3.setMovementMethod(LinkMovementMethod.getInstance());
        // initData calls presenter.getGroupInfo, so the presenter must exist before initData runs.
        presenter = new CombineInvestBuyPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"组合购买页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"组合购买页");
    }

    @Override
    protected void initData() {
        super.initData();
        checkFlag = false;
        // The extra keys here must match the ones written in intentStart.
        startingAmount = getIntent().getDoubleExtra("startingAmount", 0);
        groupId = getIntent().getStringExtra("groupId");
        ascendAmount = getIntent().getDoubleExtra("ascendAmount", 0);
        mText_info.setHint(getHintText(startingAmount, ascendAmount));
        BankUtils.setNewBankInfo(mIv_bank_logo, mTv_bank_name_end_num, mTv_bank_limit);
        // Starts the load chain: the group info presumably comes back through setPartListViewData,
        // which then requests the fund documents.
        presenter.getGroupInfo(groupId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cb_combine_bottom_notice4.setOnCheckedChangeListener(this);
        mTv_more.setOnClickListener(this);
        mBtn_buy.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mText_info.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        String singleLimit = ApplicationInstaller.getUser().getSingleLimit();
                        if (!TextUtils.isEmpty(singleLimit)) {
                            double day_limit = Double.valueOf(singleLimit);
                            // Double.parseDouble throws on non-numeric input. The catch below
                            // then skips the limit check for that edit, but the fee query
                            // further down still runs.
                            if (Double.parseDouble(s.toString()) > day_limit) {
                                ToastUtils.show("单笔限额" + EverydayProfitTool.formatDouble2(day_limit));
                                String max;
                                max = (int) day_limit + "";
                                // setText fires afterTextChanged again, this time with the capped
                                // value, which no longer exceeds the limit, so the recursion stops
                                // after one pass. Example: limit 50000 and input 60000 show the
                                // toast and rewrite the field to 50000.
                                mText_info.setText(max);
                                mText_info.setSelection(max.length());
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(s.toString())) {
                    // Each edit posts its own delayed call. s.toString() is evaluated when the
                    // Runnable runs, so the query uses the text present 500 ms later, not the text
                    // at the time of the edit.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            presenter.getGroupFare(groupId, s.toString());
                        }
                    }, 500);//毫秒
                } else {
                    // An empty field resets the fee line to zero on the same 500 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            setFare("0.00");
                        }
                    }, 500);//毫秒

                }
            }
        });
    }

    /**
     * 最低买入XXX元
     */
    private String getHintText(double startingAmount, double ascendAmount) {
        String ret = "";


        // Example: 15000 is shown in units of 万元 (15000 / 10000 formatted by keep2Max), while 500
        // gives "最低买入500元". An ascendAmount of 100 then appends "，100元递增".
        if (startingAmount >= 10000) {
            ret = "最低买入" + DecimalFormatUtils.keep2Max(startingAmount / 10000) + "万元";
        } else {
            ret = "最低买入" + (int) startingAmount + "元";
        }

        // The cast truncates, so a fractional increment is shown without its decimals.
        if (ascendAmount != 0) {
            ret = ret + "，" + (int) ascendAmount + "元递增";
        }

        return ret;
    }

    /**
     * 最低买入XXX元
     */
    private void showMinAmount() {
        String ret = "";
        // Same wording as the minimum part of getHintText, but without the increment suffix.
        if (startingAmount >= 10000) {
            ret = "最低买入" + DecimalFormatUtils.keep2Max(startingAmount / 10000) + "万元";
        } else {
            ret = "最低买入" + (int) startingAmount + "元";
        }
        ToastUtils.show(ret);
    }

    /**
     * 递增金额需为XX元
     */
    private void showAscendAmount() {
        String ret = "递增金额需为" + (int) ascendAmount + "元";
        ToastUtils.show(ret);
    }

    /**
     * intent跳转 startingAmount 起购金额 groupId 组合ID
     */
    public static void intentStart(final Context context, final double startingAmount, final double ascendAmount, final String groupId) {
		// The buy screen is started only from the LoginIntercept continue callback. The three
		// extras must use the keys that initData reads.
		new LoginIntercept(context, new LoginIntercept.OnContinueCallback() {
			@Override
			public void doContitue() {
				Intent intent = new Intent(context, CombineInvestBuyActivity.class);
				intent.putExtra("startingAmount", startingAmount);
				intent.putExtra("groupId", groupId);
				intent.putExtra("ascendAmount", ascendAmount);
				context.startActivity(intent);
			}
		}).getUserLoginState();
    }

    /**
     * Chooses the fee display from the presenter's fare data. It re-checks the input because the
     * reply can arrive after the field has been cleared.
     */
    public void setFare(CombineFareBean.DataBean dataBean) {

        if (TextUtils.isEmpty(mText_info.getText().toString())) {
            setFare("0.00");
            mTv_fare.setTextColor(Color.parseColor("#999999"));
        } else if (dataBean != null) {

            // These parseDouble calls throw if any of these strings is null or not numeric.
            // Nothing in this method catches that.
            double feerateTemp = Double.parseDouble(dataBean.getFeerate());
            double orifareratioTemp = Double.parseDouble(dataBean.getOrifareratio());
            double fareTemp = Double.parseDouble(dataBean.getFare());
            // Example: feerate 0 and fare 0 show "免手续费" in red. Feerate 0 with a fixed fare of 5
            // shows the plain grey estimate.
            if (feerateTemp == 0 && fareTemp == 0) {
                mTv_fare.setText("免手续费");
                mTv_fare.setTextColor(Color.parseColor("#FF6045"));
            } else if (feerateTemp == 0 && fareTemp != 0) {
                setFare(dataBean.getFare());
                mTv_fare.setTextColor(Color.parseColor("#999999"));
            } else {
                if (orifareratioTemp == feerateTemp) {
                    setFare(dataBean.getFare());
                    mTv_fare.setTextColor(Color.parseColor("#999999"));
                } else if (orifareratioTemp > feerateTemp) {
                    String str = "预估手续费  " + DecimalFormatUtils.keep2(dataBean.getFare()) + " 元,已优惠  {" + DecimalFormatUtils.keep2(dataBean.getDiscountFare()) + "} 元";
                    mTv_fare.setText(str);
                    SpannableUtil.setTextSizeAndColor(mTv_fare, 12, "#FF6045");
                }
            }

        }

    }

    /**
     * Null or empty input leaves the fee line unchanged.
     */
    public void setFare(String fare) {
        if (!TextUtils.isEmpty(fare)) {
            mTv_fare.setTextColor(Color.parseColor("#999999"));
            mTv_fare.setText("预估手续费 " + DecimalFormatUtils.keep2(fare) + " 元");
        }
    }

    /**
     * Parses the fund-document reply and keeps it in fundDetailQuery, which later drives the
     * reading prompts and is passed to FundPDFReadActivity and presenter.buyGroup.
     */
    public void queryFundinfo(String response) {
        Gson gson = new Gson();
        try {
            fundDetailQuery = gson.fromJson(response, FundDetailQuery.class);

            boolean hasResults = false;
            String protocol = "";
            if (fundDetailQuery != null && fundDetailQuery.getData() != null) {
                protocol = fundDetailQuery.getData().getProtocolName();
                // Notice 4 (the agreement checkbox row) is shown only when the reply lists at
                // least one document.
                hasResults = fundDetailQuery.getData().getResults() != null && !fundDetailQuery.getData().getResults().isEmpty();
            }

            if (hasResults) {
                ll_combine_bottom_notice4.setVisibility(View.VISIBLE);
            } else {
                ll_combine_bottom_notice4.setVisibility(View.GONE);
            }
            // setText resets the label before the protocol link is appended, so repeated calls do
            // not stack links. A null protocol name is shown as the text "null" inside the
            // brackets.
            tv_combine_bottom_notice4.setText("我已阅读");

            // 点击的字符串
            SpannableString spannableString = new SpannableString("《" + protocol + "》");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    jumpFundPDFActivity();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(ContextCompat.getColor(CombineInvestBuyActivity.this, R.color.blue_8)); // 设置文本颜色
                    // 去掉下划线
                    paint.setUnderlineText(false);
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_combine_bottom_notice4.append(spannableString);
            tv_combine_bottom_notice4.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            LogUtils.e(TAG, getString(R.string.request_fail));
        }

    }

    /**
     * Also used to collapse the list from onClick, so each collapse requests the fund info again.
     */
    public void setPartListViewData(List<CombineGroupDetailBean.DataBean.ResultsBean> mDatas) {

        // mDatas.size() is read before the null check below, so a null list throws here.
        totalCount = mDatas.size();
        //获取公告内容
        presenter.queryFundinfo(groupId);
        mTv_more.setText(GENG_DUO);
        if (mDatas != null && mDatas.size() != 0) {
            // The "more" toggle appears only when there are more than five funds, because
            // getPartData already shows up to five.
            if (mDatas.size() <= 5) {
                mTv_more.setVisibility(View.GONE);
            } else {
                mTv_more.setVisibility(View.VISIBLE);
            }
            mListview.setAdapter(new MyAdapter(this, getPartData(mDatas), R.layout.fund_item_combine_detail));
        } else {
            mTv_more.setVisibility(View.GONE);
        }

        /**
         * 判断是否有高风险产品
         */
        for (int i = 0; i < mDatas.size(); i++) {
            String riskLevel = mDatas.get(i).getFundRiskLevel();
            if (riskLevel.equals("4")) {
                ll_combine_bottom_notice2.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void setAllListViewData(List<CombineGroupDetailBean.DataBean.ResultsBean> mDatas) {
        if (mDatas != null && mDatas.size() != 0) {
            // Switching the label to SHOU_QI makes the next tap on mTv_more take the collapse
            // branch in onClick.
            mTv_more.setText(SHOU_QI);
            mListview.setAdapter(new MyAdapter(this, mDatas, R.layout.fund_item_combine_detail));
        }
    }

    /**
     * 获取前五个数据
     */
    private List<CombineGroupDetailBean.DataBean.ResultsBean> getPartData(List<CombineGroupDetailBean.DataBean.ResultsBean> mDatas) {
        // subList returns a view backed by the presenter's list, not a copy. A list of exactly
        // five is returned as that view, and a shorter list is returned unchanged.
        if (mDatas != null && mDatas.size() >= 5) {
            return mDatas.subList(0, 5);
        }
        return mDatas;
    }

    public void setWorkDateInfo(String date) {
        tv_combine_bottom_notice1.setText(date);
    }

    @Override
    public void onClick(View v) {
        if (v == mTv_more) {
            // The expanded or collapsed state is read from the label text, so GENG_DUO and SHOU_QI
            // double as the state flag.
            if (GENG_DUO.equals(mTv_more.getText().toString())) {
                setAllListViewData(presenter.getResults());
            } else {
                setPartListViewData(presenter.getResults());
            }
        } else if (v == mBtn_buy) {
            TCAgent.onEvent(this,"530006");
            try {
                // Checks run in order and stop at the first failure: empty input, below minimum,
                // increment, unread documents, unticked agreement. Only when all pass does the
                // compliance intercept run.
                if (TextUtils.isEmpty(mText_info.getText().toString())) {
                    ToastUtils.show("请输入买入金额");
                } else if (Double.parseDouble(mText_info.getText().toString()) < startingAmount) {
                    showMinAmount();
                } else if (ascendAmount != 0 && (Double.parseDouble(mText_info.getText().toString()) - startingAmount) % ascendAmount != 0) {
                    showAscendAmount();
                } else if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0 && fundDetailQuery.getData().getResults() != null && fundDetailQuery.getData().getResults().size() != 0 && !checkFlag) {
                    // 弹窗提示先阅读《基金产品资料概要》
                    commonDialog = new CommonDialog(this, "请阅读确认", "根据相关法律法规的要求，请您在购入相关基金前，仔细阅读《基金产品资料概要》的内容。\n立即前往阅读？");
                    commonDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void doConfirm() {
                            jumpFundPDFActivity();
                            commonDialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();

                } else if (ll_combine_bottom_notice4.getVisibility() == View.VISIBLE && !cb_combine_bottom_notice4.isChecked()) {
                    ToastUtils.show("请先勾选已阅读协议");
                } else {
                    new FundBuyCompliaceInspectIntercept(this, groupId, "enter_fund_buy", new FundBuyCompliaceInspectIntercept.OnContinueCallback() {
                        @Override
                        public void doContitue() {
                            // The amount is read when the callback runs, not when the button was
                            // tapped.
                            presenter.buyGroup(groupId, mText_info.getText().toString(), fundDetailQuery);
                        }
                    }).doInterceptGetUserState();

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (v == mBack) {
            TCAgent.onEvent(this,"530007");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes only from jumpFundPDFActivity. Result 1000 marks the documents as
        // read.
        if (requestCode == 100) {
            if (resultCode == 1000) {
                // checkFlag must be set before setChecked, because setChecked triggers
                // onCheckedChanged, which would otherwise send the user back to the reader and
                // untick the box.
                checkFlag = true;
                cb_combine_bottom_notice4.setChecked(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cb_combine_bottom_notice4) {
            // Ticking the box before the reader has returned success, while a countdown applies,
            // opens the reader and undoes the tick. The setChecked(false) call re-enters this
            // listener with isChecked false, so it does nothing more.
            if (isChecked && !checkFlag && fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getCountDownTime() > 0) {
                jumpFundPDFActivity();
                cb_combine_bottom_notice4.setChecked(false);
            }
        }

    }

    private void jumpFundPDFActivity() {
        int size = 0;
        if (fundDetailQuery != null && fundDetailQuery.getData() != null && fundDetailQuery.getData().getResults() != null) {
            size = fundDetailQuery.getData().getResults().size();
        }

        // With no listed documents, the reader is not opened and the confirm dialog simply closes.
        if (size > 0) {
            Intent intent = new Intent(this, FundPDFReadActivity.class);
            intent.putExtra("totalCount", size);
            intent.putExtra("fundDetailQuery", fundDetailQuery);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Binds one fund row: name, risk label with colors chosen by risk level, and proportion.
     */
    class MyAdapter extends CommonAdapter<CombineGroupDetailBean.DataBean.ResultsBean> {

        public MyAdapter(Context context, List<CombineGroupDetailBean.DataBean.ResultsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CombineGroupDetailBean.DataBean.ResultsBean resultsBean, int position) {
            // mDatas is the adapter's list from CommonAdapter. The divider is hidden only on the
            // last row, so a partial list of five also ends without a divider.
            if (position == mDatas.size() - 1) {
                holder.setVisibility(R.id.line, View.GONE);
            } else {
                holder.setVisibility(R.id.line, View.VISIBLE);
            }
            holder.setText(R.id.tv_fundName, resultsBean.getFundname());
            holder.setText(R.id.tv_fundRisk, resultsBean.getFundRiskLevelStr());
            holder.setTextColor(R.id.tv_fundRisk, TextViewUtils.getRiskTextColor(resultsBean.getFundRiskLevel(), BaseModel.context));
            holder.setTextBackground(R.id.tv_fundRisk, TextViewUtils.getRiskDrawable(resultsBean.getFundRiskLevel(), BaseModel.context));
            // The proportion is formatted as a percentage without multiplying it by one hundred.
            holder.setText(R.id.tv_proportion, DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(resultsBean.getProportion()));
        }
    }
}
