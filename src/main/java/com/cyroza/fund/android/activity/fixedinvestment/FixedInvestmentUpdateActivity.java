/*
 * Drives a screen that either creates a new recurring fund purchase plan or edits an existing one,
 * depending on whether the launching intent carries the "change" extra. initView looks up the
 * views, initData fills them from intent extras, and initListener wires the pickers and the
 * confirm button. Picking a period or a day updates the shared fields currentPeriod, currentDate,
 * cycleunit, jyrq and dataDay, and then setNextChargeTime runs a chain of S008/S009 server queries
 * to show the next debit date. Confirming a new plan goes P006 risk check, then trade password,
 * then I006. Confirming an edit goes straight to the password and then I007. Every request is a
 * POST to Urls.HOST_HS through OkHttpHelper and repeats the same block of channel and signature
 * parameters.
 */
package com.cyroza.fund.android.activity.fixedinvestment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FixedInvestmentBeanI007;
import com.cyroza.fund.android.bean.ResultI006;
import com.cyroza.fund.android.bean.ResultP006;
import com.cyroza.fund.android.bean.ResultS008;
import com.cyroza.fund.android.bean.ResultS009;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.EditTextUtils;
import com.cyroza.fund.android.utils.FromDateToWeekUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.utils.TwoDecimalUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.cyroza.fund.android.view.dialog.CustomDialogOk;
import com.cyroza.fund.android.view.dialog.DatePickerDialog;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.cyroza.fund.android.view.dialog.RiskAssessmentDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置定投 / 修改定投
 */
public class FixedInvestmentUpdateActivity extends BaseActivity {
    /**
     * Mode flag passed to showPopEnterPassword. Any value other than POSTI007 makes the password
     * callback call doPostI006, so only the inequality of the two fields matters.
     */
    private static int POSTI006 = 1;//设置
    /**
     * Mode flag for editing. When showPopEnterPassword receives this value, the entered password
     * goes to doPostI007.
     */
    private static int POSTI007 = 0;//修改
    private LinearLayout ll_back;
    private TextView mTitle;
    private TextView tv_fix_bankname;
    private TextView tv_fix_banknumber;
    private TextView tv_fixed_investment_period;
    private TextView tv_fixed_investment_date;
    private TextView tv_next_debit_day;
    private LinearLayout ll_nextWorkDateExplain;
    private TextView tv_fund_fix_agreement;
    private ImageView iv_bank_pic;
    private EditText ed_fixed_investment;
    private Button bt_confirm_change;
    private CheckBox checkbox_selected;
    private LinearLayout layout_bank_name;
    private RelativeLayout rl_fixed_investment_period;
    private RelativeLayout rl_fixed_investment_date;
    /**
     * Created once in initView and reused by the P006 callback whenever the server answers with
     * one of the re-login codes.
     */
    private LoginAgainDialog dialog;
    /**
     * Marker compared with the "change" intent extra. An equal extra puts both initData and the
     * confirm button into edit mode; a missing or different extra means create mode.
     */
    String change = "change";
    private String shareType;
    private String fundCode;
    private String fundName;
    /**
     * Typed amount after DecimalFormatUtils.keep2. It is used only to compare against everyPay
     * when deciding whether an edit changed anything; the requests send the raw text instead.
     */
    String fixed_investment;
    private String currentPeriod = "每周";//定投周期
    private String currentDate = "周一";//定投日期
    private String cycleunit = "1";//定投类型 0每月 1每周 2每日
    /**
     * For weekly plans the values "2" to "6" stand for Monday to Friday, so the default "2"
     * matches the default 周一. For monthly picks it holds the zero-padded day, for example "05".
     */
    private String jyrq = "2";//交易日期
    /**
     * Monthly day without the 日 suffix and without padding, for example "5". For any non-weekly
     * cycleunit, I006 and I007 send this as jyrq. It is set to "1" when 每月 is picked and updated
     * by the monthly day picker.
     */
    private String dataDay = "";
    private PopEnterPassword popEnterPassword = null;
    /**
     * Choices for the period picker. 每日 is not offered here, so only edit mode can show it.
     */
    private ArrayList<String> periodList = new ArrayList<>();
    /**
     * Weekday choices for the weekly day picker. Index 0 (周一) is the reset value when the period
     * switches to 每周.
     */
    private ArrayList<String> weeks = new ArrayList<>();
    /**
     * Filled with "1日" to "28日" in initData. Every offered day therefore exists in every month,
     * February included.
     */
    private ArrayList<String> days = new ArrayList<>();

    String everyPay;//原定投金额
    String state;//定投状态
    String xyh;//定投编号
    String strJyzq;//原定扣款周期
    String strJyrq;//原定扣款日期
    String strCycleunit;//原定投周期类型
    /**
     * Raw next-debit date taken from the "nextdate" extra in edit mode and shown through
     * DateFormatUtil.dateFormat2.
     */
    String next_debit_day;
    /**
     * Shown by the weekly and monthly S009 queries and dismissed in the S008/S009 callbacks, so
     * one spinner covers the whole next-date lookup chain.
     */
    private LoadDialog mLoadDialog;

