/*
 * Shows a list of news items of type "4" in a pull-to-refresh list and opens a detail screen when
 * an item is tapped. initData shows a loading dialog and sets up the list through showData.
 * Pulling down, or tapping the reload button, runs refresh, which resets the page counter to 1,
 * clears the list and posts for page 1. Pulling up increases the counter and appends the next
 * page. All paths share returnList, which the adapter reads directly, and mLoadDataCallbackQuery,
 * which each path overwrites before use. Every error path hides the refresh layout and shows the
 * reload button in its place.
 */
package com.cyroza.fund.android.fragment.news;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.news.FundNewsDetailActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.TimeUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金学院Fragment
 *
 */

public class FragmentFundSchool extends BaseFragment {

    /**
     * Filled in by FragmentFundSchool_ViewBinding rather than in initView, so it is only usable
     * after binding has run.
     */
    @BindView(R.id.listview_fundschool)
    ListView lv_fundschool;

    /**
     * Backing data for both the adapter and the item click listener. Page-1 results replace its
     * contents and later pages append to it. Each change is followed by notifyDataSetChanged so
     * the ListView recounts rows.
     */
    private List<NewsSchoolBean.ReturnListBean.ParamBean> returnList = new ArrayList<>();

    private MyBaseAdapter03 mAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Reassigned by each load path just before it builds a request. A request already posted keeps
     * the instance that was passed to post, so reassigning this field later does not redirect its
     * response.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackQuery;

    private SwipyRefreshLayout swipy_refresh_layout;

    private Button bt_reload_school;

    /**
     * Page number sent as currentpage. refresh sets it to 1 and each pull-up adds 1 before
     * building its request, so the second pull-up after a refresh asks for page 3.
     */
    int currentPage = 1;

    /**
     * Bumped by refresh so that next-page responses posted before it are not appended.
     */
    private int loadGeneration;

