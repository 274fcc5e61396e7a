/*
 * Lists the funds that a given fund can be converted into and returns the one picked. initData
 * reads the source fund from the "model" extra and posts a request built by HttpParamsUtil for
 * Constants.functionNumT005, carrying that fund's code, share type and trade account. It then
 * fills mFundList from the response. A row tap puts fundName, fundCode and shareType into the
 * result intent and finishes.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.SelectConversionFundListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.bean.FundCanBeConversion;
import com.cyroza.fund.android.bean.FundConvertList;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelectConversionFundListActivity extends BaseActivity {

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.lv)
    ListView mListView;
    private SelectConversionFundListAdapter mAdapter;
    /**
     * Shared with mAdapter; it is cleared and refilled in place, so the adapter keeps seeing the
     * same list object.
     */
    private List<FundConvertList.ResultsBean.ItemsBean> mFundList = new ArrayList<>();
    private List<OkHttpHelper.Param> mParams;
    private Bundle mBundle;
    private FundCanBeConversion.ResultsBean.ReturnlistBean mMMFund;
    private OkHttpHelper.ResultCallback mMLoadDataCallback;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_select_convert_fund_list);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_change);
        View header = LayoutInflater.from(this).inflate(R.layout.fund_header_listview_select_conversion_fund,
                null);
        // The header is added before setAdapter, which older ListView versions require, and it
        // shifts every row position by one.
        mListView.addHeaderView(header);

        // The caller must pass extras that hold a serializable "model"; without them initData
        // throws a NullPointerException before any request is made.
        mBundle = this.getIntent().getExtras();
        mMMFund = (FundCanBeConversion.ResultsBean.ReturnlistBean) mBundle.getSerializable("model");

        mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    // A body without results or items throws inside the try and shows
                    // NET_SERVER_ERROR; the rows shown before stay in place.
                    FundConvertList fundConvertList = gson.fromJson(result, FundConvertList.class);
                    mFundList.clear();
                    mFundList.addAll(fundConvertList.getResults().getItems());
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.show(Constants.NET_SERVER_ERROR, SelectConversionFundListActivity.this);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Any failure reported here shows NET_TIMEOUT, whatever its cause.
                ToastUtils.show(Constants.NET_TIMEOUT, SelectConversionFundListActivity.this);
            }
        };
        mParams = new ArrayList<>();
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['businflag']", ""));
        mParams.add(new OkHttpHelper.Param("fund['fundcode']", mMMFund.getFundcode()));
        mParams.add(new OkHttpHelper.Param("fund['sharetype']", mMMFund.getSharetype()));
        mParams.add(new OkHttpHelper.Param("fund['tradeacco']", mMMFund.getTradeacco()));
        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallback, HttpParamsUtil.getInstance().addHttpParams
                (Constants.functionNumT005, mParams));
        // mAdapter is assigned just after the request is issued, and the success callback relies
        // on the response arriving after initData returns.
        mAdapter = new SelectConversionFundListAdapter(mFundList, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list position includes the header view
                int index = position - mListView.getHeaderViewsCount();
                // Example: with one header, position 1 gives index 0, while a tap on the header
                // gives -1 and is ignored.
                if (index < 0 || index >= mFundList.size()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("fundName", mFundList.get(index).getFundname());
                intent.putExtra("fundCode", mFundList.get(index).getFundcode());
                intent.putExtra("shareType", mFundList.get(index).getSharetype());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.ll_back)
    void back(View view) {
        // Finishes without setResult, so the caller gets RESULT_CANCELED and no data.
        finish();
    }

}
