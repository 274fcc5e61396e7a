/*
 * Shows a list of fund opinion news items and opens a tapped item in a detail screen. initView
 * inflates the layout and attaches an adapter that reads the shared returnList. initData calls
 * showData for the first page. The reload button and a pull-down both call refresh to fetch page 1
 * again, and a pull-up fetches the next page by incrementing currentPage. Every path posts the same
 * parameter set, parses the JSON reply into NewsModel with Gson, then replaces or appends
 * returnList and notifies the adapter. showHideTips shows the reload button whenever the list is
 * still empty after a response.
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
 * Every request is asynchronous, and all results land in returnList, which the adapter, the item
 * click listener and showHideTips all read.
 */
public class FragmentFundOpinions extends BaseFragment {

    /**
     * Created in initView and attached to the list view before any request is sent, so every
     * response callback can call notifyDataSetChanged on it.
     */
    private MyBaseAdapter02 mAdapter;

    /**
     * Backing list for the adapter, changed only in place with clear and addAll. The adapter and
     * the click listener therefore always see the current contents without being handed a new
     * list.
     */
    private List<NewsModel.ReturnListBean> returnList = new ArrayList<>();

    /**
     * Holds only the most recent callback; each of the three request paths overwrites it before
     * posting.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackQuery;


    private SwipyRefreshLayout swipy_refresh_layout;
    private ListView lv_fundopinions;
    private Button bt_reload_opinions;
    /**
     * Page number sent as currentpage on a load-more request. It is reset to 1 by refresh and
     * incremented before each load-more request, so two pull-ups after a refresh send "2" and then
     * "3".
     */
    int currentPage = 1;//当前页码

