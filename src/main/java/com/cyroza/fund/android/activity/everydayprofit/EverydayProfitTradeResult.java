/*
 * Shows the outcome screen after a trade, choosing title, note, icon, amount text and an analytics
 * event from the integer "mode" extra. Quick redemption and purchase fill everything
 * synchronously, while ordinary redemption starts a workdate request whose callback later replaces
 * the note. Whenever an intent is present an asset status change event is posted, even for an
 * unrecognised mode. The finish button opens the home screen with a refresh flag, and the back
 * icon simply closes this screen.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.everydayprofit.bean.WorkDateBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 活期 交易结果界面
 */
public class EverydayProfitTradeResult extends BaseActivity implements View.OnClickListener {
    /**
     * Compared against the mode extra; the default of -1 matches none of them.
     */
    public static final int QUICK = 2;//快速赎回
    public static final int ORDINARY = 1;//普通赎回
    public static final int BUY = 3;//购买
    private TextView mResult;
    private TextView mResultNote;
    private TextView mRedeemCount;
    private ImageView mIcon;


    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_everyday_profit_trade_result);
        mResult = (TextView) findViewById(R.id.tv_everyday_profit_redeem_success);
        mResultNote = (TextView) findViewById(R.id.tv_activity_everyday_profit_redeem_result);
        mRedeemCount = (TextView) findViewById(R.id.tv_everyday_profit_redeem_count);
        mIcon = (ImageView) findViewById(R.id.iv_activity_everyday_profit_trade_result);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_activity_everyday_profit_trade_result_back).setOnClickListener(this);
        findViewById(R.id.tv_activity_everyday_profit_redeem_finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // If mode is absent, the -1 default skips all three branches and leaves the layout's
            // own texts, but the asset event below still fires.
            int type = intent.getIntExtra("mode",-1);
            if (QUICK == type) {//与快速赎回相关
                TCAgent.onEvent(this, "380003");
                mResult.setText(getString(R.string.quick_redeem_success));
                mResultNote.setText(R.string.finish_redeem);
                mIcon.setImageResource(R.drawable.everyday_profit_trade_result_success);
                // The count extra is inserted into the redeem_balance format string as given,
                // without reformatting.
                mRedeemCount.setText(String.format(getString(R.string.redeem_balance), intent.getStringExtra("count")));
            } else if (ORDINARY == type) {//与普通赎回相关
                TCAgent.onEvent(this, "380006");
                mResult.setText(getString(R.string.txt_apply_redem_success));
                // The note is filled asynchronously once the workdate request returns; until then,
                // or if it fails, it keeps the layout's text.
                configResultNote();
                mIcon.setImageResource(R.drawable.everyday_profit_trade_result_success);
                mRedeemCount.setText(String.format(getString(R.string.redeem_balance), intent.getStringExtra("count")));
            } else if (BUY == type) {//与购买相关
                TCAgent.onEvent(this, "370003");
                mResult.setText(getString(R.string.txt_apply_buy_success));
                mResultNote.setText(intent.getStringExtra("trade_result_text"));
                mIcon.setImageResource(R.drawable.everyday_profit_purchaase_success);
                mRedeemCount.setText(String.format(getString(R.string.purchase_balance), intent.getStringExtra("count")));
            }
            // Posted on every launch that carries an intent, with true as the change flag.
            FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
        }
    }

    /**
     * 请求工作日信息，设置普通赎回的结果提示
     */
    private void configResultNote() {
        String URL = "https://m.app.example/m/v1/trade/workdateInfoApi";
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("subworkdate", "1"));
        OkHttpHelper.post(URL, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d(TAG, s);
                // An empty body, missing data or a parse exception all leave the note unchanged,
                // and a failure is only logged.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    WorkDateBean dataBean = gson.fromJson(s, WorkDateBean.class);
                    if (dataBean != null && dataBean.getData() != null) {
                        WorkDateBean.DataBean item = dataBean.getData();
                        mResultNote.setText(String.format(getString(R.string.ordinary_redeem_text_result), DateFormatUtil.dateFormatToMD(item.getNextWorkdate()), DateFormatUtil.dateFormatToMD(item.getThirdWorkdate())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.d(TAG, e.toString());
            }
        }, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_everyday_profit_trade_result_back:
                finish();
                break;
            case R.id.tv_activity_everyday_profit_redeem_finish:
                // Opens the home activity with need_refresh_data=true so it is asked to reload;
                // this screen itself is not finished here.
                Intent intent = new Intent(this, EverydayProfitHomeActivity.class);
                intent.putExtra("need_refresh_data", true);
                startActivity(intent);
                break;
        }
    }
}
