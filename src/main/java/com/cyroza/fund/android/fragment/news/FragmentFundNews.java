/*
 * Shows a list of news items fetched over HTTP, with a reload button while the list is empty and
 * swipe-to-refresh at both ends. showData (the first load) and refresh both request page 1 and
 * replace the shared returnList; a bottom swipe raises currentPage and appends the next page. Each
 * request builds a new ResultCallback, stores it in mLoadDataCallbackQuery and posts it. The
 * callback parses the JSON with Gson and, on code "0000", updates returnList and calls
 * notifyDataSetChanged so MyBaseAdapter redraws from it. Every outcome ends in showHideTips, which
 * ties the reload button's visibility to whether returnList is empty.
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
import com.cyroza.fund.android.bean.FundNewsModel;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.net.OkHttpHelper;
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
 * file: 新闻资讯fragment
 */

public class FragmentFundNews extends BaseFragment {
  /**
   * Single backing list for the adapter and the item click handler, so a list position indexes
   * straight into it; page-1 loads replace its contents and bottom loads append to it.
   */
  private List<FundNewsModel.DataBean.ResultsBean> returnList = new ArrayList<>();
  private Button bt_reload;
  private ListView lv_fundnews;
  /**
   * Holds whichever callback was built last; each load replaces it before posting.
   */
  private OkHttpHelper.ResultCallback<String> mLoadDataCallbackQuery;
  /**
   * Created in onAttach so it exists before initData calls showData; only showData's request shows
   * and dismisses it.
   */
  private LoadDialog loadDialog;//加载对话框
  /**
   * Page number for bottom loads: refresh resets it to 1 and each successful bottom load raises it
   * by one, so starting from 1 the first bottom load asks for page 2.
   */
  int currentPage = 1;
  private MyBaseAdapter mAdapter;
  private SwipyRefreshLayout swipy_refresh_layout;