    private LoadDialog loadingDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup loader) {
        View view = inflater.inflate(R.layout.fund_fragment_fundopinions, loader, false);

        swipy_refresh_layout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
        bt_reload_opinions = (Button) view.findViewById(R.id.bt_reload_opinions);
        lv_fundopinions = (ListView) view.findViewById(R.id.listview_fundopinions);

        mAdapter = new MyBaseAdapter02();
        lv_fundopinions.setAdapter(mAdapter);
        // The listener looks up returnList by position at click time, so rows loaded later by
        // showData, refresh or load-more open the right item. The detail activity receives the
        // item's URL and title as the "url" and "title" extras.
        lv_fundopinions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mActivity, FundNewsDetailActivity.class);
                intent.putExtra("url", returnList.get(position).getURL());
                intent.putExtra("title", returnList.get(position).getTITLE());
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * The loading dialog is built from the attaching activity here, so it already exists when
     * initData reaches showData.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loadingDialog = new LoadDialog(activity);
    }

    @Override
    protected void initData() {

        //获取数据
        showData();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Visibility depends only on whether returnList is empty, so a failed request keeps any rows
     * already loaded and hides the button.
     */
    public void showHideTips() {
        if (returnList.size() == 0) {
            bt_reload_opinions.setVisibility(View.VISIBLE);

        } else {
            bt_reload_opinions.setVisibility(View.GONE);
        }
    }

    /**
     * First-page load run from initData. Unlike refresh, it shows the loading dialog. With no
     * network it only shows a toast, and the dialog is never shown.
     */
    private void showData() {
        Log.e("TAG", "重新加载数据");
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            return;
        }
        // Shown before posting and dismissed in both onSuccess and onFailure, so either outcome
        // closes it.
        loadingDialog.show();
        mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {  //response 就是接口返回的json
                loadingDialog.dismiss(); //隐藏进度条
                Gson gson = new Gson();
                try {
                    // A malformed reply makes Gson throw, which lands in the catch below: the raw
                    // response is logged and a server-error toast is shown.
                    NewsModel newsModel = gson.fromJson(response, NewsModel.class);
                    String code = newsModel.getCode();
                    String message = newsModel.getMessage();
                    // Only this exact code counts as success. Any other code shows the server's
                    // message and leaves returnList as it was.
                    if ("ETS-5BP0000".equals(code)) {
                        if (newsModel != null && newsModel.getReturnList() != null) {
                            // Clearing first makes this a replacement rather than an append, so
                            // reloading page 1 does not duplicate rows.
                            returnList.clear();
                            returnList.addAll(newsModel.getReturnList());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mActivity, message);
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG + "showData()", "服务器异常----》》》" + response);
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    showHideTips();
                }
                // Runs after every success path, including a non-success code, so an empty result
                // leaves the reload button visible.
                showHideTips();
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                loadingDialog.dismiss(); //隐藏进度条
                showHideTips();
            }
        };
        // This set of common parameters is rebuilt identically in showData, refresh and load-more.
        // Each key uses the fund['name'] form.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        //公共入参
        params.add(new OkHttpHelper.Param("fund['managercode']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));

        // A real session key is sent only when the stored login flag equals "1"; otherwise the key
        // is sent as an empty string.
        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
            params.add(new OkHttpHelper.Param("fund['sessionkey']",   ApplicationInstaller.getUser().getSessionkey()));
        } else {
            params.add(new OkHttpHelper.Param("fund['sessionkey']",  ""));
        }

        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        //入参其他
        params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
        params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
        params.add(new OkHttpHelper.Param("fund['newstype']", "3"));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        // The reply arrives later through mLoadDataCallbackQuery; nothing after this line waits
        // for it.
        OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);


    }

    /**
     * Wired to the button by the binding class, and it does the same as a pull-down refresh.
     */
    @OnClick(R.id.bt_reload_opinions)
    public void reload() {
        refresh();
    }

    @Override
    protected void initEvent() {

        // A TOP pull reloads page 1; any other direction is treated as load-more.
        swipy_refresh_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    //=======刷新操作
                    refresh();//1 重新获取第一页数据
                } else {//======加载更多操作

                    if (!NetUtils.isNetworkAvailable(mActivity)) {
                        ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
                        swipy_refresh_layout.setRefreshing(false);
                        return;
                    } else {
                        // Incremented before building the request, so the page sent is the one
                        // after the last requested; from 1 it sends "2".
                        currentPage++; //页码数自增
                        mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response) {  //response 就是接口返回的json
                                Gson gson = new Gson();
                                try {
                                    NewsModel newsModel = gson.fromJson(response, NewsModel.class);
                                    // A null or empty list means no further pages. The toast is
                                    // shown and the early return skips showHideTips.
                                    if (newsModel.getReturnList() != null && newsModel.getReturnList().size() != 0) {
                                        if (newsModel != null && newsModel.getReturnList() != null) {
                                            // Appended, not replaced, so earlier pages stay
                                            // visible above the new rows.
                                            returnList.addAll(newsModel.getReturnList());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        currentPage--;
                                        ToastUtils.show("暂无更多数据", mActivity);
                                        return;
                                    }
                                } catch (Exception e) {
                                    currentPage--;
                                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                                    showHideTips();
                                }
                                showHideTips();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                LogUtils.i(TAG, "请求超时-->");
                                currentPage--;
                                ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                                showHideTips();
                            }
                        };

                        List<OkHttpHelper.Param> params = new ArrayList<>();
                        //公共入参
                        params.add(new OkHttpHelper.Param("fund['managercode']", Constants.merid));
                        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
                        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                            params.add(new OkHttpHelper.Param("fund['sessionkey']",   ApplicationInstaller.getUser().getSessionkey()));
                        } else {
                            params.add(new OkHttpHelper.Param("fund['sessionkey']",  ""));
                        }
                        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
                        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
                        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
                        //入参其他
                        params.add(new OkHttpHelper.Param("fund['currentpage']", currentPage + ""));
                        params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
                        params.add(new OkHttpHelper.Param("fund['newstype']", "3"));
                        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
                        OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Called right after the request is posted, not in the callback, so the indicator
                // stops before the response arrives.
                swipy_refresh_layout.setRefreshing(false);
            }
        });

    }


    /**
     * Reloads page 1 for the reload button and the pull-down. It shows no loading dialog.
     */
    private void refresh() {

        if (!NetUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            return;
        } else {

            mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {  //response 就是接口返回的json
                    Gson gson = new Gson();
                    try {
                        NewsModel newsModel = gson.fromJson(response, NewsModel.class);
                        String code = newsModel.getCode();
                        String message = newsModel.getMessage();
                        // Same success check as showData. On success the list is replaced in
                        // place; any other code shows the server message.
                        if ("ETS-5BP0000".equals(code)) {

                            if (newsModel != null && newsModel.getReturnList() != null) {
                                returnList.clear();
                                returnList.addAll(newsModel.getReturnList());
                            }
                            mAdapter.notifyDataSetChanged();
                            currentPage = 1; //重新从第一页加载

                        } else {
                            ToastUtils.show(mActivity, message);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG + "refresh()", "服务器异常----》》》" + response);
                        ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                        showHideTips();
                    }
                    showHideTips();
                }

                @Override
                public void onFailure(Exception e) {
                    // There is no dialog to dismiss here, because refresh never shows one.
                    LogUtils.i(TAG, "请求失败-->");
                    ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
                    showHideTips();
                }
            };

            List<OkHttpHelper.Param> params = new ArrayList<>();
            //公共入参
            params.add(new OkHttpHelper.Param("fund['managercode']", Constants.merid));
            params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN003));
            if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                params.add(new OkHttpHelper.Param("fund['sessionkey']",   ApplicationInstaller.getUser().getSessionkey()));
            } else {
                params.add(new OkHttpHelper.Param("fund['sessionkey']",  ""));
            }
            params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
            params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
            params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
            params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
            //入参其他
            params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
            params.add(new OkHttpHelper.Param("fund['pagesize']", Constants.pageSize));
            params.add(new OkHttpHelper.Param("fund['newstype']", "3"));
            params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

            OkHttpHelper.post(Urls.HOST_WD2, mLoadDataCallbackQuery, params);
            mAdapter.notifyDataSetChanged();


        }
    }


    /**
     * Reads the fragment's returnList directly, so contents change only through the fragment
     * followed by notifyDataSetChanged.
     */
    private class MyBaseAdapter02 extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows; the other methods index the list directly.
            return returnList == null ? 0 : returnList.size();
        }

        @Override
        public NewsModel.ReturnListBean getItem(int position) {
            return returnList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so only new rows are
            // inflated and bound.
            if (convertView == null) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_news, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.content.setText(returnList.get(position).getTITLE());

            // The date text is split at its first comma. For today it shows the five characters
            // after the comma; otherwise it shows from index 5 up to the comma. For a value shaped
            // like YYYY-MM-DD,HH:MM:SS, today gives HH:MM and other days give MM-DD.
            String time = returnList.get(position).getPUBLISHDATE();
            if (time == null) {
                holder.time.setText("");
                return view;
            }
            if (TimeUtils.isToday(time)) {
                holder.time.setText(time.substring(time.indexOf(",") + 1, time.indexOf(",") + 6));
            } else {
                holder.time.setText(time.substring(5, time.indexOf(",")));
            }

            return view;
        }
    }

    /**
     * Its two text views are filled by ButterKnife.bind in the constructor, which uses the
     * matching binding class.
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
