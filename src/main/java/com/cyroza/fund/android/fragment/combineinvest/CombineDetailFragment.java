/*
 * Fetches the fund list of one combination and shows it in a RecyclerView, with the same market
 * point text and bottom notice as the asset allocation screen. initView registers with EventBus
 * and finds the RecyclerView. initData reads the code and name from the arguments, starts the
 * request, sets the notice and creates the adapter. The response callback clears mData and refills
 * it only on a success code, so a failure, an error code or a parse error leaves an empty list.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CombineDetailAdapter;
import com.cyroza.fund.android.bean.CombineDetailBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :组合详情Fragment
 */

public class CombineDetailFragment extends BaseFragment {

    //组合数据列表
    private CombineDetailAdapter mAdapter;
    /**
     * Shared with the adapter through setData and cleared at the start of every response.
     */
    private List<CombineDetailBean.FundProportion> mData = new ArrayList<>();

    private RecyclerView mRecyclerView;

    /**
     * Both come from the arguments and are passed to the adapter; either may be null if that
     * argument is absent.
     */
    private String combineFundCode;
    private String combinefundName;

    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackGroupDetail;
    //Annotation
    @BindView(R.id.tv_marketpoint)
    TextView tv_marketpoint;
    @BindView(R.id.tv_combine_bottom_notice1)
    TextView tv_combine_bottom_notice1;

    private String combine_detail_bottom_txt;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fund_fragment_combine_details, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_combine_detail);
        return view;
    }

    @Override
    protected void initData() {

        //Fragment传递参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            combineFundCode = bundle.getString("combineFundCode");
            combinefundName = bundle.getString("combinefundName");
            if (combineFundCode != null && !TextUtils.isEmpty(combineFundCode)) {
                // The request starts before mAdapter is created a few lines below, and the
                // callbacks use mAdapter, so they rely on the response arriving after initData has
                // returned.
                doPostGroupDetail(combineFundCode);
            }
        }

        combine_detail_bottom_txt = getString(R.string.combine_detail_bottom_notice1) +
                "<font color='#2A2A2A'>" +
                getString(R.string.combine_detail_bottom_notice2) +
                "</font>" +
                getString(R.string.combine_detail_bottom_notice3);

        // Uses the same HTML build as the asset allocation screen: the middle notice sits in a
        // font tag and is rendered by Html.fromHtml.
        tv_combine_bottom_notice1.setText(Html.fromHtml(combine_detail_bottom_txt));

        mAdapter = new CombineDetailAdapter(getActivity(), combinefundName, combineFundCode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Description    请求组合详情
     */
    private void doPostGroupDetail(String groupId) {
        // With no network the user sees a toast and no request is sent, so the list stays empty.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
            return;
        }

        List<OkHttpHelper.Param> list = new ArrayList<>();
        // The code from the arguments is sent as the groupId parameter.
        list.add(new OkHttpHelper.Param("groupId", groupId));
        mLoadDataCallbackGroupDetail = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "----->" + response);
                Gson gson = new Gson();
                try {
                    CombineDetailBean combineDetailBean
                            = gson.fromJson(response, CombineDetailBean.class);
                    // Cleared before the code check, so an error code also empties the list.
                    mData.clear();
                    if (Constants.SUCCESS_CODE.equals(combineDetailBean.code)) {
                        mData.addAll(combineDetailBean.data.results);
                        mAdapter.setData(mData);
                    } else {
                        // The server's msg is shown only for a non-success code.
                        ToastUtils.show(getActivity(),combineDetailBean.msg);
                    }
                    // Called on both branches so the RecyclerView redraws either the new rows or
                    // the emptied list.
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Parse errors, including a missing data block, fall back to an empty list.
                    mData.clear();
                    mAdapter.setData(mData);
                    mAdapter.notifyDataSetChanged();

                    showRuningLog();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure also empties the list before logging.
                mData.clear();
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();

                showRuningLog();
            }
        };
        OkHttpHelper.post("https://m.invest-app.example/m/v1/details/getGroupDetails", mLoadDataCallbackGroupDetail, list);
    }


    /**
     * 接受行情点状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.MarketPointStatusChange event) {
        // Only a true status change sets the market point text.
        if (event.isStatusChange) {
            tv_marketpoint.setText(Constants.MARKET_POINT_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送点状态改变事件
     */
    public static void eventPost(MessageEvent.MarketPointStatusChange messageEvent) {
        // Posts to the default bus, reaching this fragment and CombineAssetDeployFragment alike.
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 刷新组合详情
     */
    public static void refreshData() {

    }

    private void showRuningLog() {
        // Logging is skipped while the fragment is detached, since getString needs an attached
        // context.
        if (isAdded()) {
            LogUtils.i(TAG, getString(R.string.request_fail));
        }
    }
}
