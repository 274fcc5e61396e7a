/*
 * Shows the outcome of a fund or gold purchase or redemption from intent extras, then sends the
 * user onward. intentStart launches it with a buy-success flag. initData reads the extras and
 * picks the icon, headline, amount text and date line from the result code and the flag. On
 * success it posts status-change events to the gold ETF and asset screens, and it logs TCAgent
 * events. Two independent extras steer it: backActCode, compared in isGoldETF(), picks the
 * analytics ids, while the gold_etf_flag boolean decides which screen the Done button opens.
 */
package com.cyroza.fund.android.activity.common;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainFragment;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.utils.Constants;
import com.tendcloud.tenddata.TCAgent;

public class FundBuyResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.relayout_done)
    RelativeLayout relayout_done;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_buy_result)
    ImageView img_buy_result;

    @BindView(R.id.txt_buy_or_redem_result)
    TextView txt_buy_or_redem_result;

    @BindView(R.id.txt_buy_or_redem_message)
    TextView txt_buy_or_redem_message;

    @BindView(R.id.txt_buy_or_redem_date)
    TextView txt_buy_or_redem_date;
    /**
     * Filled from the intent in initData; sum is later overwritten with the formatted display
     * text, so the raw amount is not kept.
     */
    private String sum, code, backActCode, buy_or_redem_flag, message;

    private String buyDateInfo;//购买基金提示信息
    private boolean goldETFFlag;//是否是来自黄金etf的跳转

    @Override
    protected void initView() {
        setContentView(R.layout.fund_gold_etf_result_activity);
    }

    /**
     * Always sends the buy-success flag and never sends backActCode or gold_etf_flag. A screen
     * opened this way therefore takes the non-gold analytics path and returns to the asset screen
     * on Done.
     */
    public static void intentStart(Context context, String sum, String code,
                                   String message, String buyDateInfo) {
        Intent intent = new Intent(context, FundBuyResultActivity.class);
        intent.putExtra(Constants.sum, sum);
        intent.putExtra(Constants.code, code);
        intent.putExtra(Constants.buy_or_redem_flag, Constants.gold_buy_success);
        intent.putExtra(Constants.message, message);
        intent.putExtra(Constants.buy_date_info, buyDateInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The back control is hidden, yet initListener still registers a click handler for it.
        ll_back.setVisibility(View.INVISIBLE);//隐藏返回按钮
        ApplicationInstaller.addActivity(this);
        tv_title.setText(R.string.txt_result_details);
        Intent intent = getIntent();
        sum = intent.getStringExtra(Constants.sum);
        code = intent.getStringExtra(Constants.code);
        backActCode = intent.getStringExtra(Constants.backActCode);
        buy_or_redem_flag = intent.getStringExtra(Constants.buy_or_redem_flag);
        message = intent.getStringExtra(Constants.message);
        buyDateInfo = intent.getStringExtra(Constants.buy_date_info);
        // Read with a default of false, so a missing extra means the non-gold route when Done is
        // pressed.
        goldETFFlag = getIntent().getBooleanExtra("gold_etf_flag",false);
        if(!isGoldETF()){
            TCAgent.onEvent(this, "120001");
        }
        // Success is decided by the result code ending in Constants.request_success, not by the
        // flag. A success code with a fail flag matches neither inner branch and leaves the
        // layout's default image and text, though both status events are still posted.
        if (code.endsWith(Constants.request_success)) {
            GoldETFMainFragment.eventPost(new MessageEvent.GoldStatusChange(true));
            if (buy_or_redem_flag.equals(Constants.gold_buy_success)) {
                img_buy_result.setImageResource(R.drawable.img_buy_success);
                txt_buy_or_redem_result.setText(R.string.txt_apply_buy_success);
                // Example: a sum of 100 becomes the buy-amount label, then 100, then the yuan
                // label, and this combined string replaces the field.
                sum = getString(R.string.txt_buy_amount) + sum + getString(R.string.yuan);
                txt_buy_or_redem_message.setText(sum);
                // buyDateInfo is parsed as HTML, so markup supplied by the caller is rendered
                // rather than shown literally.
                txt_buy_or_redem_date.setText(Html.fromHtml(buyDateInfo));
                if(!isGoldETF()){
                    TCAgent.onEvent(this, "420003");
                }else{
                    TCAgent.onEvent(this, "400002");
                }
            }
            else if (buy_or_redem_flag.equals(Constants.gold_redem_success)) {
                // Same steps as the buy branch, but with the redemption icon and headline and the
                // copies label after the amount.
                img_buy_result.setImageResource(R.drawable.img_redem_success);
                txt_buy_or_redem_result.setText(R.string.txt_apply_redem_success);
                sum = getString(R.string.txt_redem_amount) + sum + getString(R.string.txt_copies);
                txt_buy_or_redem_message.setText(sum);
                txt_buy_or_redem_date.setText(Html.fromHtml(buyDateInfo));
                if(!isGoldETF()){
                    TCAgent.onEvent(this, "420003");
                }else{
                    TCAgent.onEvent(this, "410003");
                }
            }

            // Sent for any success code, whichever inner branch ran, or if none did.
            FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
        } else {
            if (buy_or_redem_flag.equals(Constants.gold_buy_fail)) {
                img_buy_result.setImageResource(R.drawable.img_buy_fail);
                txt_buy_or_redem_result.setText(R.string.txt_apply_buy_faile);
                txt_buy_or_redem_message.setText(message);
                // On failure the date line is removed with GONE so it takes no space, and the
                // message extra is shown in place of an amount.
                txt_buy_or_redem_date.setVisibility(View.GONE);//隐藏不需要的时间显示
                if(!isGoldETF()){
                    TCAgent.onEvent(this, "420003");
                }else{
                    TCAgent.onEvent(this, "400002");
                }
            }
            else if (buy_or_redem_flag.equals(Constants.gold_redem_fail)) {
                img_buy_result.setImageResource(R.drawable.img_redem_fail);
                txt_buy_or_redem_result.setText(R.string.txt_apply_redem_faile);
                txt_buy_or_redem_message.setText(message);
                txt_buy_or_redem_date.setVisibility(View.GONE);//隐藏不需要的时间显示
                if(!isGoldETF()){
                    TCAgent.onEvent(this, "420003");
                }else{
                    TCAgent.onEvent(this, "410003");
                }
            }
        }
    }

    @Override
    protected void initListener() {/*初始化监听器*/
        ll_back.setOnClickListener(this);
        relayout_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.relayout_done:
                TCAgent.onEvent(this, "530008");
                // The destination comes from gold_etf_flag, not from isGoldETF(). The gold path
                // starts the gold ETF screen without calling ApplicationInstaller.exit().
                if(goldETFFlag){
                    startActivity(new Intent(this, GoldETFMainActivity.class));
                }else{
                    ApplicationInstaller.exit();
                    startActivity(new Intent(this, FundAssetActivity.class));
                }
                // This screen finishes after either destination has been started.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this, "120001", "基金购买结果");
    }

    /**
     * 是不是黄金etf*/
    private boolean isGoldETF(){
        // The constant-first equals makes a missing backActCode give false instead of throwing.
        return Constants.GOLD_INGOT_FUNDCODE.equals(backActCode);
    }
}