    /**
     * These four views are passed to BankUtils.setBankInfo in initData, which fills in the linked
     * bank card's logo, name, tail number and amount.
     */
    @BindView(R.id.iv_bank_logo) SimpleDraweeView ivBankLogo;
    @BindView(R.id.tv_bank_name) TextView tvBankName;
    @BindView(R.id.tv_bank_weihao) TextView tvBankWeihao;
    @BindView(R.id.tv_amount) TextView tvAmount;

    /**
     * initData and initListener both dereference the view fields assigned here, so this method
     * must have run before either of them.
     */
    @Override protected void initView() {
        setContentView(R.layout.fund_activity_fixed_investment_update);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        tv_fix_bankname = (TextView) findViewById(R.id.tv_fix_bankname);
        tv_fix_banknumber = (TextView) findViewById(R.id.tv_fix_banknumber);
        tv_fixed_investment_period = (TextView) findViewById(R.id.tv_fixed_investment_period);
        tv_fixed_investment_date = (TextView) findViewById(R.id.tv_fixed_investment_date);
        tv_next_debit_day = (TextView) findViewById(R.id.tv_next_debit_day);
        ll_nextWorkDateExplain = (LinearLayout) findViewById(R.id.ll_nextWorkDateExplain);
        tv_fund_fix_agreement = (TextView) findViewById(R.id.tv_fund_fix_agreement);
        iv_bank_pic = (ImageView) findViewById(R.id.iv_bank_pic);
        ed_fixed_investment = (EditText) findViewById(R.id.ed_fixed_investment);
        bt_confirm_change = (Button) findViewById(R.id.bt_confirm_change);
        checkbox_selected = (CheckBox) findViewById(R.id.checkbox_selected);
        layout_bank_name = (LinearLayout) findViewById(R.id.layout_bank_name);
        rl_fixed_investment_period = (RelativeLayout) findViewById(R.id.rl_fixed_investment_period);
        rl_fixed_investment_date = (RelativeLayout) findViewById(R.id.rl_fixed_investment_date);
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        //状态栏亮色模式
        StatusBarUtil.StatusBarLightMode(this, true);
        // Kept as a field so the P006 callback can show it with getSupportFragmentManager() when a
        // re-login is required.
        dialog = new LoginAgainDialog();
    }

    /**
     * Reads intent extras, builds the picker lists and sets the initial period, day and next-debit
     * label. In create mode it also starts the next-date lookup.
     */
    @Override protected void initData() {
        mLoadDialog = new LoadDialog(this);
        //初始化定投周期显示
        currentPeriod = tv_fixed_investment_period.getText().toString().trim();
        currentDate = tv_fixed_investment_date.getText().toString().trim();
        //复选框初始化状态为选中状态
        checkbox_selected.setChecked(true);
        EditTextUtils.edISEmpty(ed_fixed_investment, bt_confirm_change);
        //输入金额两位小数
        TwoDecimalUtils.setPricePoint(ed_fixed_investment);
        // Create mode reads camel-case extras (fundCode, fundName, shareType). Edit mode below
        // reads lower-case ones and overwrites the title.
        Intent intent = getIntent();
        shareType = intent.getStringExtra("shareType");
        fundCode = intent.getStringExtra("fundCode");
        fundName = intent.getStringExtra("fundName");
        // An empty or null fundName falls back to the literal 基金名称 label in the title.
        mTitle.setText((TextUtils.isEmpty(fundName) ? "基金名称" : fundName) + "(" + fundCode + ")");
        periodList.add("每周");
        periodList.add("每月");
        weeks.add("周一");
        weeks.add("周二");
        weeks.add("周三");
        weeks.add("周四");
        weeks.add("周五");
        // Builds 28 entries. The monthly parser in setNextChargeTime and the date picker both rely
        // on the 日 suffix being the last character.
        for (int i = 1; i <= 28; i++) {
            days.add(i + "日");
        }

        //绑定银行卡
        BankUtils.setBankInfo(ivBankLogo, tvBankName, tvBankWeihao, tvAmount);
        //修改定投
        if (change.equals(intent.getStringExtra("change"))) {
            bt_confirm_change.setText("确认修改");
            // Uses the lower-case keys fundname and fundcode, replacing the values read from
            // fundName and fundCode above.
            fundName = intent.getStringExtra("fundname");
            fundCode = intent.getStringExtra("fundcode");
            mTitle.setText(fundName + "(" + fundCode + ")");
            next_debit_day = intent.getStringExtra("nextdate");
            everyPay = intent.getStringExtra("everyPay");
            state = intent.getStringExtra("state");
            xyh = intent.getStringExtra("xyh");
            strJyzq = intent.getStringExtra("jyzq");
            strJyrq = intent.getStringExtra("jyrq");
            strCycleunit = intent.getStringExtra("cycleunit");
            // An empty or missing nextdate still shows the label prefix, so the row never keeps
            // the layout's default text.
            if (!TextUtils.isEmpty(next_debit_day)) {
                tv_next_debit_day.setText("下次扣款日期：" + DateFormatUtil.dateFormat2(next_debit_day));
            } else {
                tv_next_debit_day.setText("下次扣款日期：");
            }
            // Maps the stored cycle type onto the UI. "0" is monthly with the day shown as jyrq
            // plus 日, "1" is weekly, and "2" is daily with the day row hidden.
            if ("0".equals(strCycleunit)) {
                cycleunit = "0";
                tv_fixed_investment_period.setText("每月");
                tv_fixed_investment_date.setText(strJyrq + "日");
                // For monthly plans jyrq is copied verbatim from the intent. It is later compared
                // with strJyrq to detect an unchanged edit; dataDay, which the requests send, gets
                // the same day.
                jyrq = strJyrq;
                dataDay = strJyrq;
                rl_fixed_investment_date.setVisibility(View.VISIBLE);
                currentPeriod = "每月";
                currentDate = strJyrq + "日";
            } else if ("1".equals(strCycleunit)) {
                cycleunit = "1";
                tv_fixed_investment_period.setText("每周");
                jyrq = strJyrq;
                rl_fixed_investment_date.setVisibility(View.VISIBLE);
                currentPeriod = "每周";
                // Reverses the 2–6 weekday coding. For example, jyrq "4" shows 周三 and sets
                // currentDate to 周三. Any other value leaves the layout's default label and
                // currentDate unchanged.
                switch (jyrq) {
                    case "2":
                        tv_fixed_investment_date.setText("周一");
                        currentDate = "周一";
                        break;
                    case "3":
                        tv_fixed_investment_date.setText("周二");
                        currentDate = "周二";
                        break;
                    case "4":
                        tv_fixed_investment_date.setText("周三");
                        currentDate = "周三";
                        break;
                    case "5":
                        tv_fixed_investment_date.setText("周四");
                        currentDate = "周四";
                        break;
                    case "6":
                        tv_fixed_investment_date.setText("周五");
                        currentDate = "周五";
                        break;
                }
            } else if ("2".equals(strCycleunit)) {
                cycleunit = "2";
                jyrq = strJyrq;
                tv_fixed_investment_period.setText("每日");
                // Daily plans have no selectable day, so the day row is hidden and its click
                // listener cannot be reached.
                rl_fixed_investment_date.setVisibility(View.GONE);
                currentPeriod = "每日";
                // currentDate is given "1日" even though the day row is hidden. Later pickers
                // overwrite it.
                currentDate = "1日";
            }
        } else {
            //初始化定投周期显示
            currentPeriod = tv_fixed_investment_period.getText().toString().trim();
            currentDate = tv_fixed_investment_date.getText().toString().trim();
            setNextChargeTime(currentPeriod, currentDate);
        }
    }