    /**
     * The refresh layout and reload button are looked up by hand here, while the ListView comes
     * from binding. The adapter is created now so that showData and every callback can reach it.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_fundschool, container, false);
        swipy_refresh_layout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
        bt_reload_school = (Button) view.findViewById(R.id.bt_reload_school);
        mAdapter = new MyBaseAdapter03();
        return view;
    }

    /**
     * loadingDialog is first created here, and reload and every callback dismiss this instance, so
     * initData must run before either of them.
     */
    @Override
    protected void initData() {
            loadingDialog = new LoadingDialog();
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(mActivity.getFragmentManager(), TAG);
        }
        showData();

    }

    /**
     * Runs on both hiding and showing, and each call builds a new callback and a new click
     * listener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        showData();
    }

    /**
     * Builds the page-1 callback and parameters, attaches the shared adapter, and installs the
     * click handler that passes the tapped item's URL and title to FundNewsDetailActivity.
     */
    private void showData() {
        currentPage = 1;
        mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    // A malformed body, or a null bean or returnList, throws and lands in the
                    // catch, which shows the server error and the reload button.
                    NewsSchoolBean schoolBean = gson.fromJson(response, NewsSchoolBean.class);
                    String code = schoolBean.getCode();
                    String message = schoolBean.getMessage();
                    // The list is refreshed only when the code equals this fixed success string.
                    // Any other code hides the list and shows the server's own message.
                    if ("ETS-5BP0000".equals(code)) {
                        if (schoolBean != null && schoolBean.getReturnList().getParam() != null ) {
                            returnList.clear();
                            returnList.addAll(schoolBean.getReturnList().getParam());
                        }
                        mAdapter.notifyDataSetChanged();
                    }else {
                        swipy_refresh_layout.setVisibility(View.GONE);
                        bt_reload_school.setVisibility(View.VISIBLE);
                        ToastUtils.show(mActivity, message);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "服务器异常----》》》");
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    swipy_refresh_layout.setVisibility(View.GONE);
                    bt_reload_school.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "网络超时-->");
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                swipy_refresh_layout.setVisibility(View.GONE);
                bt_reload_school.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        };

        lv_fundschool.setAdapter(mAdapter);

        // position indexes returnList directly, so the list must still match what the adapter last
        // displayed.
        lv_fundschool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, FundNewsDetailActivity.class);
                intent.putExtra("url",returnList.get(position).getURL());
                intent.putExtra("title",returnList.get(position).getTITLE());
                startActivity(intent);
            }
        });

        // With no network the method returns before building parameters; the adapter is already
        // attached, so a later reload can show its rows.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            swipy_refresh_layout.setVisibility(View.GONE);
            bt_reload_school.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            return;
        }

        // Ten form fields shared by all three load paths. Only currentpage differs: it is fixed at
        // "1" here and comes from currentPage elsewhere.
        List<OkHttpHelper.Param> params = new ArrayList<>();//请求参数
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        // The session key is sent only when the login flag is "1", and getUser is only called in
        // that case; otherwise the field is sent blank.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
        params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
        params.add(new OkHttpHelper.Param("fund['newstype']", "4"));
        OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);

    }

    /**
     * Makes the refresh layout visible again and reopens the dialog before refresh. If refresh
     * finds no network, it hides the layout again straight away.
     */
    @OnClick(R.id.bt_reload_school)
    public void reload(){
        swipy_refresh_layout.setVisibility(View.VISIBLE);
        loadingDialog.show(mActivity.getFragmentManager(), TAG);
        refresh();
    }

    /**
     * Pulling from the top reloads page 1. Any other direction fetches the next page and appends
     * it.
     */
    @Override
    protected void initEvent() {
        swipy_refresh_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {//刷新数据
                    ToastUtils.show("刷新中...", mActivity);
                    refresh();
                } else {
                    ToastUtils.show("加载中...", mActivity);
                    // Incremented before the request is built, so the request carries the new page
                    // number.
                    currentPage++;
                    final int generation = loadGeneration;
                    mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            Gson gson = new Gson();
                            try {
                                NewsSchoolBean schoolBean = gson.fromJson(response, NewsSchoolBean.class);
                                // A null or empty page is treated as the end of the data: a toast
                                // is shown and the list is left untouched.
                                if (schoolBean.getReturnList().getParam() == null || schoolBean.getReturnList().getParam().size() == 0){
                                    ToastUtils.show("暂无更多数据", mActivity);
                                    return;
                                }
                                if (schoolBean != null && schoolBean.getReturnList().getParam() != null ) {
                                    // Appends rather than replaces, so earlier pages stay in
                                    // place.
                                    returnList.addAll(schoolBean.getReturnList().getParam());
                                }
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                LogUtils.e(TAG, "服务器异常----》》");
                                ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                                swipy_refresh_layout.setVisibility(View.GONE);
                                bt_reload_school.setVisibility(View.VISIBLE);
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            LogUtils.i(TAG, "网络超时-->");
                            ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                            swipy_refresh_layout.setVisibility(View.GONE);
                            bt_reload_school.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        }
                    };

                    // hideRefresh is also needed here, because returning early skips the call
                    // after the if/else.
                    if (!NetUtils.isNetworkAvailable(mActivity)) {
                        ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
                        swipy_refresh_layout.setVisibility(View.GONE);
                        bt_reload_school.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                        hideRefresh();
                        return;
                    }

                    List<OkHttpHelper.Param> params = new ArrayList<>();//请求参数
                    params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
                    params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
                    params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
                    params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
                    params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
                    params.add(new OkHttpHelper.Param("fund['currentpage']", currentPage + ""));
                    params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
                    params.add(new OkHttpHelper.Param("fund['newstype']", "4"));

                    // notifyDataSetChanged runs straight after posting, before any response has
                    // arrived.
                    OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
                    mAdapter.notifyDataSetChanged();
                }
                // Stops the spinner 2 s after either direction, whether or not a response has come
                // back.
                hideRefresh();
            }
        });
    }

    /**
     * The network check comes before clear, so with no connection the old items stay in returnList
     * while the layout is hidden.
     */
    private void refresh(){
        currentPage = 1;
        loadGeneration++;
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            swipy_refresh_layout.setVisibility(View.GONE);
            bt_reload_school.setVisibility(View.VISIBLE);
            loadingDialog.dismiss();
            return;
        }
        // Cleared before posting, so the trailing notifyDataSetChanged shows an empty list until
        // the response refills it.
        returnList.clear();
        mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty body hides the list but does not return. Gson yields null for an empty
                // string, so the null check below skips the append and the reload button stays
                // visible.
                if (response.equals("")){
                    swipy_refresh_layout.setVisibility(View.GONE);
                    bt_reload_school.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }
                Gson gson = new Gson();
                try {
                    NewsSchoolBean schoolBean = gson.fromJson(response, NewsSchoolBean.class);
                    if (schoolBean != null && schoolBean.getReturnList().getParam() != null ) {
                        returnList.addAll(schoolBean.getReturnList().getParam());
                    }
                    mAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    LogUtils.e(TAG, "服务器异常----》》》");
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    swipy_refresh_layout.setVisibility(View.GONE);
                    bt_reload_school.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "网络超时-->");
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                swipy_refresh_layout.setVisibility(View.GONE);
                bt_reload_school.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        };

        List<OkHttpHelper.Param> params = new ArrayList<>();//请求参数
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['currentpage']", currentPage + ""));
        params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
        params.add(new OkHttpHelper.Param("fund['newstype']", "4"));

        OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * new Handler() uses the calling thread's looper, and runOnUiThread makes sure
     * setRefreshing(false) runs on the UI thread 2000 ms later.
     */
    private void hideRefresh() {
        // Hide the refresh after 2s
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipy_refresh_layout.setRefreshing(false);
                    }
                });
            }
        }, 2 * 1000);
    }

    /**
     * Reads returnList directly instead of keeping its own copy. Item ids are simply positions.
     */
    private class MyBaseAdapter03 extends BaseAdapter{
        @Override
        public int getCount() {
            return  returnList == null ? 0 : returnList.size();
        }

        @Override
        public NewsSchoolBean.ReturnListBean.ParamBean getItem(int position) {
            return returnList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows by storing a ViewHolder in the view's tag, so binding happens only once
         * per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_news, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.content.setText(returnList.get(position).getTITLE());

            // For today's items, the five characters after the first comma are shown: with the
            // comma at index 10 that is substring(11, 16). Other items show the characters from
            // index 5 up to the comma.
            String date = returnList.get(position).getPUBLISHDATE();
            if (date == null) {
                viewHolder.time.setText("");
                return convertView;
            }
            if (TimeUtils.isToday(date)){
                viewHolder.time.setText(date.substring(date.indexOf(",") + 1,date.indexOf(",") + 6));
            }else {
                viewHolder.time.setText(date.substring(5,date.indexOf(",")));
            }

            return convertView;
        }
    }


    /**
     * Its two fields are filled through FragmentFundSchool$ViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
