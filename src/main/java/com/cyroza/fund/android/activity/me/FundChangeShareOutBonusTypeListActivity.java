/*
 * Lists the user's fund holdings whose dividend method can be changed. The list is fetched each
 * time the screen resumes: postGetList posts a query, parses the reply with Gson into
 * FundHoldBean, keeps every holding whose fund type is not "2", and refreshes the adapter, which
 * shares the mDatas list. A header and a footer wrap the list, so row i of the data sits at list
 * position i+1. An empty or failed result shows the no-message panel and hides the footer, and
 * session codes open the login-again dialog instead.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.FundChangeShareOutBonusTypeListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundHoldBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 分红方式变更list
 */

public class FundChangeShareOutBonusTypeListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    /**
     * Same list instance handed to the adapter. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<FundHoldBean.ResultsBean.ReturnlistBean> mDatas = new ArrayList<>();
    private ListView mListView;
    private View footerView;
    FundChangeShareOutBonusTypeListAdapter mAdapter;
    private LinearLayout mLLNoMessage;
	/**
	 * Created once. The isAdded check before show keeps a second copy from being shown.
	 */
	private LoginAgainDialog dialog;
	/**
	 * Created in initData and used by postGetList, which onResume calls, so it must exist before
	 * the first resume.
	 */
	private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_change_share_out_bonus_type_list);

        dialog = new LoginAgainDialog();
        mLLNoMessage = (LinearLayout) findViewById(R.id.ll_no_message);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mListView = (ListView) findViewById(R.id.listview);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
       loadingDialog = new LoadingDialog();
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        View headView = LayoutInflater.from(this).inflate(R.layout.fund_head_change_share_out_bonus_type, null);
        mListView.addHeaderView(headView);

        footerView = LayoutInflater.from(this).inflate(R.layout.fund_footer_fund_changeshare, null);
        mListView.addFooterView(footerView);

        mAdapter = new FundChangeShareOutBonusTypeListAdapter(mDatas, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
				// Position 0 is the header and position size()+1 is the footer, so only 1..size
				// map to data. For example, with 3 funds, positions 1 to 3 open details for mDatas
				// indexes 0 to 2.
				if (position >= 1 && position <= mDatas.size()) {
					Intent intent = new Intent(FundChangeShareOutBonusTypeListActivity.this,FundDetailActivity.class);
					intent.putExtra("fundCode",mDatas.get(position - 1).getFundcode());
					intent.putExtra("fundName",mDatas.get(position - 1).getFundname());
					startActivity(intent);
				}
			}
		});
    }

    private void postGetList() {

        // Without a network connection it shows a toast and the empty panel, and leaves the
        // current list untouched.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundChangeShareOutBonusTypeListActivity.this);
            mLLNoMessage.setVisibility(View.VISIBLE);
            return;
        }

	    // Skips showing the loading dialog if it is still shown from an earlier request, such as
	    // after a quick pause and resume.
	    if (!loadingDialog.isAdded()) {
		    loadingDialog.show(getFragmentManager(),TAG);
	    }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['datasource']", "DS"));

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
	            // Dismissed first so the dialog closes whatever the parse below produces.
	            loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    FundHoldBean bean = gson.fromJson(response, FundHoldBean.class);
                    // Cleared before the result code is examined, so each successful reply
                    // replaces the list rather than appending to it.
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    if (Constants.ETS5BP0000.equals(bean.getResults().getCode())) {
                        if (bean == null || bean.getResults() == null || bean.getResults().getReturnlist() == null || bean.getResults().getReturnlist().size() <= 0) {
                            mLLNoMessage.setVisibility(View.VISIBLE);
                            footerView.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < bean.getResults().getReturnlist().size(); i++) {
                                // Drops holdings of type "2", the code the dividend screen labels
                                // with R.string.money. For example, returned types "0", "2" and
                                // "E" leave "0" and "E".
                                if (!bean.getResults().getReturnlist().get(i).getFundtype().equals("2")) {
                                    mDatas.add(bean.getResults().getReturnlist().get(i));
                                }
                            }
                            for (int i = 0; i < mDatas.size(); i++) {
                                LogUtils.i(TAG,mDatas.get(i).getFundtype());
                            }
                            // Every holding may have been filtered out, so emptiness is checked
                            // again after filtering.
                            if (mDatas.size() > 0) {
                                footerView.setVisibility(View.VISIBLE);
                                mLLNoMessage.setVisibility(View.GONE);
                            } else {
                                mLLNoMessage.setVisibility(View.VISIBLE);
                                footerView.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (Constants.ETS2B300.equals(bean.getResults().getCode()) || Constants.ETS5BP9951.equals(bean.getResults().getCode())) {
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(),TAG);
                        }
                    } else {
                        // Any other code shows the server's message and the empty panel.
                        ToastUtils.show(FundChangeShareOutBonusTypeListActivity.this, bean.getResults().getMessage());
                        mLLNoMessage.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mAdapter.notifyDataSetChanged();
                    mLLNoMessage.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                    ToastUtils.show(FundChangeShareOutBonusTypeListActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
	            // On transport failure the loading dialog is closed and the shown list is emptied.
	            loadingDialog.dismiss();
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                mLLNoMessage.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
                ToastUtils.show(FundChangeShareOutBonusTypeListActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // The parameters are wrapped with function number functionNumS001 before being posted to
        // HOST_HS.
        OkHttpHelper.post(Urls.HOST_HS, callback,HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, params));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        postGetList();
    }


}
