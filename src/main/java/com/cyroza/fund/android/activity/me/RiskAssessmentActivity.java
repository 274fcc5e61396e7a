/*
 * Runs a paged risk questionnaire. initData fetches the questions and the pager shows one question
 * per page. A tap on an option records it and moves to the next page, and a tap on the last page
 * posts all answers and opens the result screen. When the server also returns a min-risk question,
 * it is appended as an extra final page whose answer is kept apart from the others. currPosition,
 * arrivePosition and maxPage are shared by the page listener, the arrow buttons and the item taps
 * to decide which arrows show and when to submit.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.RiskResultActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.RiskCommitBean;
import com.cyroza.fund.android.bean.bean.AssessmentAnswerBean;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.EncryptManager;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NoScrollViewPager;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RiskAssessmentActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_submit;
    private String name = "", phone = "", idNo = "";
    /**
     * Maps question number (qno) to the chosen item value for every regular question and is
     * serialized to JSON at submit; the appended min-risk question is never put here.
     */
    private HashMap<String, String> answer = new HashMap<String, String>();
    private SparseArray<String> riskType = new SparseArray<String>();
    private TextView mTitle;
    private ProgressBar progressBar;
    private NoScrollViewPager viewPager;
    /**
     * Index of the page now shown, updated by onPageSelected and read by the arrow buttons and the
     * delayed auto-advance after a tap.
     */
    private int currPosition = 0;
    private List<AssessmentAnswerBean.DataBean.RisklistBean> risklist;
    /**
     * Number of pages, including any appended min-risk page; it stays zero until the questions
     * load.
     */
    private int maxPage = 0;
    private LinearLayout ll_content;
    private LoadDialog loadDialog;
    private LoginAgainDialog dialog;
    private List<OkHttpHelper.Param> mParamsC004;
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallback;
    private TextView tv_before;
    private TextView tv_after;
    /**
     * Set by getMinResults when the server returns at least one min-risk question; it then decides
     * both that an extra last page exists and that its answer goes to minriskquestioncont instead
     * of answer.
     */
    private boolean hasLastAnswer = false;
    private String minriskquestioncont;
    /**
     * Furthest page index reached so far; the forward arrow only leads back up to a page already
     * visited.
     */
    private int arrivePosition;
    /**
     * Blocks a second submit while one request is still running; it is cleared in the submit
     * callback's onComplete.
     */
    private boolean isSubmit;

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_risk_assessmentfo);

        mTitle = (TextView) findViewById(R.id.tv_title);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tv_before = (TextView) findViewById(R.id.tv_before);
        tv_after = (TextView) findViewById(R.id.tv_after);
        // txt_record becomes the restart control; onClick routes its taps to reAnswer.
        txt_record.setText("重新测评");
        txt_record.setTextColor(Color.parseColor("#389EFA"));
        setTitle("风险评测");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
        TCAgent.onEvent(this, "340001");
    }

    @Override
    protected void initData() {
        loadDialog = new LoadDialog(this);
        dialog = new LoginAgainDialog();
        riskType.put(1, getString(R.string.safe));
        riskType.put(2, getString(R.string.steady));
        riskType.put(3, getString(R.string.enterprise));
        riskType.put(4, getString(R.string.keep));
        riskType.put(5, getString(R.string.positive));
        // The load runs only after loadDialog is created, because getAssessmentAnswer shows it at
        // once.
        getAssessmentAnswer();
    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(this);
        tv_before.setOnClickListener(this);
        tv_after.setOnClickListener(this);
        txt_record.setOnClickListener(this);
        mBack.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currPosition = i;
                // arrivePosition only grows. Example: after visiting pages 0 to 4, going back to 2
                // leaves it at 4, so the forward arrow shows on pages 2 and 3 but not on 4.
                if (i >= arrivePosition) {
                    arrivePosition = i;
                }
                // The forward arrow stays hidden on the last page even when it was reached; that
                // page is left only backward, or by answering it, which submits.
                if (currPosition < arrivePosition && currPosition != maxPage - 1) {
                    tv_after.setVisibility(View.VISIBLE);
                } else {
                    tv_after.setVisibility(View.GONE);
                }
                if (currPosition == 0) {
                    tv_before.setVisibility(View.GONE);
                } else {
                    tv_before.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void submit() {
        // The submit button and the auto-submit from the last page both end here, so this flag
        // keeps them from posting twice.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        TCAgent.onEvent(this, "340002");
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        List<OkHttpHelper.Param> mParams = new ArrayList<>();
        BankUtils.getUserTradeAccInfo();
        mParams.add(new OkHttpHelper.Param("identityno", ApplicationInstaller.getUser().getIdentityno()));
        mParams.add(new OkHttpHelper.Param("identitytype", "0"));
        mParams.add(new OkHttpHelper.Param("custname", ApplicationInstaller.getUser().getCustomerappellation()));
        try {
            // The answers map is sent as JSON passed through EncryptManager.encryptBASE64, with
            // line breaks stripped so the parameter value is a single line.
            String json = new Gson().toJson(answer);
            byte[] bytes = json.getBytes();
            String encryptBASE64 = EncryptManager.encryptBASE64(bytes);
            mParams.add(new OkHttpHelper.Param("qnoandanswer", encryptBASE64.replaceAll("\\n", "")));
            // The min-risk answer is a separate parameter, sent only when that extra page exists.
            if (hasLastAnswer) {
                mParams.add(new OkHttpHelper.Param("minriskquestioncont", minriskquestioncont));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpHelper.post("https://m.invest.example/m/v2/account/modifyriskinfo", new BaseCallback<String>(this, loadingDialog) {
            @Override
            protected void success(String result) {
                Gson gson = new Gson();
                RiskCommitBean riskCommitBean = gson.fromJson(result, RiskCommitBean.class);
                // Only code "0000" opens the result screen with the returned data and closes this
                // one; any other code leaves the questionnaire open.
                if (riskCommitBean != null && "0000".equals(riskCommitBean.getCode())) {
                    RiskResultActivity.intentStart(RiskAssessmentActivity.this, riskCommitBean.getData());
                    finish();
                }
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                // The flag is reset here, after success and failure alike, so a failed submit can
                // be tried again.
                isSubmit = false;
            }
        }, mParams);
    }

    private void getAssessmentAnswer() {
        loadDialog.show();
        List<OkHttpHelper.Param> mParams = new ArrayList<>();
        OkHttpHelper.post("https://m.invest.example/m/v2/account/getriskinfo", new BaseCallback<String>(this) {
            @Override
            protected void success(String result) {
                Gson gson = new Gson();
                try {
                    AssessmentAnswerBean assessmentAnswerBean = gson.fromJson(result, AssessmentAnswerBean.class);
                    if ("0000".equals(assessmentAnswerBean.getCode())) {
                        risklist = assessmentAnswerBean.getData().getRisklist();
                        // getMinResults has to run before hasLastAnswer is read, because it is
                        // what sets the flag. Its bean is then appended after the regular
                        // questions. Example: 10 questions plus one min-risk entry give maxPage
                        // 11, and index 10 becomes the min-risk page.
                        AssessmentAnswerBean.DataBean.RisklistBean minResults = getMinResults(assessmentAnswerBean.getData().getMinRisklist());
                        if (hasLastAnswer) {
                            risklist.add(minResults);
                        }
                        maxPage = risklist.size();
                        progressBar.setMax(maxPage);
                        viewPager.setAdapter(new RiskPagerAdapter(risklist));
                    }
                } catch (Exception e) {
                    // A malformed body or missing data lands here as a toast, and no pages are
                    // built.
                    ToastUtils.show(RiskAssessmentActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                loadDialog.dismiss();
            }
        }, mParams);
    }

    private AssessmentAnswerBean.DataBean.RisklistBean getMinResults(List<AssessmentAnswerBean.DataBean.MinRisklistBean> minRisklist) {
        AssessmentAnswerBean.DataBean.RisklistBean risklistBean = new AssessmentAnswerBean.DataBean.RisklistBean();
        // Only the first min-risk entry is used; its title and options are copied but no qno. On
        // null or empty input an empty bean is returned and hasLastAnswer keeps its prior value.
        if (minRisklist != null && minRisklist.size() != 0) {
            risklistBean.setQtitle(minRisklist.get(0).getQtitle());
            risklistBean.setQitem(minRisklist.get(0).getQitem());
            hasLastAnswer = true;
        }
        return risklistBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "风险测评");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "风险测评");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mBack is matched by reference before the id checks, and it asks for confirmation instead
        // of closing the screen directly.
        if (v == mBack) {
            showStopRisk();
        } else if (id == R.id.btn_submit) {
            submit();
        } else if (id == R.id.tv_before) {
            // tv_before is visible only when currPosition is above 0, so the target index is never
            // negative; the progress bar is set to the target index before the pager moves.
            int target = currPosition - 1;
            progressBar.setProgress(target);
            viewPager.setCurrentItem(target, true);
        } else if (id == R.id.tv_after) {
            // tv_after is shown only below arrivePosition and never on the last page, so the
            // target page always exists.
            int target = currPosition + 1;
            progressBar.setProgress(target);
            viewPager.setCurrentItem(target, true);
        } else if (id == R.id.txt_record) {
            reAnswer();
        }
    }

    private void reAnswer() {
        TCAgent.onEvent(this, "340003");
        // Does nothing until the questions have loaded.
        if (risklist == null) {
            return;
        }
        answer = new HashMap<>();
        riskType = new SparseArray<>();
        currPosition = 0;
        arrivePosition = 0;
        progressBar.setProgress(0);
        tv_before.setVisibility(View.GONE);
        tv_after.setVisibility(View.GONE);
        // Selection lives in the isSelect flags of the shared question beans, so they must be
        // cleared or the rebuilt pages would still show the old ticks.
        for (int i = 0; i < risklist.size(); i++) {
            List<AssessmentAnswerBean.DataBean.RisklistBean.QitemBean> qitem = risklist.get(i).getQitem();
            for (int i1 = 0; i1 < qitem.size(); i1++) {
                qitem.get(i1).isSelect = false;
            }
        }
        viewPager.setAdapter(new RiskPagerAdapter(risklist));
    }

    public static void intentStart(Context context) {
        Intent intent = new Intent(context, RiskAssessmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to showStopRisk and super.onKeyDown is skipped, so the key alone never
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStopRisk();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showStopRisk() {
        final CommonDialog stopRiskDialog = new CommonDialog(this, "温馨提示", getResources().getString(R.string.stop_risk_assessment));
        stopRiskDialog.setButtonText("放弃", "继续测评");
        // doConfirm only closes the dialog and keeps the questionnaire. doCancel closes this
        // screen and reopens RiskAssessmentReadyActivity, which drops every answer given so far.
        stopRiskDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                stopRiskDialog.dismiss();
            }

            @Override
            public void doCancel() {
                finish();
                RiskAssessmentReadyActivity.intentStart(RiskAssessmentActivity.this);
            }
        });
        stopRiskDialog.show();
    }

    /**
     * Builds one page per question. Its list is the same object as the activity's risklist, so the
     * flags set here persist when pages are destroyed and recreated.
     */
    class RiskPagerAdapter extends PagerAdapter {

        private List<AssessmentAnswerBean.DataBean.RisklistBean> risklist;

        public RiskPagerAdapter(List<AssessmentAnswerBean.DataBean.RisklistBean> risklist) {
            this.risklist = risklist;
        }

        @Override
        public int getCount() {
            return risklist.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int outPosition) {
            View inflate = View.inflate(RiskAssessmentActivity.this, R.layout.fund_viewpager_risk_assessment, null);
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            ListView listView = (ListView) inflate.findViewById(R.id.listView);
            // The title is prefixed with the 1-based position; for example, index 0 of 11 pages
            // shows "(1/11)".
            String s = "(" + (outPosition + 1) + "/" + risklist.size() + ")";
            tv_title.setText(s + risklist.get(outPosition).getQtitle());
            final List<AssessmentAnswerBean.DataBean.RisklistBean.QitemBean> qitem = risklist.get(outPosition).getQitem();
            final AssessmentAnswerBean.DataBean.RisklistBean risklistBean = risklist.get(outPosition);
            final RiskListAdapter riskListAdapter = new RiskListAdapter(RiskAssessmentActivity.this, risklist.get(outPosition).getQitem(), R.layout
                    .fund_item_list_risk);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Single choice: only the tapped option keeps isSelect true. qitem, the
                    // adapter's data and risklistBean.getQitem() are the same list, so the tap
                    // index i maps straight to an option.
                    for (int i1 = 0; i1 < qitem.size(); i1++) {
                        if (i1 == i) {
                            qitem.get(i1).isSelect = true;
                        } else {
                            qitem.get(i1).isSelect = false;
                        }
                    }
                    riskListAdapter.notifyDataSetChanged();
                    // When a min-risk page exists, its value goes to minriskquestioncont, since
                    // that bean carries no qno. Every other page writes into answer and replaces
                    // any earlier choice for the same qno.
                    if (hasLastAnswer) {
                        if (outPosition != risklist.size() - 1) {
                            answer.put(risklistBean.getQno(), risklistBean.getQitem().get(i).getItemvalue());
                        } else {
                            minriskquestioncont = risklistBean.getQitem().get(i).getItemvalue();
                        }
                    } else {
                        answer.put(risklistBean.getQno(), risklistBean.getQitem().get(i).getItemvalue());
                    }
                    // Posted with no delay so the move runs after this click is handled; on the
                    // last page it submits instead of advancing. Example: with maxPage 11,
                    // currPosition 10 calls submit, while currPosition 3 moves to page 4 and sets
                    // progress to 4.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currPosition != outPosition) {
                                return;
                            }
                            if (currPosition == maxPage - 1) {
                                submit();
                                return;
                            }
                            int target = currPosition + 1;
                            progressBar.setProgress(target);
                            viewPager.setCurrentItem(target, true);
                        }
                    }, 0);
                }
            });
            listView.setAdapter(riskListAdapter);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's key is its inflated view, so that object is what gets removed here.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

    }

    class RiskListAdapter extends CommonAdapter<AssessmentAnswerBean.DataBean.RisklistBean.QitemBean> {

        public RiskListAdapter(Context context, List<AssessmentAnswerBean.DataBean.RisklistBean.QitemBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, AssessmentAnswerBean.DataBean.RisklistBean.QitemBean bean, int itemPosition) {
            TextView riskContent = (TextView) holder.getView(R.id.risk_content);
            riskContent.setText(bean.getItemtitle());
            // setBounds is needed because setCompoundDrawables draws with the drawable's existing
            // bounds. A selected option gets the grey background and the duigou icon, and the
            // others get white and dian.
            if (bean.isSelect) {
                riskContent.setBackgroundColor(Color.parseColor("#F8F8F8"));
                Drawable drawable= ContextCompat.getDrawable(RiskAssessmentActivity.this,R.mipmap.duigou);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                riskContent.setCompoundDrawables(drawable,null,null,null);
            } else {
                riskContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
                Drawable drawable= ContextCompat.getDrawable(RiskAssessmentActivity.this,R.mipmap.dian);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                riskContent.setCompoundDrawables(drawable,null,null,null);
            }
        }
    }
}
