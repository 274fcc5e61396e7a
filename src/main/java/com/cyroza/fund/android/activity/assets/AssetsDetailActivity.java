/*
 * Shows one fund holding: a header with amounts, net value and dates, a paged list of that fund's
 * trade records, and buttons to buy, redeem or open the fund's detail page. It reads fundCode and
 * fundName from its Intent, then asks AssetsDetailPresenter for the holding summary and for trade
 * pages. The presenter answers through the AssetsDetailView methods setShareDetailInfo and
 * loadDataFinish. The list base class supplies the layout, paging and row binding hooks that this
 * class fills in.
 */
package com.cyroza.fund.android.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundBuyActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.common.FundRedemActivity;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.GeneralListViewActivity;
import com.cyroza.fund.android.bean.AssetsTradeRecordBean;
import com.cyroza.fund.android.bean.ShareDetailBean;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.utils.DateFormatUtil;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

public class AssetsDetailActivity extends GeneralListViewActivity<AssetsTradeRecordBean.DataBean.ResultsBean> implements AssetsDetailView, View.OnClickListener {

    /**
     * Created in initMyView; every data request goes through it, so it must exist before initData
     * or loadData run.
     */
    private AssetsDetailPresenter presenter;
    private String fundCode;
    private String fundName;
    private TextView mTv_jine;
    private TextView mTv_jine_date;
    private TextView mTv_zxjz;
    private TextView mTv_zxjz_date;
    private TextView mTv_cyje;
    private TextView mTv_dqrje;
    private TextView mTv_cyfe;
    private TextView mTv_jzrq;
    private Button mBtn_mairu;
    private Button mBtn_maichu;
    private Button mBtn_dingtou;

    /**
     * Looks up the header and button views in activity_assets_record; it must run after the layout
     * is set and before initListener attaches the click handlers.
     */
    private void bindViews() {
        mTv_jine = (TextView) findViewById(R.id.tv_jine);
        mTv_jine_date = (TextView) findViewById(R.id.tv_jine_date);
        mTv_zxjz = (TextView) findViewById(R.id.tv_zxjz);
        mTv_zxjz_date = (TextView) findViewById(R.id.tv_zxjz_date);
        mTv_cyje = (TextView) findViewById(R.id.tv_cyje);
        mTv_dqrje = (TextView) findViewById(R.id.tv_dqrje);
        mTv_cyfe = (TextView) findViewById(R.id.tv_cyfe);
        mTv_jzrq = (TextView) findViewById(R.id.tv_jzrq);
        mBtn_mairu = (Button) findViewById(R.id.btn_mairu);
        mBtn_maichu = (Button) findViewById(R.id.btn_maichu);
        mBtn_dingtou = (Button) findViewById(R.id.btn_dingtou);
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.activity_assets_record;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_assets_detail;
    }

    @Override
    protected void initMyView() {
        presenter = new AssetsDetailPresenter(this);
        // The extra keys match those written by intentStart; a missing extra leaves the field
        // null, and that null is still passed on to the presenter.
        fundCode = getIntent().getStringExtra("fundCode");
        fundName = getIntent().getStringExtra("fundName");
        bindViews();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(fundName);
        // txt_record, inherited from the base activity, is reused as a detail link; onClick sends
        // it to FundDetailActivity.
        txt_record.setText("详情");
        txt_record.setVisibility(View.VISIBLE);
        presenter.getShareDetail(fundCode);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtn_mairu.setOnClickListener(this);
        mBtn_maichu.setOnClickListener(this);
        txt_record.setOnClickListener(this);
    }

