/*
 * Shows a server-sorted fund ranking table as two ListViews, a fixed left one and a horizontally
 * scrollable right one, both drawn from the single stockList. Every request goes to Urls.HOST_WD
 * with the same base parameters, plus the page, fund type, ordername and ordertype taken from or
 * written to the fields fundType, orderName, ordertype and currentPage. onResume calls
 * doPostFundNetValue, which builds mMLoadDataCallback; pull-down refresh, tab changes and header
 * clicks all reuse that callback, which replaces the list contents. Pull-up builds its own
 * callback that appends the next page. The text of each header TextView, including a trailing ↑ or
 * ↓, holds that column's sort state, and order() reads it back to decide the next direction.
 */
package com.cyroza.fund.android.activity.common;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.optional.OptionalSearchActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundOrder;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.HorizontalScrollListView.ALeftAdapter_FundOrder;
import com.cyroza.fund.android.view.HorizontalScrollListView.ARightAdapter_FundOrder;
import com.cyroza.fund.android.view.HorizontalScrollListView.UtilTools;
import com.cyroza.fund.android.view.MyHorizontalScrollView;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金列表
 * 排序使用的是服务器的排序，并非本地排序
 */
public class FundOrderActivity extends BaseActivity {
	/**
	 * Handles both swipe directions; onRefresh treats TOP as a reload of page 1 and BOTTOM as a
	 * request for the next page.
	 */
	@BindView(R.id.swipyrefreshlayout_bonuslist)
	SwipyRefreshLayout mSwipyRefreshLayout;
	/**
	 * Linked with content_horsv in initData, so a horizontal scroll of either one also moves the
	 * other and the column titles stay over their data.
	 */
	@BindView(R.id.title_horsv)
	MyHorizontalScrollView title_horsv;//表头
	@BindView(R.id.content_horsv)
	MyHorizontalScrollView content_horsv;//数据部分
	/**
	 * The left and right lists show the same stockList, so one position index means the same fund
	 * in both, and both click listeners can read stockList.get(position).
	 */
	@BindView(R.id.left_container_listview)
	ListView left_container_listview;
	@BindView(R.id.right_container_listview)
	ListView right_container_listview;
	@BindView(R.id.rg)
	RadioGroup mRadioGroup;
	/**
	 * The header TextViews from here to tv_cll are matched by exact string in order(), so any
	 * change to their labels must also be made to the literals compared there and in initTableHead
	 * and initTableHeadToRZF.
	 */
	@BindView(R.id.tv_zxjz)
	TextView tv_zxjz;
	@BindView(R.id.tv_rzf)
	TextView tv_rzf;
	@BindView(R.id.tv_jyz)
	TextView tv_jyz;
	@BindView(R.id.tv_jyy)
	TextView tv_jyy;
	@BindView(R.id.tv_jsy)
	TextView tv_jsy;
	@BindView(R.id.tv_jly)
	TextView tv_jly;
	@BindView(R.id.tv_jnl)
	TextView tv_jnl;
	@BindView(R.id.tv_jyn)
	TextView tv_jyn;
	@BindView(R.id.tv_jln)
	TextView tv_jln;
	@BindView(R.id.tv_jsn)
	TextView tv_jsn;
	@BindView(R.id.tv_cll)
	TextView tv_cll;
	/**
	 * Created in doPostFundNetValue and then reused by pull-down refresh, tab switching and header
	 * sorting; on success it clears stockList before filling it.
	 */
	private OkHttpHelper.ResultCallback<String> mMLoadDataCallback;//下拉数据回调
	/**
	 * Replaced by a new instance on every pull-up; it adds the returned rows after the ones
	 * already shown.
	 */
	private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackMore;//上拉数据回调
	/**
	 * Set to 0 through 5 by tabs tb_01 through tb_06; the value 4 makes the first two headers show
	 * 万份收益 and 七日年化 instead of 最新净值 and 日涨幅.
	 */
	private int fundType = 0;//基金类别
	/**
	 * The default RZDF matches the 日涨幅 column; the current value is sent again by refresh and
	 * paging so they keep the current sort column, and a tab change sets it back to RZDF.
	 */
	private String orderName = "RZDF";//列名
	/**
	 * doPostFundNetValue and refresh send this value, while a tab change always sends "2" and
	 * sets this field to 2.
	 */
	private int ordertype = 2;//升序为1，降序为2
	/**
	 * Reset to 1 by every reload and pre-incremented by pull-up, so the first pull-up after a
	 * reload asks for page 2.
	 */
	private int currentPage = 1;//当前页数
	private LoadingDialog loadingDialog;
	private ALeftAdapter_FundOrder mLeftAdapter;
	private ARightAdapter_FundOrder mRightAdapter;
	/**
	 * Holds only the parameter list built by doPostFundNetValue; refresh, tab and header handlers
	 * each build a local list.
	 */
	private List<OkHttpHelper.Param> mParams;
	/**
	 * Position of the last clicked row; onActivityResult writes the detail page's result into
	 * stockList at this index.
	 */
	private int selectedId = -1;//选中的id
	/**
	 * Both adapters are given this instance, so it is only ever changed in place with clear and
	 * addAll; assigning a new list would leave the adapters showing the old one.
	 */
	private List<FundOrder.FundBean> stockList;



