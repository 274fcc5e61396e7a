/*
 * Shows the user's followed open funds as a list and lets each row delete its fund on the server.
 * doPostOptional and refreshData post the same list request (function N004, type "1"). On the
 * success code, they pass the returned list in a Message to the Handler built in initData,
 * which swaps mDatas and creates or refreshes the adapter. Each row's delete button calls
 * doPostDeleteFund with the row's fund code, and the entry with that code is removed locally only
 * after the server
 * answers "1". The shared LoadingDialog is shown before every request and dismissed in both
 * callbacks.
 */
package com.cyroza.fund.android.fragment.optional;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.cyroza.fund.android.bean.OptionalOpen;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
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

public class ManageOpentionalOpenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used as the log tag and as the fragment tag for both the loading and login dialogs.
     */
    private final String TAG = "ManageOpentionalOpenFragment";
    private OptionalOpenAdapter mAdapter;
    /**
     * Built by this instance's initData, so list responses of this instance are delivered to this
     * instance. It must be assigned before a list response arrives, because the
     * callbacks call sendMessage on it.
     */
    private Handler mHandler;
    private ListView mListView;
    private SwipyRefreshLayout swipyRefreshLayout;
    /**
     * The whole list is replaced by the handler, not just refilled. The adapter reads this field
     * on every call, so it always sees the current list.
     */
    private List<OptionalOpen.ReturnListBean> mDatas=new ArrayList<OptionalOpen.ReturnListBean>();
    /**
     * Static and shared by all three requests. It is recreated on each attach, so requests show
     * and dismiss the dialog of the latest attached instance.
     */
    private static LoadingDialog loadingDialog;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loadingDialog = new LoadingDialog();
    }

    /**
     * @return the layout of this Fragment
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_optional_manage_open, container, false);
        // Kept so the handler can attach the adapter once the first non-empty list arrives.
        mListView = (ListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e(TAG,"管理-开放 isVisibleToUser："+isVisibleToUser);
        // The list is loaded each time the page becomes visible, but only when the login flag is
        // exactly "1". Switching to this page while logged out sends nothing, and whatever rows
        // were shown stay on screen.
        if (isVisibleToUser&&getActivity()!=null&&ApplicationInstaller.getHangSengLogin().equals("1")) {
            // The network check comes before doPostOptional so that no loading dialog is opened
            // when the device is offline.
            if (!NetUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show(getActivity(), Constants.NET_NOT_CONNECT);
                return;
            }
            doPostOptional();
        }
    }

    @Override
    protected void initData() {
        // A Handler built with the no-argument constructor is bound to the looper of the thread
        // running initData. Whatever thread the network callback runs on, mDatas and the adapter
        // are then only changed on that thread.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Clearing empties the old list object before the field is pointed at the new list
                // taken from msg.obj.
                mDatas.clear();
                mDatas = (List<OptionalOpen.ReturnListBean>) msg.obj;
                // The adapter is created lazily on the first non-empty list. Later lists only need
                // notifyDataSetChanged, because the adapter reads mDatas directly. An empty list
                // only refreshes an adapter that already exists.
                if(mDatas.size() != 0 || mAdapter != null){
                    if(mAdapter==null){
                        mAdapter=new OptionalOpenAdapter();
                        mListView.setAdapter(mAdapter);
                    }else{
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // The pager marks its first page visible before attaching it, when getActivity() is still
        // null, so the first page loads here once it is attached.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }


    @Override
    protected void initEvent() {
    }
    //删除基金请求
    private void doPostDeleteFund(final String pcode,final int position) {
        // Sends function I003 with the row's fund code. The success callback removes the entry
        // with that code afterwards, even if the list was replaced meanwhile.
        loadingDialog.show(getActivity().getFragmentManager(), TAG);
        LogUtils.i(TAG, "删除基金，开始请求-->");
        List<OkHttpHelper.Param> parameters = new ArrayList<OkHttpHelper.Param>();
        // These common fields are the same in all three requests; only the function code and the
        // last one or two fields differ.
        OkHttpHelper.Param paramMerid = new OkHttpHelper.Param("fund['merid']", Constants.merid);
        OkHttpHelper.Param paramFunction = new OkHttpHelper.Param("fund['function']", Constants.functionNumI003);
        OkHttpHelper.Param paramChannel = new OkHttpHelper.Param("fund['channel']", Constants.channel);
        OkHttpHelper.Param paramUsertype = new OkHttpHelper.Param("fund['usertype']", Constants.usertype);
        OkHttpHelper.Param paramSignmode = new OkHttpHelper.Param("fund['signmode']", Constants.signmode);
        OkHttpHelper.Param paramSignmsg = new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg);
        OkHttpHelper.Param paramSessionkey = new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey);
        OkHttpHelper.Param paramTimestamp = new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp());
        OkHttpHelper.Param paramVersion = new OkHttpHelper.Param("fund['version']", Constants.version);
        OkHttpHelper.Param paramFormat = new OkHttpHelper.Param("fund['format']", Constants.format);
        OkHttpHelper.Param paramCusttrust = new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust);
        OkHttpHelper.Param paramFundchannel = new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel);
        OkHttpHelper.Param paramCode=new OkHttpHelper.Param("fund['pcode']", pcode);
        // The user's identity number is sent when the login flag is "1"; otherwise an empty string
        // is sent.
        OkHttpHelper.Param paramUserID=new OkHttpHelper.Param("fund['userid']",
                ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():"");
        parameters.add(paramMerid);
        parameters.add(paramFunction);
        parameters.add(paramChannel);
        parameters.add(paramUsertype);
        parameters.add(paramSignmode);
        parameters.add(paramSignmsg);
        parameters.add(paramSessionkey);
        parameters.add(paramTimestamp);
        parameters.add(paramVersion);
        parameters.add(paramFormat);
        parameters.add(paramCusttrust);
        parameters.add(paramFundchannel);
        parameters.add(paramCode);
        parameters.add(paramUserID);

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismissing first closes the dialog on every success path, including a null bean
                // or a parse exception.
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                try{
                    Gson gson = new Gson();
                    ManageOptionalOpenDeleteBean deleteBean = gson.fromJson(response, ManageOptionalOpenDeleteBean.class);
                    if(deleteBean == null){
                        return;
                    }
                    // Only code "1" counts as deleted. Any other code leaves the list unchanged
                    // and shows no message.
                    if("1".equals(deleteBean.getCode())){
                        ToastUtils.show(getActivity(), "删除成功");
                        // The entry is removed by its fund code. For example, deleting fund C
                        // of [A, B, C] leaves [A, B], and notifyDataSetChanged then redraws the
                        // shorter list.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (TextUtils.equals(pcode, mDatas.get(i).getFCODE())) {
                                mDatas.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    // Any exception, whether from parsing or from updating the list, is shown as a
                    // server error.
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                }

            }
            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                // Every failure, whatever its cause, is reported to the user as a timeout.
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
                loadingDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, parameters);
    }
    //请求开放基金自选列表
    private void doPostOptional() {
        // Uses getActivity() for the dialog and toasts, while refreshData uses mActivity.
        loadingDialog.show(getActivity().getFragmentManager(), TAG);
        LogUtils.i(TAG, "开始请求-->");
        List<OkHttpHelper.Param> parameters = new ArrayList<OkHttpHelper.Param>();
        OkHttpHelper.Param paramMerid = new OkHttpHelper.Param("fund['merid']", Constants.merid);
        // Function N004 with type "1" selects the list request. The same pair is used in
        // refreshData.
        OkHttpHelper.Param paramFunction = new OkHttpHelper.Param("fund['function']", Constants.functionNumN004);
        OkHttpHelper.Param paramChannel = new OkHttpHelper.Param("fund['channel']", Constants.channel);
        OkHttpHelper.Param paramUsertype = new OkHttpHelper.Param("fund['usertype']", Constants.usertype);
        OkHttpHelper.Param paramSignmode = new OkHttpHelper.Param("fund['signmode']", Constants.signmode);
        OkHttpHelper.Param paramSignmsg = new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg);
        OkHttpHelper.Param paramSessionkey = new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey);
        OkHttpHelper.Param paramTimestamp = new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp());
        OkHttpHelper.Param paramVersion = new OkHttpHelper.Param("fund['version']", Constants.version);
        OkHttpHelper.Param paramFormat = new OkHttpHelper.Param("fund['format']", Constants.format);
        OkHttpHelper.Param paramCusttrust = new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust);
        OkHttpHelper.Param paramFundchannel = new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel);
        OkHttpHelper.Param paramType = new OkHttpHelper.Param("fund['type']", "1");
        OkHttpHelper.Param paramUserID = new OkHttpHelper.Param("fund['userid']",
                ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():"");


        parameters.add(paramMerid);
        parameters.add(paramFunction);
        parameters.add(paramChannel);
        parameters.add(paramUsertype);
        parameters.add(paramSignmode);
        parameters.add(paramSignmsg);
        parameters.add(paramSessionkey);
        parameters.add(paramTimestamp);
        parameters.add(paramVersion);
        parameters.add(paramFormat);
        parameters.add(paramCusttrust);
        parameters.add(paramFundchannel);
        parameters.add(paramType);
        parameters.add(paramUserID);

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                // 获取数据成功
                Gson gson = new Gson();
                try {
                    OptionalOpen myFund = gson.fromJson(response, OptionalOpen.class);
                    if (myFund != null) {
                        String code = myFund.getCode();
                        // Only this response code delivers the list. Any other code is ignored
                        // without a toast, and the current rows are kept.
                        if ("ETS-5BP0000".equals(code)) {
                            List<OptionalOpen.ReturnListBean> returnList = myFund.getReturnList();
                            // Message.obtain takes a pooled message. The list travels as obj, and
                            // handleMessage casts it back to List of ReturnListBean.
                            Message message = Message.obtain();
                            message.obj = returnList;
                            // The list is handed to the handler instead of being written to mDatas
                            // here, so the list update happens on the handler's thread.
                            mHandler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    ToastUtils.show(getActivity(), Constants.NET_SERVER_ERROR);
                    return;
                }
            }
            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
                loadingDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, parameters);
    }
    //刷新开放基金自选列表
    public void refreshData(){
        // Public entry point for reloading the list from outside the fragment. Unlike
        // setUserVisibleHint, it does no network or login check first, so with the flag not "1" it
        // posts an empty userid.
        loadingDialog.show(mActivity.getFragmentManager(), TAG);
        LogUtils.i(TAG, "开始请求-->");
        List<OkHttpHelper.Param> parameters = new ArrayList<OkHttpHelper.Param>();
        OkHttpHelper.Param paramMerid = new OkHttpHelper.Param("fund['merid']", Constants.merid);
        OkHttpHelper.Param paramFunction = new OkHttpHelper.Param("fund['function']", Constants.functionNumN004);
        OkHttpHelper.Param paramChannel = new OkHttpHelper.Param("fund['channel']", Constants.channel);
        OkHttpHelper.Param paramUsertype = new OkHttpHelper.Param("fund['usertype']", Constants.usertype);
        OkHttpHelper.Param paramSignmode = new OkHttpHelper.Param("fund['signmode']", Constants.signmode);
        OkHttpHelper.Param paramSignmsg = new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg);
        OkHttpHelper.Param paramSessionkey = new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey);
        OkHttpHelper.Param paramTimestamp = new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp());
        OkHttpHelper.Param paramVersion = new OkHttpHelper.Param("fund['version']", Constants.version);
        OkHttpHelper.Param paramFormat = new OkHttpHelper.Param("fund['format']", Constants.format);
        OkHttpHelper.Param paramCusttrust = new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust);
        OkHttpHelper.Param paramFundchannel = new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel);
        OkHttpHelper.Param paramType = new OkHttpHelper.Param("fund['type']", "1");
        OkHttpHelper.Param paramUserID = new OkHttpHelper.Param("fund['userid']",
                ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():"");


        parameters.add(paramMerid);
        parameters.add(paramFunction);
        parameters.add(paramChannel);
        parameters.add(paramUsertype);
        parameters.add(paramSignmode);
        parameters.add(paramSignmsg);
        parameters.add(paramSessionkey);
        parameters.add(paramTimestamp);
        parameters.add(paramVersion);
        parameters.add(paramFormat);
        parameters.add(paramCusttrust);
        parameters.add(paramFundchannel);
        parameters.add(paramType);
        parameters.add(paramUserID);

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                // 获取数据成功
                Gson gson = new Gson();
                try {
                    OptionalOpen myFund = gson.fromJson(response, OptionalOpen.class);
                    if (myFund != null) {
                        String code = myFund.getCode();
                        if ("ETS-5BP0000".equals(code)) {
                            List<OptionalOpen.ReturnListBean> returnList = myFund.getReturnList();
                            Message message = Message.obtain();
                            message.obj = returnList;
                            mHandler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    // Uses the ToastUtils overload that takes the message first and the context
                    // second, with mActivity as the context.
                    ToastUtils.show(Constants.NET_SERVER_ERROR,mActivity);
                    return;
                }
            }
            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(Constants.NET_TIMEOUT, mActivity);
                loadingDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, callback, parameters);
    }

    @Override
    public void onClick(View v) {
        // Only reads the view id and takes no action. Row deletions are handled by the listeners
        // set in getView.
        v.getId();
    }



    /**
     * Holds no data of its own; every method reads the outer mDatas field, so a list swapped in by
     * the handler is shown after notifyDataSetChanged.
     */
    private class OptionalOpenAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null mDatas is reported as zero rows instead of throwing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable across deletions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row view is inflated only when no recycled view is supplied. Its child views are
            // cached in a ViewHolder stored as the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.fund_item_listview_optional_manage_fund, null);
                holder.ll_delete= (LinearLayout) convertView.findViewById(R.id.ll_delete);
                holder.tv_fund_name_code= (TextView) convertView.findViewById(R.id.tv_fund_name_code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = mDatas.get(position).getF_INFO_NAME();

            String code = mDatas.get(position).getFCODE();
            // The fund name and code are joined into one label. For example, name N with code C is
            // shown as "N(C)".
            holder.tv_fund_name_code.setText(name+"("+code+")");

            // A new listener is set on every bind because a recycled row may now show a different
            // position. The final position is captured for this bind only.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the login flag is not "1", a LoginAgainDialog is shown and no delete
                    // request is sent.
                    if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                        LoginAgainDialog loginAgainDialog = new LoginAgainDialog();
                        loginAgainDialog.show(getFragmentManager(), TAG);

                    } else {
                        // The fund code is read from mDatas when the button is clicked, and the
                        // entry with that code is removed on success.
                        doPostDeleteFund(mDatas.get(position).getFCODE(),position);
                    }
                }
            });
            return convertView;
        }


    }
    /**
     * Static, so holders keep no reference to the fragment. It only caches the two views looked up
     * in getView.
     */
    static class ViewHolder{
        private LinearLayout ll_delete;
        private TextView tv_fund_name_code;
    }
}