    @Override
    protected void loadData(int loadType) {
        presenter.getFundTradeRecord(fundCode, loadType);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, final AssetsTradeRecordBean.DataBean.ResultsBean resultsBean) {
        holder.setText(R.id.tv_business_name, getBusinFlgStr(resultsBean.getBusinFlagStr()));
        holder.setText(R.id.tv_date, DateFormatUtil.dateFormat2(resultsBean.getApplyDate()));
        holder.setText(R.id.tv_amount, getApplyString(resultsBean, fundCode));
        String confirmFlag = resultsBean.getConfirmFlag();
        String confirmTxt;
        // Each confirm flag sets both the status label and its colour; any flag not listed,
        // including an empty string, falls to the default failure label in red_2.
        switch (confirmFlag) {
            case "2":
                confirmTxt = "部分确认";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.bufenqueren));
                break;
            case "4":
                confirmTxt = "已撤销交易";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.chexiao));
                break;
            case "1":
                confirmTxt = "确认成功";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.blue_1));
                break;
            case "3":
                confirmTxt = "实时确认成功";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.bufenqueren));
                break;
            case "5":
                confirmTxt = "行为确认";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.bufenqueren));
                break;
            case "9":
                confirmTxt = "份额确认中";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.orange_5));
                break;
            default:
                confirmTxt = "确认失败";
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(this, R.color.red_2));
                break;
        }
        holder.setText(R.id.tv_status, confirmTxt);
    }

    /**
     * Chooses the amount to show. For fundCode 180008, sum and share are added and shown with 元.
     * Otherwise a nonzero applySum wins; failing that, a nonzero applyShare is shown with 份.
     * Example: applySum "0" and applyShare "25" give keep2 of 25 followed by 份. When both are zero
     * it returns "0.00" with no unit. Both strings are parsed with Double.valueOf, so each must be
     * numeric.
     */
    private String getApplyString(AssetsTradeRecordBean.DataBean.ResultsBean resultsBean, String fundCode) {
        double applySum = Double.valueOf(resultsBean.getApplySum());
        double applyShare = Double.valueOf(resultsBean.getApplyShare());
        if ("180008".equals(fundCode)) {
            return DecimalFormatUtils.keep2(applySum + applyShare) + "元";
        }
        if (applySum != 0) {
            return DecimalFormatUtils.keep2(applySum) + "元";
        } else {
            if (applyShare != 0) {
                return DecimalFormatUtils.keep2(applyShare) + "份";
            } else {
                return "0.00";
            }
        }
    }


    /**
     * Shortens a few server business names to display labels; any other text is returned
     * unchanged.
     */
    private String getBusinFlgStr(String text) {
        switch (text) {
            case "定期定额申购":
                text = "定投买入";
                break;
            case "定期定额申购协议签订":
                text = "定投协议签订";
                break;
            case "定期定额申购协议修改":
                text = "定投协议修改";
                break;
            case "定期定额申购协议取消":
                text = "定投协议取消";
                break;
            case "快速过户":
                text = "快速赎回";
                break;
            case "现金宝存入":
                text = "美天盈申购";
                break;
            default:
                break;
        }
        return text;

    }

    /**
     * Entry point for other screens; the extra keys must stay in step with the ones read in
     * initMyView.
     */
    public static void intentStart(Context context, String fundCode, String fundName) {
        Intent intent = new Intent(context, AssetsDetailActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("fundName", fundName);
        context.startActivity(intent);
    }

    @Override
    public void setShareDetailInfo(ShareDetailBean.DataBean dataBean) {
        // Numbers become strings through + "" before keep2 or keep4; the header amounts use keep2
        // and the net value uses keep4.
        mTv_jine.setText(DecimalFormatUtils.keep2(dataBean.getTotalAmount() + ""));
        mTv_zxjz.setText(DecimalFormatUtils.keep4(dataBean.getPernetValue() + ""));
        // The same pernetValueDate fills the amount date, the net value date and the valuation
        // date fields.
        mTv_jine_date.setText(DateFormatUtil.dateFormat2(dataBean.getPernetValueDate()));
        mTv_zxjz_date.setText(DateFormatUtil.dateFormat2(dataBean.getPernetValueDate()));
        mTv_cyje.setText(DecimalFormatUtils.keep2(dataBean.getHoldAmount() + ""));
        // Only the unconfirmed amount gets a 元 suffix here.
        mTv_dqrje.setText(DecimalFormatUtils.keep2(dataBean.getUnconfirmedAmount() + "") + "元");
        mTv_cyfe.setText(DecimalFormatUtils.keep2(dataBean.getShareCount() + ""));
        mTv_jzrq.setText(DateFormatUtil.dateFormat2(dataBean.getPernetValueDate()));
    }

    @Override
    public void onClick(View view) {
        if (view == mBtn_mairu) {
            // Buying is gated by LoginIntercept: FundBuyActivity opens only when it calls
            // doContitue after getUserLoginState. Redeeming, below, opens directly with no login
            // check.
            new LoginIntercept(this, new LoginIntercept.OnContinueCallback() {
                @Override
                public void doContitue() {
                    FundBuyActivity.intentStart(AssetsDetailActivity.this, fundCode, fundName);
                }
            }).getUserLoginState();

        } else if (view == mBtn_maichu) {
            FundRedemActivity.intentStart(this, fundCode, fundName);
        } else if (view == txt_record) {
            FundDetailActivity.intentStart(this, fundCode);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
