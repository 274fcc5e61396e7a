/*
 * Shows the user's saved currency-type funds in a list and lets the user delete entries. When the
 * fragment becomes visible and the login flag is "1", doPostOptional posts a query to
 * Urls.HOST_WD. Its callback parses the JSON and passes the returned list to mHandler, which swaps
 * it into mDatas and then creates or refreshes the adapter. Each row's delete area calls
 * doPostDeleteFund with the first six characters of that row's code, and a confirmed delete
 * removes the row from mDatas in place. initData must run before any reply arrives, because every
 * query callback posts to mHandler.
 */
package com.cyroza.fund.android.fragment.optional;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ManageOptionalOpenDeleteBean;
import com.cyroza.fund.android.bean.OptionalCurrency;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ManageOpentionalCurrencyFragment extends BaseFragment implements View.OnClickListener {

    private ListView mListView;
    /**
     * Row source shared by the adapter, the handler and the delete callback. The handler replaces
     * the whole reference, while a delete removes one entry from whichever list is current at that
     * moment.
     */
    private List<OptionalCurrency.ReturnListBean> mDatas = new ArrayList<>();
    /**
     * Created only when the first non-empty list arrives; after that, later loads just call
     * notifyDataSetChanged on it.
     */
    private OptionalCurrencyAdapter mAdapter;
    private Handler mHandler;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built on attach so it already exists when setUserVisibleHint or refreshData shows it.
        // Every request shows it, and both the success and failure callbacks dismiss it.
        loadingDialog = new LoadingDialog();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_optional_manage_currency, container, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e(TAG, "管理-货币 isVisibleToUser：" + isVisibleToUser);
        // This runs on every visibility change, so each time the tab is shown a fresh query goes
        // out. When the tab is hidden, or the login flag is anything other than "1", nothing is
        // requested and the current list stays.
        if (isVisibleToUser && ApplicationInstaller.getHangSengLogin().equals("1")) {
            // When offline, the toast is shown and the method returns before doPostOptional opens
            // the loading dialog, so no dialog is left showing.
            if (!NetUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
                return;
            }
            doPostOptional();
        }
    }

    @Override
    protected void initData() {
        // A Handler built with no Looper argument binds to the thread running initData, so
        // handleMessage runs there. The list swap and the adapter calls happen on that thread,
        // whichever thread delivered the network callback.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mDatas = (List<OptionalCurrency.ReturnListBean>) msg.obj;
                // An empty list still replaces mDatas; it does not create the adapter, but an
                // existing adapter is notified.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else if (mDatas.size() != 0) {
                    mAdapter = new OptionalCurrencyAdapter();
                    mListView.setAdapter(mAdapter);
                }
            }
        };
    }

    /**
     * pcode is the first six characters of the row's code. Once the server confirms the delete,
     * the entry with that code is removed from mDatas.
     */
    private void doPostDeleteFund(final String pcode, final int position) {
        loadingDialog.show(getActivity().getFragmentManager(), TAG);
        LogUtils.i(TAG, "删除基金，开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI003));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['pcode']", pcode));
        // The identity number is sent only while the login flag is "1"; otherwise userid is an
        // empty string. Both query requests follow the same rule.
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                try {
                    String code = new Gson().fromJson(response, ManageOptionalOpenDeleteBean.class).getCode();
                    // Only code "1" counts as deleted. Any other code leaves the list unchanged
                    // and shows no message. A JSON parse failure falls into the catch and shows
                    // the server-error toast.
                    if ("1".equals(code)) {
                        ToastUtils.show(getActivity(), "删除成功");
                        // The row whose code starts with pcode is removed, even if the list was
                        // replaced meanwhile; later rows shift up by one. notifyDataSetChanged
                        // rebinds the rows so each listener captures its new position.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getF_INFO_WINDCODE().startsWith(pcode)) {
                                mDatas.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
                loadingDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, params);
    }

    private void doPostOptional() {
        loadingDialog.show(getActivity().getFragmentManager(), TAG);
        LogUtils.i(TAG, "开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The query is identified by function N004 together with type "2" on the next lines.
        // refreshData sends the same parameter set.
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN004));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['type']", "2"));
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                try {
                    Gson gson = new Gson();
                    OptionalCurrency optionalCurrency = gson.fromJson(response, OptionalCurrency.class);
                    // Only a reply whose code equals exactly this string is handled as success.
                    // Any other code dismisses the dialog and keeps the current list without a
                    // message.
                    if (optionalCurrency != null && "ETS-5BP0000".equals(optionalCurrency.getCode())) { // request ok
                        List<OptionalCurrency.ReturnListBean> returnList = optionalCurrency.getReturnList();
                        Message msg = Message.obtain();
                        msg.obj = returnList;
                        // The list is handed to mHandler instead of being assigned here, so mDatas
                        // and the adapter are only changed from the handler's thread.
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, params);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Public entry point that repeats doPostOptional's request and reply handling. It skips the
     * visibility, login and network checks, so the caller must invoke it while getActivity() is
     * non-null.
     */
    public void refreshData() {
        loadingDialog.show(getActivity().getFragmentManager(), TAG);
        LogUtils.i(TAG, "开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN004));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['type']", "2"));
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                Gson gson = new Gson();
                try {
                    OptionalCurrency optionalCurrency = gson.fromJson(response, OptionalCurrency.class);
                    if (optionalCurrency != null && "ETS-5BP0000".equals(optionalCurrency.getCode())) { // request ok
                        List<OptionalCurrency.ReturnListBean> returnList = optionalCurrency.getReturnList();
                        Message msg = Message.obtain();
                        msg.obj = returnList;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, params);
    }

    /**
     * Caches a row's two views. It is stored with setTag when the row is inflated, so recycled
     * rows skip findViewById.
     */
    static class ViewHolder {
        private LinearLayout ll_delete;
        private TextView tv_fund_name_code;
    }

    private class OptionalCurrencyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the index, so ids of later rows change after a delete.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // A null convertView means a new row: inflate it and fill a fresh holder. Otherwise
            // the recycled view and the holder stored in its tag are reused.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.fund_item_listview_optional_manage_fund, null);
                holder.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
                holder.tv_fund_name_code = (TextView) view.findViewById(R.id.tv_fund_name_code);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            String f_INFO_NAME = mDatas.get(position).getF_INFO_NAME();
            String f_INFO_WINDCODE_ = mDatas.get(position).getF_INFO_WINDCODE();
            // The row shows the first six characters of the code. For example, "123456.XY" is
            // displayed as Name(123456). A code shorter than six characters makes substring throw.
            String code = f_INFO_WINDCODE_.substring(0, 6);
            holder.tv_fund_name_code.setText(f_INFO_NAME + "(" + code + ")");
            // A new listener is attached on every bind, so a recycled row never keeps the position
            // of the row it showed before.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time, not at bind time. Without the "1" flag the
                    // re-login dialog is shown and no request is sent.
                    if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                        new LoginAgainDialog().show(getFragmentManager(), TAG);
                    } else {
                        // The code is read again from mDatas at click time, using the position
                        // captured when the row was bound.
                        String pcode = mDatas.get(position).getF_INFO_WINDCODE().substring(0, 6);
                        doPostDeleteFund(pcode, position);
                    }
                }
            });
            return view;
        }
    }
}