	@Override
	public void initView() {
		setContentView(R.layout.fund_activity_fund_order);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
		StatusBarUtil.StatusBarLightMode(this, true);
	}

	@Override
	public void initData() {
		// Created here so the isAdded() checks later never run on null; each later show replaces
		// it with a new instance, and the callbacks dismiss whichever instance was shown last.
		loadingDialog = new LoadingDialog();
		//初始化数据集
		stockList = new ArrayList<>();
		//首先上下联动
		title_horsv.setScrollView(content_horsv);
		content_horsv.setScrollView(title_horsv);

		// The same list object goes to both adapters, which keeps the left and right rows in step
		// after every notify.
		mLeftAdapter = new ALeftAdapter_FundOrder(this, stockList);
		left_container_listview.setAdapter(mLeftAdapter);
		mRightAdapter = new ARightAdapter_FundOrder(this, stockList);
		right_container_listview.setAdapter(mRightAdapter);

	}


	/**
	 * 获取基金净值数据
	 */
	private void doPostFundNetValue() {
		// Always loads page 1 with the current fundType, orderName and ordertype, so coming back
		// to this screen keeps the chosen tab and sort but drops any further pages.
		currentPage = 1;
		mParams = new ArrayList<>();
		mParams.add(new OkHttpHelper.Param("fund['merid']",
				Constants.merid));
		mParams.add(new OkHttpHelper.Param("fund['function']",
				Constants.functionNumN002));
		mParams.add(new OkHttpHelper.Param("fund['channel']",
				Constants.channel));
		mParams.add(new OkHttpHelper.Param("fund['usertype']",
				Constants.usertype));
		mParams.add(new OkHttpHelper.Param("fund['signmode']",
				Constants.signmode));
		mParams.add(new OkHttpHelper.Param("fund['signmsg']",
				Constants.signmsg));
		// The session key, and the user id below, are filled in only when the login flag from
		// ApplicationInstaller equals "1"; otherwise empty strings are sent.
		mParams.add(new OkHttpHelper.Param("fund['sessionkey']",
				ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
		mParams.add(new OkHttpHelper.Param("fund['timestamp']",
				APPVerificationUtils.getTimesTamp()));
		mParams.add(new OkHttpHelper.Param("fund['version']",
				Constants.version));
		mParams.add(new OkHttpHelper.Param("fund['format']",
				Constants.format));
		mParams.add(new OkHttpHelper.Param("fund['custtrust']",
				Constants.custtrust));
		mParams.add(new OkHttpHelper.Param("fund['fundchannel']",
				Constants.fundchannel));
		mParams.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
		// Pull-up paging keeps this size of 30, so page n covers rows 30(n-1)+1 to 30n of the
		// server's order.
		mParams.add(new OkHttpHelper.Param("fund['pagesize']", 30 + ""));//每页显示30条数据
		mParams.add(new OkHttpHelper.Param("fund['type']",
				fundType + ""));
		mParams.add(new OkHttpHelper.Param("fund['ordername']",
				orderName));
		mParams.add(new OkHttpHelper.Param("fund['ordertype']", ordertype + ""));
		mParams.add(new OkHttpHelper.Param("fund['userid']",
				ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
		// Shared "replace" handler: it parses the body into FundOrder with Gson, swaps in its
		// return list and redraws; any exception thrown by parsing or redrawing shows the
		// server-error toast instead.
		mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {

			@Override
			public void onSuccess(String response) {
				// Dismissed first so the dialog closes on success and on parse errors alike.
				loadingDialog.dismiss();
				FundOrder fundOrder = null;
				try {
					Gson gson = new Gson();
					fundOrder = gson.fromJson(response, FundOrder.class);

					// Cleared before the null check, so a reply without a return list leaves the
					// table empty rather than showing stale rows.
					stockList.clear();
					if (fundOrder != null && fundOrder.getReturnList() != null) {
						stockList.addAll(fundOrder.getReturnList());
					}

					// Both lists are redrawn only after stockList holds the new rows.
					initNewData();
				} catch (Exception e) {
					LogUtils.i(TAG, "请求失败-->");
					ToastUtils.show(FundOrderActivity.this, Constants.NET_SERVER_ERROR);
				}
			}

			@Override
			public void onFailure(Exception e) {
				// A network failure leaves stockList untouched and only shows the timeout toast.
				loadingDialog.dismiss();
				ToastUtils.show(Constants.NET_TIMEOUT,FundOrderActivity.this);
				LogUtils.i(TAG, "请求失败-->");
			}
		};
		// The dialog is shown only if the current one is not already attached, so several quick
		// requests share one visible dialog.
		if (!loadingDialog.isAdded()) {
			loadingDialog = new LoadingDialog();
			loadingDialog.show(getFragmentManager(), TAG);
		}
		// The post returns right away; the table changes only when mMLoadDataCallback runs.
		OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, mParams);

	}

	/**
	 * 请求数据时刷新数据集
	 */
	private void initNewData() {
		// Each list is notified before its height is set from its children, so the height step
		// measures the rows for the new data.
		mLeftAdapter.notifyDataSetChanged();
		UtilTools.setListViewHeightBasedOnChildren(left_container_listview);
		mRightAdapter.notifyDataSetChanged();
		UtilTools.setListViewHeightBasedOnChildren(right_container_listview);

	}


	/**
	 * 上拉加载、下拉刷新监听
	 */
	@Override
	public void initListener() {
		//下拉刷新、上接加载功能监听
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// Without a network connection nothing is sent and currentPage stays unchanged.
				if (!NetUtils.isNetworkAvailable(ApplicationInstaller
						.getContext())) {
					ToastUtils.show(Constants.NET_NOT_CONNECT,FundOrderActivity.this);
					return;
				}
				// Built with the same fields as doPostFundNetValue except currentpage, which
				// depends on the swipe direction below.
				List<OkHttpHelper.Param> params = new ArrayList<>();
				params.add(new OkHttpHelper.Param("fund['merid']",
						Constants.merid));
				params.add(new OkHttpHelper.Param("fund['function']",
						Constants.functionNumN002));
				params.add(new OkHttpHelper.Param("fund['fundchannel']",
						Constants.fundchannel));
				params.add(new OkHttpHelper.Param("fund['channel']",
						Constants.channel));
				params.add(new OkHttpHelper.Param("fund['usertype']",
						Constants.usertype));
				params.add(new OkHttpHelper.Param("fund['signmode']",
						Constants.signmode));
				params.add(new OkHttpHelper.Param("fund['signmsg']",
						Constants.signmsg));
				params.add(new OkHttpHelper.Param("fund['sessionkey']",
						ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
				params.add(new OkHttpHelper.Param("fund['timestamp']",
						APPVerificationUtils.getTimesTamp()));
				params.add(new OkHttpHelper.Param("fund['version']",
						Constants.version));
				params.add(new OkHttpHelper.Param("fund['format']",
						Constants.format));
				params.add(new OkHttpHelper.Param("fund['custtrust']",
						Constants.custtrust));
				params.add(new OkHttpHelper.Param("fund['pagesize']", 30 + ""));
				params.add(new OkHttpHelper.Param("fund['type']",
						fundType + ""));
				params.add(new OkHttpHelper.Param("fund['ordername']",
						orderName));
				params.add(new OkHttpHelper.Param("fund['ordertype']", ordertype + ""));
				params.add(new OkHttpHelper.Param("fund['userid']",
						ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
				// A pull-down resets paging and reuses the shared callback, so the list is
				// replaced by page 1 of the current sort.
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
					currentPage = 1;
					OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
				} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
					// The pre-increment stores and sends the new page together; for example, with
					// currentPage 1 this sends "2" and leaves 2, and the next pull-up sends "3".
					final int requestedPage = ++currentPage;
					params.add(new OkHttpHelper.Param("fund['currentpage']", "" + requestedPage));
					// A parsed reply with no return list adds nothing and still redraws; a parse
					// or redraw exception shows the server-error toast.
					mMLoadDataCallbackMore = new OkHttpHelper.ResultCallback<String>() {

						@Override
						public void onSuccess(String response) {
							LogUtils.i(TAG, "请求成功-->" + response);
							loadingDialog.dismiss();
							FundOrder fundOrder = null;
							Gson gson = new Gson();
							try {
								fundOrder = gson.fromJson(response, FundOrder.class);
								if (fundOrder != null && fundOrder.getReturnList() != null) {
									stockList.addAll(fundOrder.getReturnList());
								}
								initNewData();
							} catch (Exception e) {
								ToastUtils.show(FundOrderActivity.this, Constants.NET_SERVER_ERROR);
							}
						}

						@Override
						public void onFailure(Exception e) {
							LogUtils.i(TAG, "请求失败-->");
							ToastUtils.show(FundOrderActivity.this, Constants.NET_TIMEOUT);
							if (currentPage == requestedPage) {
								currentPage = requestedPage - 1;
							}
						}
					};
					OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallbackMore, params);
				}
				// Runs as soon as the request is sent, not when it completes, so the refresh
				// indicator goes away 2 seconds after the swipe whatever the network does.
				hideRefresh();
			}
		});
		//点击事件监听，跳转至基金详情页面
		left_container_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedId = position;
				//跳转至基金详情
				Intent intent = new Intent(FundOrderActivity.this, FundDetailActivity.class);
				intent.putExtra("fundCode", stockList.get(position).getFCODE());
				intent.putExtra("fundName", stockList.get(position).getSHORTNAME());
				startActivityForResult(intent, 1);
			}
		});
		// Same as the left list's listener, so a tap anywhere on a row gives the same result.
		right_container_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedId = position;
				//跳转至基金详情
				Intent intent = new Intent(FundOrderActivity.this, FundDetailActivity.class);
				intent.putExtra("fundCode", stockList.get(position).getFCODE());
				intent.putExtra("fundName", stockList.get(position).getSHORTNAME());
				startActivityForResult(intent, 1);
			}
		});

		// A tab change reloads page 1 of the new fund type sorted by RZDF and always sends
		// ordertype "2".
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (!NetUtils.isNetworkAvailable(ApplicationInstaller
						.getContext())) {
					ToastUtils.show(Constants.NET_NOT_CONNECT,FundOrderActivity.this);
					return;
				}
				List<OkHttpHelper.Param> params = new ArrayList<>();
				params.add(new OkHttpHelper.Param("fund['merid']",
						Constants.merid));
				params.add(new OkHttpHelper.Param("fund['function']",
						Constants.functionNumN002));
				params.add(new OkHttpHelper.Param("fund['fundchannel']",
						Constants.fundchannel));
				params.add(new OkHttpHelper.Param("fund['channel']",
						Constants.channel));
				params.add(new OkHttpHelper.Param("fund['usertype']",
						Constants.usertype));
				params.add(new OkHttpHelper.Param("fund['signmode']",
						Constants.signmode));
				params.add(new OkHttpHelper.Param("fund['signmsg']",
						Constants.signmsg));
				params.add(new OkHttpHelper.Param("fund['sessionkey']",
						ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
				params.add(new OkHttpHelper.Param("fund['timestamp']",
						APPVerificationUtils.getTimesTamp()));
				params.add(new OkHttpHelper.Param("fund['version']",
						Constants.version));
				params.add(new OkHttpHelper.Param("fund['format']",
						Constants.format));
				params.add(new OkHttpHelper.Param("fund['custtrust']",
						Constants.custtrust));
				params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
				params.add(new OkHttpHelper.Param("fund['pagesize']", 30 + ""));
				orderName = "RZDF";
				ordertype = 2;
				params.add(new OkHttpHelper.Param("fund['ordername']",
						orderName));
				params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
				params.add(new OkHttpHelper.Param("fund['userid']",
						ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
				// Maps tb_01 through tb_06 to types 0 through 5 and stores fundType before
				// initTableHeadToRZF reads it; for a checked id that matches none of them, no type
				// parameter is added and fundType keeps its old value.
				if (checkedId == R.id.tb_01) {
					params.add(new OkHttpHelper.Param("fund['type']", "0"));
					fundType = 0;
				} else if (checkedId == R.id.tb_02) {
					params.add(new OkHttpHelper.Param("fund['type']", "1"));
					fundType = 1;
				} else if (checkedId == R.id.tb_03) {
					params.add(new OkHttpHelper.Param("fund['type']", "2"));
					fundType = 2;
				} else if (checkedId == R.id.tb_04) {
					params.add(new OkHttpHelper.Param("fund['type']", "3"));
					fundType = 3;
				} else if (checkedId == R.id.tb_05) {
					params.add(new OkHttpHelper.Param("fund['type']", "4"));
					fundType = 4;
				} else if (checkedId == R.id.tb_06) {
					params.add(new OkHttpHelper.Param("fund['type']", "5"));
					fundType = 5;
				}
				// Clears every header arrow and, when fundType is not 4, marks 日涨幅 as descending.
				initTableHeadToRZF();
				if (!loadingDialog.isAdded()) {
					loadingDialog = new LoadingDialog();
					loadingDialog.show(getFragmentManager(), TAG);
				}
				// Uses the shared callback, so the new tab's rows replace the old ones.
				OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
			}
		});
	}

	/**
	 * A header tap toggles that column's sort. A label with no arrow or with ↑ sends descending
	 * "2" and shows ↓; a label with ↓ sends ascending "1" and shows ↑. For example, the first tap
	 * on 近1周 sends WEEK/2 and shows 近1周↓, the second sends WEEK/1 and shows 近1周↑, and the third
	 * sends WEEK/2 again.
	 */
	@OnClick({R.id.tv_zxjz, R.id.tv_rzf, R.id.tv_jyz, R.id.tv_jyy, R.id.tv_jsy,
			R.id.tv_jly, R.id.tv_jnl, R.id.tv_jyn,R.id.tv_jln, R.id.tv_jsn, R.id.tv_cll})
	void order(View view) {
		if (!NetUtils.isNetworkAvailable(ApplicationInstaller
				.getContext())) {
			ToastUtils.show(Constants.NET_NOT_CONNECT,FundOrderActivity.this);
			return;
		}
		// Holds the base fields plus page 1 and the current fundType; ordername and ordertype are
		// added by the case for the tapped column.
		List<OkHttpHelper.Param> params = new ArrayList<>();
		params.add(new OkHttpHelper.Param("fund['merid']",
				Constants.merid));
		params.add(new OkHttpHelper.Param("fund['function']",
				Constants.functionNumN002));
		params.add(new OkHttpHelper.Param("fund['fundchannel']",
				Constants.fundchannel));
		params.add(new OkHttpHelper.Param("fund['channel']",
				Constants.channel));
		params.add(new OkHttpHelper.Param("fund['usertype']",
				Constants.usertype));
		params.add(new OkHttpHelper.Param("fund['signmode']",
				Constants.signmode));
		params.add(new OkHttpHelper.Param("fund['signmsg']",
				Constants.signmsg));
		params.add(new OkHttpHelper.Param("fund['sessionkey']",
				ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
		params.add(new OkHttpHelper.Param("fund['timestamp']",
				APPVerificationUtils.getTimesTamp()));
		params.add(new OkHttpHelper.Param("fund['version']",
				Constants.version));
		params.add(new OkHttpHelper.Param("fund['format']",
				Constants.format));
		params.add(new OkHttpHelper.Param("fund['custtrust']",
				Constants.custtrust));
		params.add(new OkHttpHelper.Param("fund['currentpage']", "1"));
		params.add(new OkHttpHelper.Param("fund['pagesize']", 30 + ""));
		params.add(new OkHttpHelper.Param("fund['type']",
				fundType + ""));
		params.add(new OkHttpHelper.Param("fund['userid']",
				ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
		// In each case, ordername and ordertype are added only when the label matches one of the
		// strings it expects, but orderName and currentPage are updated either way.
		switch (view.getId()) {
			case R.id.tv_zxjz:
				// With fundType 4 the column reads 万份收益 and otherwise 最新净值; both send DWJZ, and
				// fundType decides which label gets the new arrow.
				if ("最新净值".equals(tv_zxjz.getText().toString()) ||
						"最新净值↑".equals(tv_zxjz.getText().toString()) ||
						"万份收益".equals(tv_zxjz.getText().toString()) ||
						"万份收益↑".equals(tv_zxjz.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "DWJZ"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					// initTableHead runs before the arrow is set, so the other columns lose their
					// arrows and only the tapped column shows one.
					initTableHead();
					if (fundType == 4) {
						tv_zxjz.setText("万份收益↓");
					}else {
						tv_zxjz.setText("最新净值↓");
					}
				} else if ("最新净值↓".equals(tv_zxjz.getText().toString())||
						"万份收益↓".equals(tv_zxjz.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "DWJZ"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					if (fundType == 4){
						tv_zxjz.setText("万份收益↑");
					}else {
						tv_zxjz.setText("最新净值↑");
					}
				}
				orderName = "DWJZ";
				currentPage = 1;
				break;
			case R.id.tv_rzf:
				// Like the first column, both 日涨幅 and 七日年化 send RZDF, and fundType decides which
				// label gets the arrow.
				if ("日涨幅".equals(tv_rzf.getText().toString())
						|| "日涨幅↑".equals(tv_rzf.getText().toString())||
						"七日年化".equals(tv_rzf.getText().toString()) ||
						"七日年化↑".equals(tv_rzf.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']",
							"RZDF"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					if (fundType == 4){
						tv_rzf.setText("七日年化↓");
					}else {
						tv_rzf.setText("日涨幅↓");
					}
				} else if ("日涨幅↓".equals(tv_rzf.getText().toString())
				||"七日年化↓".equals(tv_rzf.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "RZDF"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					if (fundType == 4){
						tv_rzf.setText("七日年化↑");
					}else {
						tv_rzf.setText("日涨幅↑");
					}
				}
				orderName = "RZDF";
				currentPage = 1;
				break;
			// From here on, each period column has one label, so only that label with ↑, ↓ or no
			// arrow is checked.
			case R.id.tv_jyz:
				if ("近1周".equals(tv_jyz.getText().toString())
						|| "近1周↑".equals(tv_jyz.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "WEEK"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jyz.setText("近1周↓");
				} else if ("近1周↓".equals(tv_jyz.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "WEEK"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jyz.setText("近1周↑");
				}
				orderName = "WEEK";
				currentPage = 1;
				break;
			case R.id.tv_jyy:
				if ("近1月".equals(tv_jyy.getText().toString()) || "近1月↑".equals(tv_jyy.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "MONTH"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jyy.setText("近1月↓");
				} else if ("近1月↓".equals(tv_jyy.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "MONTH"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jyy.setText("近1月↑");
				}
				orderName = "MONTH";
				currentPage = 1;
				break;
			case R.id.tv_jsy:
				if ("近3月".equals(tv_jsy.getText().toString()) || "近3月↑".equals(tv_jsy.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "QUARTER"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jsy.setText("近3月↓");
				} else if ("近3月↓".equals(tv_jsy.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "QUARTER"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jsy.setText("近3月↑");
				}
				orderName = "QUARTER";
				currentPage = 1;
				break;
			case R.id.tv_jly:
				if ("近6月".equals(tv_jly.getText().toString()) || "近6月↑".equals(tv_jly.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "HALFYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jly.setText("近6月↓");
				} else if ("近6月↓".equals(tv_jly.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "HALFYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jly.setText("近6月↑");
				}
				orderName = "HALFYEAR";
				currentPage = 1;
				break;
			case R.id.tv_jnl:
				if ("今年来".equals(tv_jnl.getText().toString()) || "今年来↑".equals(tv_jnl.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "THISYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jnl.setText("今年来↓");
				} else if ("今年来↓".equals(tv_jnl.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "THISYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jnl.setText("今年来↑");
				}
				orderName = "THISYEAR";
				currentPage = 1;
				break;
			case R.id.tv_jyn:
				if ("近1年".equals(tv_jyn.getText().toString()) || "近1年↑".equals(tv_jyn.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "LASTYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jyn.setText("近1年↓");
				} else if ("近1年↓".equals(tv_jyn.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "LASTYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jyn.setText("近1年↑");
				}
				orderName = "LASTYEAR";
				currentPage = 1;
				break;
			case R.id.tv_jln:
				if ("近2年".equals(tv_jln.getText().toString()) || "近2年↑".equals(tv_jln.getText().toString())) {
					// The string TWOYEA is sent to the server exactly as written here.
					params.add(new OkHttpHelper.Param("fund['ordername']", "TWOYEA"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jln.setText("近2年↓");
				} else if ("近2年↓".equals(tv_jln.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "TWOYEA"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jln.setText("近2年↑");
				}
				orderName = "TWOYEA";
				currentPage = 1;
				break;
			case R.id.tv_jsn:
				if ("近3年".equals(tv_jsn.getText().toString()) || "近3年↑".equals(tv_jsn.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "THREEYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_jsn.setText("近3年↓");
				} else if ("近3年↓".equals(tv_jsn.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "THREEYEAR"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_jsn.setText("近3年↑");
				}
				orderName = "THREEYEAR";
				currentPage = 1;
				break;
			case R.id.tv_cll:
				if ("成立来".equals(tv_cll.getText().toString()) || "成立来↑".equals(tv_cll.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "SINCEFOUND"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "2"));
					ordertype = 2;
					initTableHead();
					tv_cll.setText("成立来↓");
				} else if ("成立来↓".equals(tv_cll.getText().toString())) {
					params.add(new OkHttpHelper.Param("fund['ordername']", "SINCEFOUND"));
					params.add(new OkHttpHelper.Param("fund['ordertype']", "1"));
					ordertype = 1;
					initTableHead();
					tv_cll.setText("成立来↑");
				}
				orderName = "SINCEFOUND";
				currentPage = 1;
				break;
		}
		// Shows the dialog and posts through the shared callback, so the sorted rows replace the
		// current list.
		if (!loadingDialog.isAdded()) {
			loadingDialog = new LoadingDialog();
			loadingDialog.show(getFragmentManager(), TAG);
		}
		OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
	}

	/**
	 * 初始化tablehead各项名称
	 */
	private void initTableHead() {
		if (fundType==4) {
			tv_zxjz.setText("万份收益");
			tv_rzf.setText("七日年化");
		}else {
			tv_zxjz.setText("最新净值");
			tv_rzf.setText("日涨幅");
		}
		tv_jyz.setText("近1周");
		tv_jyy.setText("近1月");
		tv_jsy.setText("近3月");
		tv_jly.setText("近6月");
		tv_jnl.setText("今年来");
		tv_jyn.setText("近1年");
		tv_jln.setText("近2年");
		tv_jsn.setText("近3年");
		tv_cll.setText("成立来");
	}
	/**
	 * 切换单位添加横线状态消除
	 */
	private void initTableHeadToRZF() {
		if (fundType==4) {
			tv_zxjz.setText("万份收益");
			tv_rzf.setText("七日年化");
		}else {
			tv_zxjz.setText("最新净值");
			tv_rzf.setText("日涨幅↓");
		}
		tv_jyz.setText("近1周");
		tv_jyy.setText("近1月");
		tv_jsy.setText("近3月");
		tv_jly.setText("近6月");
		tv_jnl.setText("今年来");
		tv_jyn.setText("近1年");
		tv_jln.setText("近2年");
		tv_jsn.setText("近3年");
		tv_cll.setText("成立来");
	}
	@OnClick(R.id.fund_oder_back)
	void back(View view) {
		finish();
	}

	@OnClick(R.id.fund_order_search)
	void search(View view) {
		startActivity(new Intent(this, OptionalSearchActivity.class));
	}

	/**
	 * 隐藏下拉刷新菜单
	 */
	private void hideRefresh() {
		// 刷新页面栏2秒钟之后再消失
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mSwipyRefreshLayout.setRefreshing(false);
					}
				});

			}
		}, 2000);
	}

	/**
	 * Runs for any request code; -1 is Activity.RESULT_OK, so only a successful return writes the
	 * "selected" extra, with false as the default, into that row as "1" or "0" and notifies the
	 * left adapter.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//如果返回数据
		if (-1 == resultCode) {
			boolean selected = data.getBooleanExtra("selected", false);
			if (selectedId >= 0 && stockList.size() > selectedId) {
				if (selected) {
					stockList.get(selectedId).setSELECTED("1");
					mLeftAdapter.notifyDataSetChanged();
				} else {
					stockList.get(selectedId).setSELECTED("0");
					mLeftAdapter.notifyDataSetChanged();
				}
			}

		}
	}

	/**
	 * Reloads page 1 every time the screen comes to the front, including the first start and the
	 * return from the detail page, and uses the current tab and sort.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		doPostFundNetValue();
	}
}
