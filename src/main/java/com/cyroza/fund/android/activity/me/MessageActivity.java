/*
 * Shows the user's message list and lets the user open, mark read or delete messages. The first
 * page is loaded once in initData, and its callback fills mData, which MessageAdapter renders.
 * Pulling down reloads page one and pulling up asks for the next page through a replacement
 * mCallback. Tapping a row marks it read locally, reports it to the server and opens
 * MessageDetailActivity. The operate button opens a MessageDialog whose mark-all and delete-all
 * actions call the server and update mData at once, without waiting for the reply. Every request
 * is posted to Urls.HOST_WD2, and a function number from Constants selects the operation.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.news.MessageDetailActivity;
import com.cyroza.fund.android.adapter.MessageAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.MessageBean;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.MessageDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */

public class MessageActivity extends BaseActivity {
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.swipyrefreshlayout_msg)
    SwipyRefreshLayout mSwipyrefreshlayoutMsg;
    @BindView(R.id.ll_no_message)
    LinearLayout mIvNoMessage;

    private MessageAdapter adapter;
    /**
     * Shared backing list for the adapter, so every change must be followed by
     * notifyDataSetChanged for the list view to update.
     */
    private List<MessageBean.ReturnListBean> mData = new ArrayList<>();
    /**
     * Replaced on every pull, so it always refers to the callback of the latest list request.
     */
    private OkHttpHelper.ResultCallback<String> mCallback;
    private MessageDialog mDialog;
    /**
     * Page counter for pull-up loading: it starts at 1, the initial load requests "1", and the
     * first bottom pull sends 2.
     */
    private int count = 1;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_me_message);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        /**
         * 将数据填充到adapter中
         */
        adapter = new MessageAdapter(mData, this);
        lvMessage.setAdapter(adapter);
        // Without a network the request is never sent and the empty-state layout is shown.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            mIvNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        // Guards against showing the same dialog fragment twice, which would throw if it were
        // already added.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), TAG);
        }
        mCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    MessageBean messageBean = gson.fromJson(response, MessageBean.class);
                    // An empty returnList shows the empty-state layout. A response Gson cannot
                    // parse, or one without a list, throws and lands in the catch below.
                    if (messageBean.getReturnList().size() > 0) {
                        mIvNoMessage.setVisibility(View.GONE);
                        mData.addAll(messageBean.getReturnList());
                        adapter.notifyDataSetChanged();
                    } else {
                        mIvNoMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mIvNoMessage.setVisibility(View.VISIBLE);
                    ToastUtils.show(MessageActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                // On failure, whatever was loaded is discarded and the empty state is shown.
                mData.clear();
                adapter.notifyDataSetChanged();
                mIvNoMessage.setVisibility(View.VISIBLE);
                ToastUtils.show(Constants.NET_TIMEOUT, MessageActivity.this);
            }
        };
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The user id is sent only when the login flag equals "1"; otherwise an empty string is
        // sent.
        params.add(new OkHttpHelper.Param("fund['userId']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        params.add(new OkHttpHelper.Param("fund['pageSize']", Constants.pageNum2));
        params.add(new OkHttpHelper.Param("fund['pageNum']", Constants.pageNum));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        OkHttpHelper.post(Urls.HOST_WD2, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumMS001, params));
    }

    @Override
    protected void initListener() {
        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWindow();
            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The row is shown as read before the server is told, so it stays marked even when
                // there is no network.
                mData.get(position).setToReadFlg("Y");
                adapter.notifyDataSetChanged();
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, MessageActivity.this);
                    return;
                }

                // The server's reply is ignored; only a failure is reported, with a toast.
                OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtils.show(Constants.NET_TIMEOUT, MessageActivity.this);
                    }
                };
                List<OkHttpHelper.Param> params = new ArrayList<>();
                params.add(new OkHttpHelper.Param("fund['userId']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
                params.add(new OkHttpHelper.Param("fund['msgId']", mData.get(position).getMsgId()));
                params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                OkHttpHelper.post(Urls.HOST_WD2, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumMS002, params));

                // position is the tapped row index, and the detail screen receives that message's
                // url and title as extras.
                if (position >= 0) {
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                    intent.putExtra("url", mData.get(position).getUrl());
                    intent.putExtra("title", mData.get(position).getMsgTitle());
                    startActivity(intent);
                }
            }
        });
        /**
         * 加载数据
         */
        mSwipyrefreshlayoutMsg.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final SwipyRefreshLayoutDirection direction) {
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, MessageActivity.this);
                    mSwipyrefreshlayoutMsg.setRefreshing(false);
                    return;
                }
                mCallback = new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        try {
                            MessageBean messageBean = gson.fromJson(response, MessageBean.class);
                            if (messageBean.getReturnList().size() > 0) {
                                mData.addAll(messageBean.getReturnList());
                                adapter.notifyDataSetChanged();
                            }
                            mIvNoMessage.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {
                            ToastUtils.show(MessageActivity.this, Constants.NET_SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                            count--;
                        }
                        ToastUtils.show(Constants.NET_TIMEOUT, MessageActivity.this);
                    }
                };
                List<OkHttpHelper.Param> datas = new ArrayList<>();
                datas.add(new OkHttpHelper.Param("fund['userId']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
                datas.add(new OkHttpHelper.Param("fund['pageSize']", Constants.pageNum2));
                datas.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                // A top pull empties mData before the first page is requested, so the reply
                // becomes the whole list. A bottom pull keeps existing rows and appends the next
                // page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    /**
                     * 刷新更新第一页的数据
                     */
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    count = 1;
                    datas.add(new OkHttpHelper.Param("fund['pageNum']", Constants.pageNum));
                    OkHttpHelper.post(Urls.HOST_WD2, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumMS001, datas));
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Pre-increment: when count is 1, the request carries page "2" and count becomes 2.
                    datas.add(new OkHttpHelper.Param("fund['pageNum']", ++count + ""));
                    OkHttpHelper.post(Urls.HOST_WD2, mCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumMS001, datas));
                }
                // The spinner is stopped as soon as the request is sent, not when the reply
                // arrives.
                mSwipyrefreshlayoutMsg.setRefreshing(false);
            }
        });
    }

    private void ShowDialogWindow() {
        // A new dialog is created each time, and mDialog always refers to the latest one, which
        // the do*Notify methods dismiss.
        mDialog = new MessageDialog(this);

        mDialog.show();
        mDialog.setClicklistener(new MessageDialog.OnClickListenerInterface() {
            @Override
            public void doMark() {
                doMarkNotify();
            }

            @Override
            public void doCancel() {
                // Exceptions from dismissing the dialog are caught and printed, so a cancel never
                // crashes the activity.
                try {
                    doCancelNotify();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doDelete() {
                doDeleteNotify();
            }
        });
    }

    @OnClick(R.id.ll_back_msg)
    public void onClick() {
        finish();
    }

    /**
     * 将全部消息都置为已读
     **/
    private void doMarkNotify() {
        // With no network, nothing changes locally and the dialog stays open.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, MessageActivity.this);
            return;
        }
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, MessageActivity.this);
            }
        };

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']",Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['userId']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        OkHttpHelper.post(Urls.HOST_WD2, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumMS004, params));

        // Every loaded message is marked read locally right after the request is sent, whatever
        // the server later answers.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setToReadFlg("Y");
        }
        adapter.notifyDataSetChanged();
        mDialog.dismiss();
    }

    /**
     * 删除所有消息
     **/
    private void doDeleteNotify() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, MessageActivity.this);
            return;
        }
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            // The empty-state layout appears only after the server confirms, although the list is
            // cleared below right away.
            @Override
            public void onSuccess(String response) {
                mIvNoMessage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, MessageActivity.this);
            }
        };
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']",Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['userId']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        OkHttpHelper.post(Urls.HOST_WD2, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumMS003, params));

        // Local rows are removed immediately. A failed delete shows only a toast, and the rows do
        // not come back.
        mData.clear();
        adapter.notifyDataSetChanged();
        mDialog.dismiss();

    }

    /**
     * 取消
     **/
    private void doCancelNotify() {
        mDialog.dismiss();
    }
}
