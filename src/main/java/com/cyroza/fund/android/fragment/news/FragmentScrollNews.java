/*
 * Shows a scrolling news list fetched from the fund server, and lets the user refresh it, page
 * forward and open an item in FundNewsDetailActivity. Three request paths send the same parameters
 * and differ only in page number and result handling. showData loads page one behind a loading
 * dialog. refresh reloads page one from the reload button or a top pull. The bottom pull in
 * initEvent appends the next page. All three write into returnList, which MyBaseAdapter01 reads
 * directly, and their callbacks end in showHideTips, which shows the reload button only while the
 * list is empty.
 */
package com.cyroza.fund.android.fragment.news;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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
import com.cyroza.fund.android.bean.NewsModel;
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
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯轮滚
 */

public class FragmentScrollNews extends BaseFragment {
    /**
     * Created in initView and notified by every success callback, so those callbacks rely on
     * initView having run first.
     */
    private MyBaseAdapter01 mAdapter;
    /**
     * Holds the callback of the latest request; each request path replaces it before posting, and
     * it is only ever passed to OkHttpHelper.post.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackQuery;
    /**
     * Single backing list shared by the adapter, the item click handler and showHideTips; page-one
     * loads replace its contents, later pages append, and it is never reassigned, so the adapter
     * always reads the same instance.
     */
    private List<NewsModel.ReturnListBean> returnList = new ArrayList<>();
    /**
     * Built in onAttach from the host activity and shown only by showData, whose callbacks dismiss
     * it on both success and failure.
     */
    private LoadDialog loadingDialog; // 加载框
    /**
     * Page counter for the bottom pull: refresh sets it to 1 and each load-more raises it before
     * sending currentpage, so pulls after a refresh request pages 2, 3 and so on; showData sends
     * page 1 without touching it.
     */
    int currentPage = 1;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fund_fragment_scrollnews, container, false);

        swipy_refresh_layout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
        bt_reload_scroll = (Button) view.findViewById(R.id.bt_reload_scroll);
        lv_scrollnews = (ListView) view.findViewById(R.id.listview_scrollnews);

        // The adapter is attached while returnList is still empty, and rows appear only after a
        // success callback fills the list and calls notifyDataSetChanged.
        mAdapter = new MyBaseAdapter01();
        lv_scrollnews.setAdapter(mAdapter);
        lv_scrollnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Intent intent = new Intent(mActivity, FundNewsDetailActivity.class);
                intent.putExtra("url", returnList.get(position).getURL());// 轮滚url
                intent.putExtra("title", returnList.get(position).getTITLE());// 轮滚标题
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before the view is created, so the dialog already exists when showData
        // shows it.
        loadingDialog = new LoadDialog(activity);
    }

    @Override
    protected void initData() {


        // The first load goes through showData, the only path that shows the loading dialog.
        showData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the base class; a change in visibility does not trigger any reload
        // here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showHideTips() {

        // An empty list after any response, including a rejected or failed one that left it empty,
        // exposes the reload button; any loaded rows hide it.
        if (returnList.size() == 0) {
            bt_reload_scroll.setVisibility(View.VISIBLE);
        } else {

            bt_reload_scroll.setVisibility(View.GONE);

        }
    }

    /**
     * 刷新数据
     */
    private void showData() {

        Log.e("TAG", "重新加载数据");
        // Without a network the method returns before showing the dialog or creating a callback,
        // so the list and the reload button stay as they were.
        if (!NetUtils.isNetworkAvailable(mActivity)) {

            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            return;
        }
        loadingDialog.show();
        mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing so the dialog closes even when the code below throws.
                loadingDialog.dismiss();//数据请求成功,取消加载框

                Gson gson = new Gson();
                try {
                    NewsModel model = gson.fromJson(response, NewsModel.class);
                    String code = model.getCode();
                    String msg = model.getMessage();

                    // Only a response whose code is the success code is applied to the list; any
                    // other code shows the server's message and keeps the old rows.
                    if (!Constants.ETS5BP0000.equals(code)) {

                        ToastUtils.show(mActivity, msg);
                    } else {
                        if (model != null && model.getReturnList() != null) {
                            // Clearing before adding makes page one a full replacement; a null
                            // returnList in the reply leaves the old rows in place but still
                            // redraws.
                            returnList.clear();
                            returnList.addAll(model.getReturnList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    // Any exception from Gson or from reading a null model lands here and is
                    // reported as a server error.
                    LogUtils.e(TAG, "-服务器异常---》》");
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    showHideTips();
                }
                // Runs after the applied, the rejected and the exception case alike, so the reload
                // button matches the list after every response.
                showHideTips();

            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported as a timeout, whatever the exception was.
                LogUtils.i(TAG, "网络超时-->");
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                loadingDialog.dismiss();
                showHideTips();
            }
        };

        // This parameter list is repeated in refresh and the bottom pull; only currentpage differs
        // between them, and newstype is always 2 for this list.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['managercode']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
        // The session key is sent only when the login flag from ApplicationInstaller is "1";
        // otherwise an empty string goes out.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        // showData always asks for page one, whatever currentPage holds.
        params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
        params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
        params.add(new OkHttpHelper.Param("fund['newstype']", "2"));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

        OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
    }

    /**
     * Visible only while the list is empty; its click reaches reload through
     * FragmentScrollNews_ViewBinding.
     */
    private Button bt_reload_scroll;

    @OnClick(R.id.bt_reload_scroll)
    public void reload() {
        // Reloads page one without the loading dialog.
        refresh();
    }

    @Override
    protected void initEvent() {

        swipy_refresh_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull reloads page one; every other direction asks for the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {// 刷新
                    refresh();
                } else {//获取更多数据
                    // The offline check comes before currentPage++, so a pull without a network does not
                    // skip a page.
                    if (!NetUtils.isNetworkAvailable(mActivity)) {

                        ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
                        swipy_refresh_layout.setRefreshing(false);
                        return;
                    }
                    // Raised before the request is built, e.g. with currentPage at 1 after a refresh, the
                    // first bottom pull asks for page 2.
                    currentPage++;
                    final int page = currentPage;
                    mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {

                            Gson gson = new Gson();
                            try {
                                NewsModel model = gson.fromJson(response, NewsModel.class);
                                // Unlike the page-one paths, this one does not check the response
                                // code. An empty or missing page shows the no-more-data toast and
                                // returns before the showHideTips call at the end, leaving the
                                // list and the button unchanged.
                                if (model.getReturnList() == null || model.getReturnList().size() == 0) {

                                    ToastUtils.show("暂无更多数据", mActivity);
                                    return;

                                } else {
                                    if (model != null && model.getReturnList() != null) {

                                        // Appends without clearing, so rows from earlier pages
                                        // stay and list positions keep matching returnList indexes
                                        // for the click handler.
                                        returnList.addAll(model.getReturnList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }


                            } catch (Exception e) {
                                LogUtils.e(TAG, "服务器异常----》》");
                                ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                                showHideTips();
                            }

                            showHideTips();

                        }

                        @Override
                        public void onFailure(Exception e) {
                            LogUtils.i(TAG, "网络超时-->");
                            ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                            if (currentPage == page) {
                                currentPage--;
                            }
                            showHideTips();
                        }
                    };
                    List<OkHttpHelper.Param> params = new ArrayList<>();
                    params.add(new OkHttpHelper.Param("fund['managercode']", Constants.merid));
                    params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
                    params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
                    params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
                    params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
                    params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
                    params.add(new OkHttpHelper.Param("fund['currentpage']", "" + currentPage));
                    params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
                    params.add(new OkHttpHelper.Param("fund['newstype']", "2"));
                    params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                    OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
                    // This redraw does not wait for the reply; the appended rows are drawn by the
                    // notifyDataSetChanged call in onSuccess.
                    mAdapter.notifyDataSetChanged();
                }
                // Reached in both directions once a request is posted or refresh returns, so the
                // indicator stops without waiting for a reply.
                swipy_refresh_layout.setRefreshing(false);
            }


        });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // currentPage is reset only once page one has replaced the list, so a refresh that does not
        // apply keeps the next bottom pull on the following page.


        if (!NetUtils.isNetworkAvailable(mActivity)) {

            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            return;
        }
        // Same handling as the success path in showData, except that no dialog is dismissed.
        mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                Gson gson = new Gson();
                try {
                    NewsModel model = gson.fromJson(response, NewsModel.class);
                    String code = model.getCode();
                    String msg = model.getMessage();

                    if (!Constants.ETS5BP0000.equals(code)) {
                        ToastUtils.show(mActivity, msg);
                    } else {
                        if (model != null && model.getReturnList() != null) {
                            returnList.clear();
                            returnList.addAll(model.getReturnList());
                            currentPage = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG, "服务器异常----》》");
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    showHideTips();
                }
                showHideTips();

            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "网络超时-->");
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                // No dialog was shown on this path, so there is nothing to dismiss here.
                showHideTips();
            }
        };

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['managercode']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        // refresh always requests page one.
        params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
        params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
        params.add(new OkHttpHelper.Param("fund['newstype']", "2"));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

        OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
        // Redraws the current rows right after posting; the new page is drawn from onSuccess.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Caches the two text views of one row; ButterKnife.bind fills the annotated fields through
     * FragmentScrollNews$ViewHolder_ViewBinding.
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

    /**
     * 资讯ListView的自定义BaseAdapter
     */
    private class MyBaseAdapter01 extends BaseAdapter {

        @Override
        public int getCount() {
            return returnList == null ? 0 : returnList.size();
        }

        @Override
        public NewsModel.ReturnListBean getItem(int position) {
            // Reads returnList live, so the position must be below getCount() as of the last
            // notifyDataSetChanged.
            return returnList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a slot, not a news item, across
            // refreshes.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row already carries its holder as its tag, so inflating and binding
            // happen once per row view, not once per item shown.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.fund_item_listview_news, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.content.setText(returnList.get(position).getTITLE());
            // PUBLISHDATE is split at its first comma, e.g. yyyy-MM-dd,HH:mm:ss. Today's items
            // show the five characters after the comma (HH:mm), and older ones show index 5 up to
            // the comma (MM-dd).
            String str = returnList.get(position).getPUBLISHDATE();
            if (str == null) {
                holder.time.setText("");
                return convertView;
            }
            // 是否是当天
            if (TimeUtils.isToday(str)) {
                // 只显示时间
                holder.time.setText(str.substring(str.indexOf(",") + 1, str.indexOf(",") + 6));
            } else {
                // 显示日期
                holder.time.setText(str.substring(5, str.indexOf(",")));
            }


            return convertView;
        }
    }


    /**
     * Both views are found in initView, and initEvent attaches the pull listener to
     * swipy_refresh_layout, so initEvent depends on initView having run.
     */
    private ListView lv_scrollnews;
    private SwipyRefreshLayout swipy_refresh_layout;
}
