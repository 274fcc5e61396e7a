/*
 * Shows a pull-to-refresh list of fund news, fetched page by page with POST requests to a news
 * endpoint. initView builds the list and its adapter, initData starts the first load through
 * showData, and initEvent wires the swipe layout so that a top pull calls refresh and any other
 * pull requests the next page. All three request paths share returnList as the adapter's data and
 * currentPage as the page counter. Their callbacks clear or append to the list, notify the adapter and
 * show or hide the empty-state panel through showHideTips. Tapping a row opens the detail screen
 * with a URL built from that row's news id.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

public class NewsFragment extends BaseFragment {

	private SwipyRefreshLayout swipy_refresh_layout;
	private Button bt_reload;
	private LinearLayout ll_error_page;
	private ListView lv_fundnews;
	private OkHttpHelper.ResultCallback<String> mLoadDataCallbackQuery;
	private LoadDialog loadDialog;
	/**
	 * This one list backs the adapter and the item click listener; page-one loads replace its
	 * contents and next-page loads append to it.
	 */
	private List<FundNewsModel.DataBean.ResultsBean> returnList = new ArrayList<>();
	private MyBaseAdapter mAdapter;
	/**
	 * Page number sent as currentPage; refresh resets it to 1 and each non-top pull increments it
	 * before requesting, so two such pulls after a refresh request page 3.
	 */
	int currentPage = 1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The dialog is created here because showData, reached from initData, calls show on it and
		// it needs the activity.
		loadDialog = new LoadDialog(activity);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_news, null);
		swipy_refresh_layout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
		bt_reload = (Button) view.findViewById(R.id.bt_reload);
		ll_error_page = (LinearLayout) view.findViewById(R.id.ll_error_page);
		lv_fundnews = (ListView) view.findViewById(R.id.listview_fundnews);
		// The adapter is attached before any data arrives; getCount gives 0 until a response fills
		// returnList.
		mAdapter = new MyBaseAdapter();
		lv_fundnews.setAdapter(mAdapter);
		return view;
	}

	@Override
	protected void initData() {
		showData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	//控制暂无数据的显示和隐藏
	public void showHideTips() {
		// An empty list shows the error panel and any rows hide it; every callback path ends by
		// calling this.
		if (returnList.size() == 0) {
			ll_error_page.setVisibility(View.VISIBLE);
		} else {
			ll_error_page.setVisibility(View.GONE);
		}
	}

	private void showData() {
		Log.e("TAG", "重新加载数据");
		// When offline, only a toast is shown and the method returns before the dialog or the list
		// is touched.
		if (!NetUtils.isNetworkAvailable(mActivity)) {
			ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
			return;
		}
		loadDialog.show();
		// Each load stores a new callback in this shared field, replacing the previous one; the
		// post call receives the instance directly.
		mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
			@Override
			public void onSuccess(String response) {
				loadDialog.dismiss();
				//解析json返回数据
				Gson gson = new Gson();
				try {
					FundNewsModel model = gson.fromJson(response, FundNewsModel.class);
					// Only a success code replaces the list; any other code toasts the server
					// message and leaves the current rows. A parse error lands in the catch and
					// shows the server-error toast.
					if (Constants.SUCCESS_CODE.equals(model.getCode())) {
						if (model != null && model.getData() != null) {
							returnList.clear();
							returnList.addAll(model.getData().getResults());
						}
						mAdapter.notifyDataSetChanged();
						// The listener is set once data is in; position i indexes returnList
						// directly, so it matches the row the adapter currently shows.
						lv_fundnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								Intent intent = new Intent(mActivity, FundNewsDetailActivity.class);
								intent.putExtra("url", "https://m-test.newsapp.example/announcementDetails/" + returnList.get(i).getNewsId());
								intent.putExtra("title", returnList.get(i).getTitle());
								startActivity(intent);
							}
						});
					} else {
						ToastUtils.show(mActivity, model.getMsg());
					}
				} catch (Exception e) {
					LogUtils.e(TAG, "服务器异常----》》》");
					ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
					showHideTips();
				}
				// Runs on every outcome of the success callback, including after the catch block.
				showHideTips();
			}

			@Override
			public void onFailure(Exception e) {
				loadDialog.dismiss();
				ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
				LogUtils.i(TAG, "网络超时-->");
				showHideTips();
			}
		};

		List<OkHttpHelper.Param> list = new ArrayList<>();//参数
		// The first load always asks for page 1 but leaves currentPage as it is; only refresh resets it.
		list.add(new OkHttpHelper.Param("currentPage", "1"));
		list.add(new OkHttpHelper.Param("pageSize", Constants.pageSize));
		OkHttpHelper.post("https://m.newsapp.example/m/v1/news/getNewsList", mLoadDataCallbackQuery, list);
	}

	@OnClick(R.id.bt_reload)
	public void reload() {
		refresh();
	}

	@Override
	protected void initEvent() {
		swipy_refresh_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			//刷新监听
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// TOP is a pull-down and reloads from page 1; every other direction loads the
				// following page.
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					refresh();
				} else {
					// The counter rises before the network check and is set back when the
					// offline branch returns.
					currentPage++;//加载下一页
					if (!NetUtils.isNetworkAvailable(mActivity)) {
						currentPage--;
						ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
						swipy_refresh_layout.setRefreshing(false);
						return;
					}
					mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
						@Override
						public void onSuccess(String response) {
							//解析json返回数据，加载出来的数据添加到之前的数据中
							Gson gson = new Gson();
							try {
								FundNewsModel model = gson.fromJson(response, FundNewsModel.class);
								if (Constants.SUCCESS_CODE.equals(model.getCode())) {
									// An empty or missing result list ends the callback early with
									// a no-more-data toast, before the adapter notify and the
									// empty-state check.
									if (model.getData().getResults() == null || model.getData().getResults().size() == 0) {
										ToastUtils.show("暂无更多数据", mActivity);
										return;
									}
									if (model != null && model.getData() != null) {
										// Appends, so earlier pages stay; after two full pages the
										// list holds twice pageSize rows.
										returnList.addAll(model.getData().getResults());
									}
									mAdapter.notifyDataSetChanged();
								} else {
									ToastUtils.show(mActivity, model.getMsg());
								}
							} catch (Exception e) {
								LogUtils.e(TAG, "服务器异常----》》》");
								ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
								showHideTips();
							}
							showHideTips();

						}

						@Override
						public void onFailure(Exception e) {
							LogUtils.i(TAG, "网络超时-->");
							currentPage--;
							ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
							showHideTips();
						}
					};

					List<OkHttpHelper.Param> list = new ArrayList<>();//参数
					list.add(new OkHttpHelper.Param("currentPage", currentPage + ""));
					list.add(new OkHttpHelper.Param("pageSize", Constants.pageSize));
					OkHttpHelper.post("https://m.newsapp.example/m/v1/news/getNewsList", mLoadDataCallbackQuery, list);

				}
				// The spinner stops as soon as the request is posted, not when the response
				// arrives.
				swipy_refresh_layout.setRefreshing(false);
			}
		});

	}

	//刷新执行的方法
	private void refresh() {
		// The page counter goes back to 1 only once page 1 has replaced the list.
		//下拉刷新的逻辑需要判断网络是否可用，如果网络不可用，提示网络不可用
		if (!NetUtils.isNetworkAvailable(mActivity)) {
			ToastUtils.show(mActivity, Constants.NET_NOT_CONNECT);
			return;
		}
		// Same parsing and list replacement as showData, but with no load dialog to show or
		// dismiss.
		mLoadDataCallbackQuery = new OkHttpHelper.ResultCallback<String>() {
			@Override
			public void onSuccess(String response) {
				Gson gson = new Gson();
				try {
					FundNewsModel model = gson.fromJson(response, FundNewsModel.class);
					if (Constants.SUCCESS_CODE.equals(model.getCode())) {
						if (model != null && model.getData() != null) {
							returnList.clear();
							returnList.addAll(model.getData().getResults());
							currentPage = 1;
						}
						mAdapter.notifyDataSetChanged();
						lv_fundnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								Intent intent = new Intent(mActivity, FundNewsDetailActivity.class);
								intent.putExtra("url", "https://m-test.newsapp.example/announcementDetails/" + returnList.get(i).getNewsId());
								intent.putExtra("title", returnList.get(i).getTitle());
								startActivity(intent);
							}
						});
					} else {
						ToastUtils.show(mActivity, model.getMsg());
					}
				} catch (Exception e) {
					LogUtils.e(TAG, "服务器异常----》》》");
					ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
					showHideTips();
				}
				showHideTips();
			}

			@Override
			public void onFailure(Exception e) {
				LogUtils.i(TAG, "请求失败-->");
				ToastUtils.show(mActivity, Constants.NET_TIMEOUT);
				showHideTips();
			}
		};

		List<OkHttpHelper.Param> list = new ArrayList<>();//参数
		list.add(new OkHttpHelper.Param("currentPage", "1"));
		list.add(new OkHttpHelper.Param("pageSize", Constants.pageSize));
		OkHttpHelper.post("https://m.newsapp.example/m/v1/news/getNewsList", mLoadDataCallbackQuery, list);
		// Runs right after posting and before any response, so it redraws the current list; the
		// callback notifies again when data arrives.
		mAdapter.notifyDataSetChanged();
	}


	private class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return returnList == null ? 0 : returnList.size();
		}

		@Override
		public FundNewsModel.DataBean.ResultsBean getItem(int i) {
			return returnList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view == null) {
				// A row is inflated only when no recycled view is given; recycled views carry
				// their ViewHolder as a tag, so findViewById runs once per inflated row.
				view = LayoutInflater.from(mActivity).inflate(R.layout.item_listview_news, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.content.setText(returnList.get(i).getTitle());//设置新闻标题内容
			//设置时间，只显示日期部分
			String time = returnList.get(i).getPublishDate();
			if (time == null) {
				holder.time.setText("");
				return view;
			}
			boolean today = TimeUtils.isToday(time);
			if (today) {
				holder.time.setText(time.split(",")[0].replace("-", "."));
			} else {
				holder.time.setText(time.split(",")[0].replace("-", "."));
			}
			return view;
		}
	}

	/**
	 * Holds a row's title and time views, filled once in the constructor and reused by getView.
	 */
	class ViewHolder {
		TextView content;
		TextView time;

		public ViewHolder(View view) {
			content = (TextView) view.findViewById(R.id.tv_content);
			time = (TextView) view.findViewById(R.id.tv_time);
		}
	}
}
