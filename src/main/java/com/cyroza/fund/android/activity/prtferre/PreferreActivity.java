/*
 * Displays a list of recommended funds fetched from a server when the screen opens. initData posts
 * an empty parameter list with a loading dialog attached to the callback. On success the JSON is
 * parsed with Gson into PreferreBean, and the preferredFunds list is wrapped in PreferreAdapter.
 * Each row's button opens the fund detail screen for that fund's code.
 */
package com.cyroza.fund.android.activity.prtferre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.PreferreBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.ViewUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PreferreActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; the fields are null before that call returns.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lv)
    ListView listView;


    /**
     * Replaced with a new instance on every successful load, not updated in place.
     */
    private PreferreAdapter adapter;

    @Override
    protected void initView() {
        addContentView(R.layout.activity_preferre);
        setTitle("优选基金");

    }

    @Override
    protected void initData() {
        // Passes the ScrollView to ViewUtils before the list is filled.
        ViewUtils.disableAutoScrollToBottom(scrollView);
        getPreferredFundList();


    }

    /**
     * 获取推荐基金列表
     */
    public void getPreferredFundList() {
        LoadingDialog loadingDialog = new LoadingDialog();
        // The dialog is shown before the request and handed to BaseCallback together with the
        // activity.
        loadingDialog.show(this);
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.post("https://m.app.example/m/v1/query/preferredFundList", new BaseCallback<String>(this, loadingDialog) {

                    @Override
                    protected void success(String str) {
                        Gson gson = new Gson();
                        // Parses the response body into PreferreBean and reads
                        // data.preferredFunds. A response without a data object makes getData()
                        // return null, and the next call throws.
                        PreferreBean preferreBean = gson.fromJson(str, PreferreBean.class);
                        List<PreferreBean.DataBean.PreferredFundsBean> results = preferreBean.getData().getPreferredFunds();
                        // A new adapter is built from the parsed list, and setting it replaces
                        // whatever the ListView showed before.
                        adapter = new PreferreAdapter(PreferreActivity.this, results, R.layout.fund_item_preferre);
                        listView.setAdapter(adapter);
                    }
                }, params
        );
    }

    /**
     * Starts this activity from any context without extras.
     */
    public static void intentStart(Context context) {
        Intent intent = new Intent(context, PreferreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after super.onCreate has run.
        ButterKnife.bind(this);


    }



    /**
     * Inner class, so it holds the activity reference used to start FundDetailActivity.
     */
    class PreferreAdapter extends CommonAdapter<PreferreBean.DataBean.PreferredFundsBean> {

        public PreferreAdapter(Context context, List<PreferreBean.DataBean.PreferredFundsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final PreferreBean.DataBean.PreferredFundsBean fundBean, int position) {
            holder.setText(R.id.tv_name, fundBean.getFundname());
            holder.setText(R.id.tv_recommendname, fundBean.getRecommendname());   //推荐资金
            holder.setText(R.id.tv_deadline12, DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(fundBean.getDeadline12() + ""));

            // The listener is set again on every bind, so a recycled row always opens the fund it
            // currently shows, captured through the final parameter.
            holder.getView(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FundDetailActivity.intentStart(PreferreActivity.this,fundBean.getFundcode());
                }
            });


        }

    }





}