  @Override
  protected View initView(LayoutInflater layoutInflaterd, ViewGroup container) {
    View view = layoutInflaterd.inflate(R.layout.fund_fragment_fundnews, container, false);
    swipy_refresh_layout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
    bt_reload = (Button) view.findViewById(R.id.bt_reload);
    lv_fundnews = (ListView) view.findViewById(R.id.listview_fundnews);
    // The adapter is set before any data arrives; it reads returnList on every call, so an empty
    // list shows zero rows until a load succeeds.
    mAdapter = new MyBaseAdapter();
    lv_fundnews.setAdapter(mAdapter);
    // The click listener is attached once here; it reads returnList at click time, so it follows
    // every load, refresh and appended page.
    lv_fundnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, FundNewsDetailActivity.class);
        // The detail screen gets a URL made from the detail path plus the item's newsId,
        // and the item's title.
        intent.putExtra("url", "https://m-test.portal.example/announcementDetails/"
            + returnList.get(position).getNewsId());
        intent.putExtra("title", returnList.get(position).getTitle());
        startActivity(intent);
      }
    });
    return view;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    loadDialog = new LoadDialog(activity);
  }

  @Override protected void initData() {
    // First load; unlike refresh and bottom loading it shows the load dialog.
    showData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * 显示、隐藏刷新按钮
   */
  public void showHideTips() {
    // Called after every success, error and failure, so the button shows only when nothing is
    // listed; a failed request that leaves an earlier non-empty list keeps it hidden.
    if (returnList.size() == 0) {
      bt_reload.setVisibility(View.VISIBLE);
    } else {
      bt_reload.setVisibility(View.GONE);
    }
  }

  /**
   * 对网络进行请求返回数据，进行设置适配器
   */
  private void showData() {
    Log.e("TAG", "重新加载数据");
    // Without a network only a toast is shown; no dialog, no request, and the button state is left
    // as it was.
    if (!NetUtils.isNetworkAvailable(mActivity)) {
      ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
      return;
    }
    // Both onSuccess and onFailure dismiss it first, so it closes whatever the outcome.
    loadDialog.show();
    mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {

      @Override public void onSuccess(String responeString) {
        loadDialog.dismiss();
        Gson gson = new Gson();
        try {
          FundNewsModel model = gson.fromJson(responeString, FundNewsModel.class);
          String code = model.getCode();
          String msg = model.getMsg();
          // Only code "0000" counts as success; any other code shows the server's msg and leaves
          // returnList unchanged.
          if ("0000".equals(code)) {
            if (model != null && model.getData().getResults() != null) {
              // Clear then add replaces the list with page 1; if results is null, the old list
              // stays.
              returnList.clear();
              returnList.addAll(model.getData().getResults());
            }
            mAdapter.notifyDataSetChanged();
          } else {
            ToastUtils.show(mActivity, msg);
          }
        } catch (Exception e) {
          // Any exception while parsing or reading the model, such as malformed JSON, lands here
          // and shows the server-error toast.
          LogUtils.e(TAG, "服务器异常----》》》");
          ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
          showHideTips();
        }
        // Also runs after the catch, so an exception calls showHideTips twice; the second call has
        // the same effect.
        showHideTips();
      }

      @Override public void onFailure(Exception e) {
        loadDialog.dismiss();
        ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
        LogUtils.i(TAG, "网络超时-->");
        showHideTips();

      }
    };
    // Always page 1, with the size from Constants; currentPage is not read here.
    List<OkHttpHelper.Param> querylist = new ArrayList<>();
    querylist.add(new OkHttpHelper.Param("currentPage",  "1"));
    querylist.add(new OkHttpHelper.Param("pageSize", Constants.pageSize));
    OkHttpHelper.post("https://m.portal.example/m/v1/news/getNewsList", mLoadDataCallbackQuery, querylist);
  }

  class ViewHolder {
    @BindView(R.id.tv_content) TextView content;
    @BindView(R.id.tv_time) TextView time;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private class MyBaseAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      // Count follows returnList directly, 0 while it is empty.
      return returnList == null ? 0 : returnList.size();
    }

    @Override
    public FundNewsModel.DataBean.ResultsBean getItem(int position) {
      return returnList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Row id is just the position, matching the position the click handler indexes with.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
      // convertView is null; otherwise the stored holder is reused.
      if (convertView == null) {
        convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_news, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.content.setText(returnList.get(position).getTitle());
      String time = returnList.get(position).getPublishDate();
      if (time == null) {
        holder.time.setText("");
        return convertView;
      }
      // The time text is cut around its first comma: for today, the five characters after the
      // comma; otherwise from index 5 up to the comma. If the text were laid out as
      // yyyy-MM-dd,HH:mm:ss, that gives HH:mm for today and MM-dd otherwise.
      if (TimeUtils.isToday(time)) {
        holder.time.setText(time.substring(time.indexOf(",") + 1, time.indexOf(",") + 6));
      } else {
        holder.time.setText(time.substring(5, time.indexOf(",")));
      }
      return convertView;
    }
  }

  /**
   * Reload button handler; it goes through refresh, so no load dialog is shown.
   */
  @OnClick({ R.id.bt_reload }) public void reload() {
    refresh();
  }

  @Override protected void initEvent() {
    swipy_refresh_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pulling from the top reloads page 1; any other direction loads the next page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
          refresh();
        } else {
          final int page = currentPage + 1;
          if (!NetUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
            swipy_refresh_layout.setRefreshing(false);
            return;
          }
          mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String responeString) {
              Gson gson = new Gson();
              try {
                FundNewsModel model = gson.fromJson(responeString, FundNewsModel.class);
                String code = model.getCode();
                String msg = model.getMsg();
                if ("0000".equals(code)) {
                  // A null or empty page toasts that there is no more data and returns early,
                  // skipping notifyDataSetChanged and showHideTips.
                  if (model.getData().getResults() == null
                      || model.getData().getResults().size() == 0) {
                    //加载更多时无更多数据
                    ToastUtils.show("暂无更多数据", mActivity);
                    return;
                  }
                  if (model != null && model.getData().getResults() != null) {
                    // Appends instead of replacing, so earlier pages stay and the new rows follow
                    // them.
                    returnList.addAll(model.getData().getResults());
                    currentPage = page;
                  }
                  mAdapter.notifyDataSetChanged();
                } else {
                  ToastUtils.show(mActivity, msg);
                }
              } catch (Exception e) {
                LogUtils.e(TAG, "服务器异常----》》》");
                ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                showHideTips();
              }
              showHideTips();
            }

            @Override public void onFailure(Exception e) {
              LogUtils.i(TAG, "网络超时-->");
              ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
              showHideTips();
            }
          };
          List<OkHttpHelper.Param> querylist = new ArrayList<>();
          // page is one past currentPage, so this is the next page number, e.g. 2 after a reset.
          querylist.add(new OkHttpHelper.Param("currentPage", String.valueOf(page)));
          querylist.add(new OkHttpHelper.Param("pageSize", Constants.pageSize));
          OkHttpHelper.post("https://m.portal.example/m/v1/news/getNewsList", mLoadDataCallbackQuery,
              querylist);
        }
        // Runs as soon as the top refresh or the bottom request has been posted, without waiting
        // for the response.
        swipy_refresh_layout.setRefreshing(false);
      }
    });
  }

  /**
   * Used by the top swipe and the reload button: resets currentPage to 1 and replaces returnList with
   * page 1, without the load dialog.
   */
  private void refresh() {
    if (!NetUtils.isNetworkAvailable(mActivity)) {
      ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
      return;
    }
    mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
      @Override public void onSuccess(String responeString) {
        Gson gson = new Gson();
        //gson.fromjson可能出现异常
        try {
          FundNewsModel model = gson.fromJson(responeString, FundNewsModel.class);
          String code = model.getCode();
          String msg = model.getMsg();
          if ("0000".equals(code)) {
            if (model != null && model.getData().getResults() != null) {
              returnList.clear();
              returnList.addAll(model.getData().getResults());
              currentPage = 1;
            }
            mAdapter.notifyDataSetChanged();
          } else {
            ToastUtils.show(mActivity, msg);
          }
        } catch (Exception e) {
          LogUtils.e(TAG, "服务器异常----》》》");
          ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
          //给与提示数据
          showHideTips();
        }
        showHideTips();
      }

      @Override public void onFailure(Exception e) {
        //toast提示请求失败
        LogUtils.i(TAG, "请求失败-->");
        ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
        showHideTips();

      }
    };
    List<OkHttpHelper.Param> querylist = new ArrayList<>();
    querylist.add(new OkHttpHelper.Param("currentPage",  "1"));
    querylist.add(new OkHttpHelper.Param("pageSize", Constants.pageSize));
    OkHttpHelper.post("https://m.portal.example/m/v1/news/getNewsList", mLoadDataCallbackQuery,
        querylist);
    // Redraws from returnList as it stands when post returns; the success callback notifies again
    // after replacing the list.
    mAdapter.notifyDataSetChanged();
  }

}