    @Override protected void initListener() {
        //返回
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Closes the screen without saving anything; all form state lives only in this
                // activity.
                finish();
            }
        });
        //定投扣费日说明
        ll_nextWorkDateExplain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Shows the fixed explanation text from resources. The dialog cannot be dismissed
                // by an outside touch, only through its confirm button.
                final CustomDialogOk customDialogOk = new CustomDialogOk(FixedInvestmentUpdateActivity.this, "定投扣款日", getResources().getString(R.string.fixen_investment_next_work_date_explain), "知道了");
                customDialogOk.setCanceledOnTouchOutside(false);
                customDialogOk.show();
                customDialogOk.setClicklistener(new CustomDialogOk.OnClickListenerInterface() {
                    @Override public void doConfirm() {
                        customDialogOk.dismiss();
                    }
                });
            }
        });
        //设置定投（修改定投）
        bt_confirm_change.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Parses the typed amount as a double. Anything below 200 stops with a toast
                // before the agreement check or any request.
                double myEtCheckBalance = Double.valueOf(ed_fixed_investment.getText().toString().trim());
                if (myEtCheckBalance < 200) {
                    ToastUtils.show(FixedInvestmentUpdateActivity.this, "最低定投200元");
                    return;
                }
                //勾选了定投协议才可以请求
                if (checkbox_selected.isChecked()) {
                    // Normalizes the amount with keep2 so the string comparison with everyPay
                    // below is not thrown off by formatting differences.
                    fixed_investment = DecimalFormatUtils.keep2(ed_fixed_investment.getText().toString().trim());
                    Intent intent = getIntent();
                    if (change.equals(intent.getStringExtra("change"))) {
                        // An edit is rejected without any request only when the amount, the cycle
                        // type and jyrq all equal the original values. For example, amount
                        // "500.00" against everyPay "500.00", cycleunit "1" against "1" and jyrq
                        // "3" against "3" only shows the toast.
                        if (fixed_investment.equals(everyPay) && cycleunit.equals(strCycleunit) && jyrq.equals(strJyrq)) {
                            ToastUtils.show(FixedInvestmentUpdateActivity.this, "您未做任何有效的修改");
                        } else {
                            // Edits skip the P006 risk check and go straight to the password
                            // popup.
                            showPopEnterPassword(POSTI007);
                        }
                    } else {
                        // New plans first run the P006 risk check. The password popup opens only
                        // after the user confirms the risk dialog in its callback.
                        doPostP006();
                    }
                } else {
                    ToastUtils.show(FixedInvestmentUpdateActivity.this, "请先同意基金定投协议");
                }
            }
        });
        //基金定投协议
        tv_fund_fix_agreement.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the agreement screen without touching the checkbox state.
                startActivity(new Intent(FixedInvestmentUpdateActivity.this, FixedInvestmentAgreementActivity.class));
            }
        });
        //定投周期选择
        rl_fixed_investment_period.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Non-cancellable picker over periodList. Confirming resets the day to that
                // period's first choice and recomputes the next debit date.
                new DatePickerDialog(FixedInvestmentUpdateActivity.this, periodList, new DatePickerDialog.DialogListener() {
                    @Override public void confirm(String tmpDate) {
                        tv_fixed_investment_period.setText(tmpDate);
                        currentPeriod = tv_fixed_investment_period.getText().toString().trim();
                        if ("每月".equals(currentPeriod)) {
                            // Switching to 每月 resets the day to 1日, dataDay to "1" and jyrq to
                            // "01", so the shown day and the edit check stay consistent.
                            dataDay = "1";
                            jyrq = "01";
                            rl_fixed_investment_date.setVisibility(View.VISIBLE);
                            tv_fixed_investment_date.setText(days.get(0));
                            cycleunit = "0";
                        } else if ("每周".equals(currentPeriod)) {
                            // Switching to 每周 resets to 周一, together with its code "2", so jyrq
                            // and the label stay consistent.
                            jyrq = "2";
                            rl_fixed_investment_date.setVisibility(View.VISIBLE);
                            tv_fixed_investment_date.setText(weeks.get(0));
                            cycleunit = "1";
                        } else if ("每日".equals(currentPeriod)) {
                            // 每日 hides the day row but leaves the label text, so currentDate below
                            // keeps the previous day's text.
                            rl_fixed_investment_date.setVisibility(View.GONE);
                            cycleunit = "2";
                        }
                        // Re-read from the label after the reset so currentDate always matches
                        // what is shown.
                        currentDate = tv_fixed_investment_date.getText().toString().trim();
                        LogUtils.d(TAG, "定投周期currentPeriod:" + currentPeriod + "    定投日currentDate:" + currentDate + "     参数cycleunit:" + cycleunit);
                        // Starts the async lookup. A 每日 period matches no branch in
                        // setNextChargeTime, so the next-debit label then keeps its previous text.
                        setNextChargeTime(currentPeriod, currentDate);
                    }
                }).builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
            }
        });
        //定投日期选择
        rl_fixed_investment_date.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The picker shown depends on currentPeriod. For 每日 nothing opens, which matches
                // the row being hidden.
                if ("每周".equals(currentPeriod)) {
                    new DatePickerDialog(FixedInvestmentUpdateActivity.this, weeks, new DatePickerDialog.DialogListener() {
                        @Override public void confirm(String tmpDate) {
                            tv_fixed_investment_date.setText(tmpDate);
                            // Both labels are re-read so currentPeriod and currentDate mirror the
                            // screen before jyrq is derived.
                            currentPeriod = tv_fixed_investment_period.getText().toString().trim();
                            currentDate = tv_fixed_investment_date.getText().toString().trim();
                            //交易日期 2,3,4,5,6 代表 周一到周五
                            if ("周一".equals(currentDate)) {
                                jyrq = "2";
                            } else if ("周二".equals(currentDate)) {
                                jyrq = "3";
                            } else if ("周三".equals(currentDate)) {
                                jyrq = "4";
                            } else if ("周四".equals(currentDate)) {
                                jyrq = "5";
                            } else {
                                jyrq = "6";
                            }
                            LogUtils.d(TAG, "定投周期currentPeriod:" + currentPeriod + "    定投日currentDate:" + currentDate + "     参数cycleunit:" + cycleunit + "   参数jyrq:" + jyrq);
                            setNextChargeTime(currentPeriod, currentDate);
                        }
                    }).builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
                } else if ("每月".equals(currentPeriod)) {
                    new DatePickerDialog(FixedInvestmentUpdateActivity.this, days, new DatePickerDialog.DialogListener() {
                        @Override public void confirm(String tmpDate) {
                            tv_fixed_investment_date.setText(tmpDate);
                            currentPeriod = tv_fixed_investment_period.getText().toString().trim();
                            currentDate = tv_fixed_investment_date.getText().toString().trim();
                            // Drops the trailing 日, for example "15日" becomes "15" and "5日"
                            // becomes "5". The unpadded result stays in dataDay for the requests.
                            dataDay = currentDate.substring(0, currentDate.length() - 1);
                            //交易日期 1到28号，1位数补0，如1号为01
                            if (dataDay.length() == 1) {
                                jyrq = "0" + dataDay;
                            } else if (dataDay.length() == 2) {
                                jyrq = dataDay;
                            } else {
                                jyrq = "01";
                            }
                            LogUtils.d(TAG, "定投周期currentPeriod:" + currentPeriod + "    定投日currentDate:" + currentDate + "     参数cycleunit:" + cycleunit + "   参数jyrq:" + jyrq);
                            // Recomputes the next debit date for the new monthly day. The period
                            // is unchanged, so the label row stays visible.
                            setNextChargeTime(currentPeriod, currentDate);
                        }
                    }).builder().setCancelable(false).setCanceledOnTouchOutside(false).show();
                }
            }
        });
    }

    //根据定投周期和定投日计算并显示下次扣款日期
    private void setNextChargeTime(String period, String selectDay) {
        // Monthly days are parsed by stripping the final 日 character, so selectDay must keep the
        // "N日" form produced by the days list.
        if ("每月".equals(period)) {
            //用户选择的定投扣款日
            int selectDayInt = Integer.parseInt(selectDay.substring(0, selectDay.length() - 1));
            //当前日期
            int currentDayInt = DateFormatUtil.getCurrentDay();
            //本月扣款日已过，顺延到下个月
            if (selectDayInt <= currentDayInt) {
                //获取当前月总天数
                int totalDayOfCurrentMonth = DateFormatUtil.getTotalDayOfCurrentMonth();
                //当前月天数-当前日期+定投扣款日，得到距离扣款日的天数
                int countDays = totalDayOfCurrentMonth + selectDayInt - currentDayInt;
                // Reached when the chosen day is today or earlier, so the debit moves to next
                // month. With a 30-day month, today the 20th and the 15th chosen: 30 + 15 − 20 =
                // 25 days ahead. That date is only the fallback label if S009 fails.
                String nextCountDate = FromDateToWeekUtil.getAfterCountDate(countDays);
                //下个月的年月（yyyyMM）
                String monthLaterCurrentDate = FromDateToWeekUtil.getSpecifiedMonthAfter(DateFormatUtil.getCurrentDate(), 1).substring(0, 6);
                //下个月定投日的日期（yyyyMMdd）
                String workDate = "";
                // Builds yyyyMMdd from next month's yyyyMM and the chosen day, zero-padding days
                // 1–9. For example, day 5 is appended as "05".
                if ((String.valueOf(selectDayInt)).length() == 1) {
                    workDate = monthLaterCurrentDate + "0" + selectDayInt;
                } else {
                    workDate = monthLaterCurrentDate + selectDayInt;
                }
                //定投日的前一天，作为查询下一工作日的日期
                String workDateAfter = FromDateToWeekUtil.getSpecifiedDayAfter(workDate, -1);
                // S009 returns the first working day after workdate. Querying from the day before
                // lets the chosen day itself come back when it is a working day.
                doPostS009Month(nextCountDate, workDateAfter);
            }
            //本月扣款日未到
            else {
                //定投扣款日-当前日期，得到距离扣款日的天数
                int selectDays = selectDayInt - currentDayInt;
                // The chosen day is still ahead this month. For example, today the 20th and the
                // 25th chosen gives 5 days ahead, used only as the fallback label.
                String afterCountDate = FromDateToWeekUtil.getAfterCountDate(selectDays);
                // Starts the S008 → S009 → S009Month chain. That chain decides between this month
                // and next month from the server's working-day calendar.
                doPostS008(afterCountDate, selectDayInt);
            }
        } else if ("每周".equals(period)) {
            //今天是周几
            int firstweek = FromDateToWeekUtil.getIndexOfWeek(FromDateToWeekUtil.getWeekByTimeMillis());
            //所选定投日是周几
            int selectDays = FromDateToWeekUtil.getIndexOfWeek(selectDay);
            //定投扣款时间距离当前时间的天数
            int betweenDateNum = selectDays - firstweek;
            // betweenDateNum is the signed difference in weekday index between the chosen day and
            // today, both derived with getIndexOfWeek.
            String afterCountDate = "";
            // Only a strictly positive gap stays in this week. A gap of 0 means the chosen weekday
            // is today, which is treated as already passed.
            if (betweenDateNum > 0) {
                afterCountDate = FromDateToWeekUtil.getAfterCountDate(betweenDateNum);
            } else {
                //本周扣款日已过，顺延到下周
                afterCountDate = FromDateToWeekUtil.getAfterCountDate(7 + selectDays - firstweek);
            }
            // The candidate date is converted to yyyyMMdd and moved back one day, so S009's first
            // working day after it can be the candidate itself.
            doPostS009Week(afterCountDate, FromDateToWeekUtil.getSpecifiedDayAfter(DateFormatUtil.dateFormatToyyyyMMdd(afterCountDate), -1));
        }
    }

    /**
     * 设置定投前的风险校验
     */
    private void doPostP006() {
        // Risk-suitability check for buying this fund with the typed amount. It uses the same
        // common parameter block as the other calls.
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumP006));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        // The session key is sent only when the application's login flag is "1"; otherwise an
        // empty string is sent.
        params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        // Null fund code and share type become empty strings, so the parameter list never carries
        // nulls for them.
        params.add(new Param("fund['fundcode']", fundCode == null ? "" : fundCode));
        params.add(new Param("fund['businflag']", "022"));
        params.add(new Param("fund['sharetype']", shareType == null ? "" : shareType));
        // Sends the trimmed raw text, not the keep2-normalized value held in fixed_investment.
        params.add(new Param("fund['applysum']", ed_fixed_investment.getText().toString().trim()));
        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String response) {
                LogUtils.d(TAG, "response:" + response);
                Gson gson = new Gson();
                try {
                    // A null parse result or missing results object throws inside this try and
                    // ends in the server-error toast.
                    final ResultP006 mResultP006 = gson.fromJson(response, ResultP006.class);
                    // On success, the branch depends on getRiskbilityStr. An empty value asks the
                    // user to take the risk assessment and never opens the password popup.
                    if (Constants.ETS5BP0000.equals(mResultP006.getResults().getCode())) {
                        if (TextUtils.isEmpty(mResultP006.getResults().getRiskbilityStr())) {
                            final RiskAssessmentDialog dialog = new RiskAssessmentDialog(FixedInvestmentUpdateActivity.this, "为了保护您的权益，请先进行风险喜好评估");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.setClicklistener(new RiskAssessmentDialog.OnClickListenerInterface() {
                                @Override public void doConfirm() {
                                    dialog.dismiss();
                                    // Sends the user to the assessment flow. The plan is not
                                    // created; the user must confirm again after coming back.
                                    startActivity(new Intent(FixedInvestmentUpdateActivity.this, RiskAssessmentReadyActivity.class));
                                }

                                @Override public void doCancel() {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // A non-empty risk result shows the server's risk message. Only
                            // confirming it proceeds to the password popup in create mode.
                            final RiskAssessmentDialog dialog = new RiskAssessmentDialog(FixedInvestmentUpdateActivity.this, mResultP006.getResults().getRiskmsg());
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.setClicklistener(new RiskAssessmentDialog.OnClickListenerInterface() {
                                @Override public void doConfirm() {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the password popup is
                                    // opened with POSTI006 so the password leads to doPostI006.
                                    showPopEnterPassword(POSTI006);
                                }

                                @Override public void doCancel() {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else if (Constants.ETS2B300.equals(mResultP006.getResults().getCode()) || Constants.ETS5BP9951.equals(mResultP006.getResults().getCode())) {
                        //重新登录
                        dialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        // Any other code shows the server's own message text.
                        ToastUtils.show(FixedInvestmentUpdateActivity.this, mResultP006.getResults().getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, "请求失败-->");
                    ToastUtils.show(FixedInvestmentUpdateActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override public void onFailure(Exception error) {
                // Transport failures, as opposed to parse errors, are reported with the timeout
                // text.
                ToastUtils.show(FixedInvestmentUpdateActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 设置定投
     */
    private void doPostI006(String tradepassword) {
        // Checks connectivity before building the request. When offline, the password the user
        // entered is dropped and nothing is sent.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumI006));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['cycleunit']", cycleunit));
        params.add(new Param("fund['fundcode']", fundCode == null ? "" : fundCode));
        // Weekly plans send the 2–6 weekday code. Monthly and daily plans send dataDay, the
        // unpadded day number.
        if ("1".equals(cycleunit)) {
            params.add(new Param("fund['jyrq']", jyrq));//交易日期
        } else {
            params.add(new Param("fund['jyrq']", dataDay));
        }
        params.add(new Param("fund['scjyrq']", "000000"));
        params.add(new Param("fund['sharetype']", shareType == null ? "" : shareType));
        // Like sessionkey, the trade account is filled only when the login flag is "1".
        params.add(new Param("fund['tradeacco']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getTradeacco() : ""));
        params.add(new Param("fund['tradepassword']", tradepassword));
        params.add(new Param("fund['zzrq']", "99991231"));
        params.add(new Param("fund['applysum']", ed_fixed_investment.getText().toString().trim()));
        // New plans always send jyzq "1", while edits resend the original strJyzq.
        params.add(new Param("fund['jyzq']", "1"));
        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String result) {
                LogUtils.i(TAG, "I006----->" + result);
                Gson gson = new Gson();
                try {
                    ResultI006 resultI006 = gson.fromJson(result, ResultI006.class);
                    // On success the returned xyh identifies the new plan and is handed to the
                    // details screen. This screen stays on the back stack.
                    if (Constants.ETS5BP0000.equals(resultI006.getResults().getCode())) {
                        String xyh = resultI006.getResults().getXyh();
                        Intent intent = new Intent(FixedInvestmentUpdateActivity.this, FixedInvestmentDetailsActivity.class);
                        intent.putExtra("xyh", xyh);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(FixedInvestmentUpdateActivity.this, resultI006.getResults().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(FixedInvestmentUpdateActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override public void onFailure(Exception e) {
                ToastUtils.show(FixedInvestmentUpdateActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 确认修改定投
     */
    private void doPostI007(String tradepassword) {
        // Same connectivity gate as doPostI006. Offline, the entered password is discarded.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumI007));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        // The updated cycle type and day go with the original xyh, jyzq and state, so only amount,
        // cycle type and day can change through this screen.
        params.add(new Param("fund['cycleunit']", cycleunit));
        if ("1".equals(cycleunit)) {
            params.add(new Param("fund['jyrq']", jyrq));//交易日期
        } else {
            params.add(new Param("fund['jyrq']", dataDay));
        }
        params.add(new Param("fund['jyzq']", strJyzq));
        params.add(new Param("fund['tradepassword']", tradepassword));
        // xyh comes from the launching intent; without it the server has no plan to update.
        params.add(new Param("fund['xyh']", xyh));//定投编号
        params.add(new Param("fund['zzrq']", "99991231"));
        params.add(new Param("fund['state']", state));
        params.add(new Param("fund['tradeacco']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getTradeacco() : ""));//	交易账号
        params.add(new Param("fund['applysum']", ed_fixed_investment.getText().toString().trim()));//申购金额
        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String result) {
                LogUtils.i(TAG, result);
                Gson gson = new Gson();
                try {
                    FixedInvestmentBeanI007 resultI007 = gson.fromJson(result, FixedInvestmentBeanI007.class);
                    String code = resultI007.getResults().getCode();
                    if (Constants.ETS5BP0000.equals(code)) {
                        // Success closes the screen after the toast. Failures keep it open so the
                        // user can retry.
                        ToastUtils.show(FixedInvestmentUpdateActivity.this, "修改成功");
                        finish();
                    } else {
                        ToastUtils.show(FixedInvestmentUpdateActivity.this, resultI007.getResults().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(FixedInvestmentUpdateActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override public void onFailure(Exception e) {
                ToastUtils.show(FixedInvestmentUpdateActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 每周：查询下次扣款日
     */
    private void doPostS009Week(final String afterCountDate, String workdate) {
        // Weekly next-date lookup. On success it hands the working day to doPostS008(String) for a
        // same-day check; otherwise it shows the local estimate.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // Shown only if not already visible, because several lookups can run back to back when the
        // user changes pickers quickly.
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumS009));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));//签名方式
        params.add(new Param("fund['signmsg']", Constants.signmsg));//签名内容
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        // S009 needs no session key, so this lookup works without the user being logged in.
        params.add(new Param("fund['workdate']", workdate));

        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String result) {
                mLoadDialog.dismiss();
                LogUtils.i(TAG, "扣款日S009请求结果-->" + "\n" + result);
                try {
                    Gson gson = new Gson();
                    ResultS009 resultS009 = gson.fromJson(result, ResultS009.class);
                    if (resultS009 != null && resultS009.getResults() != null && Constants.ETS5BP0000.equals(resultS009.getResults().getCode())) {
                        String nextworkdate = resultS009.getResults().getNextworkdate();
                        // A non-empty nextworkdate triggers a second request that compares it with
                        // today's working day before anything is displayed.
                        if (!TextUtils.isEmpty(nextworkdate)) {
                            doPostS008(nextworkdate);
                        } else {
                            // Fallback label. afterCountDate is shown as
                            // FromDateToWeekUtil.getAfterCountDate produced it, without
                            // dateFormat2 formatting.
                            tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                        }
                    } else {
                        tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                    }
                } catch (Exception e) {
                    tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                }
            }

            @Override public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 每月：查询下次扣款日
     */
    private void doPostS009Month(final String afterCountDate, String workdate) {
        // Monthly next-date lookup. Unlike the weekly one, it displays the server's working day
        // directly with no same-day comparison.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumS009));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));//签名方式
        params.add(new Param("fund['signmsg']", Constants.signmsg));//签名内容
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['workdate']", workdate));

        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String result) {
                mLoadDialog.dismiss();
                LogUtils.i(TAG, "扣款日S009请求结果-->" + "\n" + result);
                try {
                    Gson gson = new Gson();
                    ResultS009 resultS009 = gson.fromJson(result, ResultS009.class);
                    if (resultS009 != null && resultS009.getResults() != null && Constants.ETS5BP0000.equals(resultS009.getResults().getCode())) {
                        String nextworkdate = resultS009.getResults().getNextworkdate();
                        // Shows the first working day after the day before the chosen date,
                        // formatted by dateFormat2.
                        tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(nextworkdate));
                    } else {
                        // Non-success codes, parse errors and transport failures all fall back to
                        // the locally estimated date passed in by the caller.
                        tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                    }
                } catch (Exception e) {
                    tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                }
            }

            @Override public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * S009 查询workdate之后的第一个工作日
     */
    //参数afterCountDate--查询失败时显示的扣款日期，
    //参数workdate--当前工作日，selectDayInt--用户选择的每月定投日
    private void doPostS009(final String afterCountDate, String workdate, final int selectDayInt) {
        // Called only from doPostS008(String, int), with today's working day as workdate. It
        // decides between this month and next month, then delegates the final lookup to
        // doPostS009Month.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumS009));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));//签名方式
        params.add(new Param("fund['signmsg']", Constants.signmsg));//签名内容
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['workdate']", workdate));

        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String result) {
                LogUtils.i(TAG, "扣款日S009请求结果-->" + "\n" + result);
                try {
                    Gson gson = new Gson();
                    ResultS009 messageBean = gson.fromJson(result, ResultS009.class);
                    // Only a success code with results continues; any other code leaves the label
                    // as it was.
                    if (messageBean != null && messageBean.getResults() != null && Constants.ETS5BP0000.equals(messageBean.getResults().getCode())) {
                        // The first working day after today's working day; its day-of-month is
                        // compared with the chosen day.
                        String nextworkdate = messageBean.getResults().getNextworkdate();

                        //下一工作日是几号
                        int nextworkdateInt = DateFormatUtil.getSpecifiedDay(nextworkdate);

                        //定投日早于下一工作日，按下个月计算
                        if (selectDayInt < nextworkdateInt) {
                            //今天之后1个月的日期（格式yyyyMMdd）
                            String monthLaterDate = FromDateToWeekUtil.getSpecifiedMonthAfter(DateFormatUtil.getCurrentDate(), 1);
                            //下个月的年月（yyyyMM）
                            String lastMonthDate = monthLaterDate.substring(0, 6);
                            //定投日补足两位，再取前一天
                            String days = String.valueOf(selectDayInt);
                            // Pads days 1–9 to two digits, so yyyyMM plus days is always yyyyMMdd.
                            if (days.length() == 1) {
                                days = "0" + days;
                            }
                            // Next month's yyyyMM plus the padded day. For example, a next working
                            // day on the 21st with the 15th chosen (15 < 21) targets the 15th of
                            // next month.
                            String workDate = lastMonthDate + days;
                            // Moves back one day so the follow-up S009 can return the chosen day
                            // itself if it is a working day. This local shadows the method
                            // parameter of the same name.
                            String workdate = FromDateToWeekUtil.getSpecifiedDayAfter(workDate, -1);
                            // afterCountDate is passed through unchanged so every failure along
                            // the chain shows the same fallback.
                            doPostS009Month(afterCountDate, workdate);
                        }
                        //否则按本月计算
                        else {
                            //本月的年月（yyyyMM）
                            String lastMonthDate = DateFormatUtil.getCurrentDate().substring(0, 6);
                            //定投日补足两位，再取前一天
                            String days = String.valueOf(selectDayInt);
                            // Same two-digit padding as the next-month branch, applied to the
                            // current month.
                            if (days.length() == 1) {
                                days = "0" + days;
                            }
                            // Current yyyyMM plus the chosen day. For example, with the 25th
                            // chosen and the next working day on the 21st (25 ≥ 21), this month's
                            // 25th is targeted.
                            String workDate = lastMonthDate + days;
                            String workdate = FromDateToWeekUtil.getSpecifiedDayAfter(workDate, -1);
                            // The day before the chosen date is queried, so S009Month shows the
                            // chosen day or the first working day after it.
                            doPostS009Month(afterCountDate, workdate);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors here show the fallback estimate instead of leaving the label
                    // stale.
                    tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                }
            }

            @Override public void onFailure(Exception e) {
                tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 查询当前工作日，afterCountDate--查询失败时显示的扣款日期，selectDayInt--用户选择的每月定投日
     */
    private void doPostS008(final String afterCountDate, final int selectDayInt) {
        // First step of the chain for a monthly day still ahead this month. It asks for today's
        // working day, which doPostS009 uses as its workdate.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumS008));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));//签名方式
        params.add(new Param("fund['signmsg']", Constants.signmsg));//签名内容
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));

        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String results) {
                mLoadDialog.dismiss();
                LogUtils.i(TAG, "当前工作日S008请求结果-->" + "\n" + results);
                try {
                    Gson gson = new Gson();
                    ResultS008 bean = gson.fromJson(results, ResultS008.class);
                    // On success the server's current working day is forwarded together with the
                    // fallback date and the chosen day.
                    if (bean != null && bean.getResults() != null && Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        String workdate = bean.getResults().getWorkdate();
                        doPostS009(afterCountDate, workdate, selectDayInt);
                    } else {
                        tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                    }
                } catch (Exception e) {
                    tv_next_debit_day.setText("下次扣款时间：" + afterCountDate);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Dismisses the shared spinner on transport failure, because the chain ends here.
                mLoadDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 查询当前工作日，与下一工作日比较后显示下次扣款时间
     */
    private void doPostS008(final String nextworkdate) {
        // Called only from doPostS009Week with the server's next working day. It checks whether
        // that day is today's working day before showing it.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        List<Param> params = new ArrayList<>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumS008));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));//签名方式
        params.add(new Param("fund['signmsg']", Constants.signmsg));//签名内容
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        OkHttpHelper.ResultCallback resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String results) {
                mLoadDialog.dismiss();
                LogUtils.i(TAG, "扣款日S008请求结果-->" + "\n" + results);
                try {
                    Gson gson = new Gson();
                    ResultS008 messageBean = gson.fromJson(results, ResultS008.class);
                    // Only a success response with a non-empty workdate allows the same-day
                    // comparison. Every other outcome shows nextworkdate as is.
                    if (messageBean != null && messageBean.getResults() != null && Constants.ETS5BP0000.equals(messageBean.getResults().getCode())) {
                        String workdate = messageBean.getResults().getWorkdate();
                        if (!TextUtils.isEmpty(workdate)) {
                            //当前工作日和下一扣款工作日相同
                            if (nextworkdate.equals(workdate)) {
                                // Only the weekly path calls this method, so currentPeriod is
                                // normally 每周. For other periods an equal date leaves the label
                                // unchanged.
                                if ("每周".equals(currentPeriod)) {//每周多+7天
                                    String specifiedDayAfter = FromDateToWeekUtil.getSpecifiedDayAfter(nextworkdate, 7);
                                    tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(specifiedDayAfter));
                                }
                            } else {
                                // Different dates mean the candidate is still ahead, so the
                                // server's working day is shown formatted.
                                tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(nextworkdate));
                            }
                        } else {
                            tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(nextworkdate));
                        }
                    } else {
                        tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(nextworkdate));
                    }
                } catch (Exception e) {
                    tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(nextworkdate));
                }
            }

            @Override
            public void onFailure(Exception e) {
                mLoadDialog.dismiss();
                // Transport failure still shows nextworkdate, because it was already confirmed by
                // S009.
                tv_next_debit_day.setText("下次扣款时间：" + DateFormatUtil.dateFormat2(nextworkdate));
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }

    /**
     * 输入交易密码
     */
    private void showPopEnterPassword(final int postNum) {
        // A new popup is built on every call; the field keeps only the latest one, for the dismiss
        // in the callback.
        popEnterPassword = new PopEnterPassword(this, R.style.ActionSheetDialogStyle);
        popEnterPassword.show();
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override public void inputFinish(String password) {
                // Routes the password by mode: POSTI007 sends an edit, any other value creates a
                // new plan.
                if (postNum == POSTI007) {
                    doPostI007(password);
                } else {
                    doPostI006(password);
                }
                // The request is only started, not finished, when the popup closes. Its result
                // arrives later through the OkHttpHelper callback.
                popEnterPassword.dismiss();
            }
        });
    }
}
