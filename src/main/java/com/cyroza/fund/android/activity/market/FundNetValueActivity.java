/*
 * Shows a sortable, pageable table of funds as two side-by-side ListViews, a fixed left column and
 * a horizontally scrolled right part, both drawing from one shared stockList. Every fetch posts
 * the same block of fund[...] form parameters to Urls.HOST_WD through OkHttpHelper. Requests that
 * replace the data go through mMLoadDataCallback, which clears the list first, while a bottom pull
 * appends through mMLoadDataCallbackMore. The fields fundType, orderName, ordertype and
 * currentPage hold the current query so that refresh and paging can repeat it, and the two header
 * labels keep the sort direction in their own text. onResume always reloads page 1, and that first
 * reload is also what creates the callback the other handlers reuse.
 */
package com.cyroza.fund.android.activity.market;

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
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.optional.OptionalSearchActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundNetValue;
import com.cyroza.fund.android.bean.FundNetValue.FundBean;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;
import com.cyroza.fund.android.net.OkHttpHelper.ResultCallback;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.HorizontalScrollListView.ALeftAdapter_FundNetValue;
import com.cyroza.fund.android.view.HorizontalScrollListView.ARightAdapter_FundNetValue;
import com.cyroza.fund.android.view.HorizontalScrollListView.UtilTools;
import com.cyroza.fund.android.view.MyHorizontalScrollView;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金净值(二级界面)
 */
public class FundNetValueActivity extends BaseActivity {
    /**
     * The left and right lists both show stockList, so row position i in either list is
     * stockList.get(i); the click handlers and onActivityResult rely on this.
     */
    @BindView(R.id.left_container_listview)
    ListView left_container_listview;
    @BindView(R.id.right_container_listview)
    ListView right_container_listview;
    /**
     * The title and content scroll views are paired with each other in initData, so the header
     * strip and the data rows are driven together.
     */
    @BindView(R.id.title_horsv)
    MyHorizontalScrollView title_horsv;
    @BindView(R.id.content_horsv)
    MyHorizontalScrollView content_horsv;
    @BindView(R.id.swipyrefreshlayout_bonuslist)
    SwipyRefreshLayout mSwipeRefreshLayour;
    /**
     * The label's text is both what the user sees and the sort state: order() reads the trailing
     * arrow (none, ↑ or ↓) to decide the next direction.
     */
    @BindView(R.id.tv_zxjz)
    TextView tv_zxjz;
    /**
     * Like tv_zxjz, this label's text (日涨幅 or 七日年化, with or without an arrow) encodes the current
     * sort direction for the RZDF column.
     */
    @BindView(R.id.tv_rzf)
    TextView tv_rzf;
    /**
     * Holds the six fund-type buttons tb_01 to tb_06; a change of check sends a fresh page-1
     * request for that type.
     */
    @BindView(R.id.rg)
    RadioGroup mRadioGroup;
    /**
     * Both adapters wrap the same stockList instance, so any change to the list must be followed
     * by notifying both of them, which initNewData does.
     */
    private ALeftAdapter_FundNetValue mLeftAdapter;
    private ARightAdapter_FundNetValue mRightAdapter;

    /**
     * Intent extra keys under which the tapped row's FCODE and SHORTNAME are passed to
     * FundDetailActivity.
     */
    private static final String FUNDCODE = "fundCode";
    private static final String FUNDNAME = "fundName";
    private LoadingDialog loadingDialog;
    private ResultCallback<String> mLoadNewsCallback;
    /**
     * Callback that replaces the whole list. It is created anew in doPostFundNetValue and is
     * reused by the top refresh, the radio group and order(), so it stays null until onResume has
     * run once.
     */
    private ResultCallback<String> mMLoadDataCallback;
    /**
     * Fund type sent as fund['type'], 0 to 5 in the order of the buttons tb_01 to tb_06. The value
     * 4 also switches the header wording to 万份收益 and 七日年化.
     */
    private int fundType = 0;
    /**
     * Sort column repeated by the refresh and load-more requests. order() sets it to "DWJZ" or
     * "RZDF"; it starts as "RZDF", so the first load sorts by daily change.
     */
    private String orderName = "RZDF";
    private int ordertype = 2; //1:升序 2:降序
    /**
     * Last page requested. Every replacing load resets it to 1, and each bottom pull increments it
     * before building its request.
     */
    private int currentPage = 1;
    /**
     * Appending callback, rebuilt for every bottom pull so each one adds its page to the end of
     * stockList.
     */
    private ResultCallback<String> mMLoadDataCallbackMore;
    /**
     * Position of the last tapped row, or -1 before any tap; onActivityResult writes the returned
     * selected flag into stockList at this index.
     */
    private int selectedId = -1;

    /**
     * Backing rows for both adapters. It is only cleared or added to, never reassigned, so the
     * adapters keep seeing the same list object.
     */
    private List<FundBean> stockList;

    @Override
    protected void initView() {
        // Inflates the two-column table layout, then colours the status bar gray and switches it
        // to light mode.
        setContentView(R.layout.fund_activity_fund_net_value);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        // Creates the loading dialog and the empty row list before the adapters are built, because
        // the adapters are handed this exact list.
        loadingDialog = new LoadingDialog();
        stockList = new ArrayList<>();

        // Each scroll view is given the other as its partner, so the header and content strips are
        // tied together for horizontal scrolling.
        title_horsv.setScrollView(content_horsv);
        content_horsv.setScrollView(title_horsv);

        // 初始化左侧ListView适配器
        mLeftAdapter = new ALeftAdapter_FundNetValue(this, stockList);
        // The left column is attached here; the matching right-column adapter below shares the
        // same stockList, keeping both columns at the same row count.
        left_container_listview.setAdapter(mLeftAdapter);

        // 初始化右侧ListView适配器
        mRightAdapter = new ARightAdapter_FundNetValue(this, stockList);
        right_container_listview.setAdapter(mRightAdapter);
    }

    /**
     * 公募基金
     */
    private void doPostFundNetValue() {
        // Resets the page counter before the network check, so even an offline attempt leaves
        // currentPage at 1.
        currentPage = 1;

        LogUtils.i(TAG, "开始请求-->");
        // Parameter block shared with every other request on this screen; only currentpage, type,
        // ordername and ordertype differ between callers.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumN001));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        // When the login flag is "1" the logged-in user's session key is sent; otherwise an empty
        // string is sent. The userid parameter below follows the same rule.
        params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
        // A new timestamp is taken for each request, which is why the list is rebuilt each time
        // instead of being kept in a field.
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        // Always asks for page 1 with 30 rows; a later bottom pull continues from page 2.
        params.add(new Param("fund['currentpage']", "1"));
        params.add(new Param("fund['pagesize']", "30"));
        // Uses the current fundType, orderName and ordertype, so a reload on resume keeps the
        // chosen tab and sort order.
        params.add(new Param("fund['type']", fundType + ""));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
        params.add(new Param("fund['ordername']", orderName));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
        params.add(new Param("fund['ordertype']", ordertype+ ""));//1:升序 2:降序
        params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

        // A fresh callback is stored in the field on every call, so the other handlers always post
        // with the one built by the latest onResume.
        mMLoadDataCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed first, in both success and failure paths, so a bad
                // response cannot leave it on screen.
                loadingDialog.dismiss();
                Gson gson = new Gson();

                // A parse error, or any exception during the UI refresh, ends in the server-error
                // toast; if Gson throws, stockList is left as it was.
                try {
                    FundNetValue data = gson.fromJson(response, FundNetValue.class);
                    // Clearing before adding makes this a replacement. A response with a null body
                    // or null returnList therefore empties the table.
                    stockList.clear();
                    if (data != null  && data.getReturnList()!= null) {
                        stockList.addAll(data.getReturnList());
                    }
                    // Both adapters must be notified and resized after the list changes, or the
                    // two columns would show different row counts.
                    initNewData();// 刷新UI
                    LogUtils.i(TAG, "请求成功-->" + response);
                } catch (Exception e) {
                    LogUtils.i(TAG, "请求失败-->");
                    // Server-error toast, shown only when parsing or refreshing threw; a network
                    // failure shows the timeout toast instead.
                    ToastUtils.show(FundNetValueActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(FundNetValueActivity.this, Constants.NET_TIMEOUT);
            }
        };
        // With no network it shows a toast and returns before the loading dialog is shown, so
        // there is nothing to dismiss.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // The dialog is shown just before posting and closed by whichever callback method runs.
        loadingDialog.show(getFragmentManager(), TAG);
        OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
    }

    /**
     * Notifies both adapters of the changed list, then sets each ListView's height from its
     * children so both columns grow or shrink to the new row count.
     */
    private void initNewData() {
        // 刷新左侧ListView的View
        mLeftAdapter.notifyDataSetChanged();
        UtilTools.setListViewHeightBasedOnChildren(left_container_listview);
        // 刷新右侧ListView的View
        mRightAdapter.notifyDataSetChanged();
        UtilTools.setListViewHeightBasedOnChildren(right_container_listview);

    }
    /**
     * Wires pull-to-refresh in both directions, row taps in both columns, fund-type switching, and
     * nothing else; sorting is bound by annotation on order().
     */
    @Override
    protected void initListener() {
        // The top pull reloads page 1 and the bottom pull loads the next page, both with the
        // current type and sort.
        mSwipeRefreshLayour.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // When offline, the spinner is still collapsed through hideRefresh before
                // returning, so it does not stay spinning.
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, FundNetValueActivity.this);
                    hideRefresh();
                    return;
                }

                // Same shared block as the other requests, but without currentpage; the page is
                // added below according to the pull direction.
                List<Param> params = new ArrayList<Param>();
                params.add(new Param("fund['merid']", Constants.merid));
                params.add(new Param("fund['function']", Constants.functionNumN001));
                params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                params.add(new Param("fund['channel']", Constants.channel));
                params.add(new Param("fund['usertype']", Constants.usertype));
                params.add(new Param("fund['signmode']", Constants.signmode));
                params.add(new Param("fund['signmsg']", Constants.signmsg));
                params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                params.add(new Param("fund['version']", Constants.version));
                params.add(new Param("fund['format']", Constants.format));
                params.add(new Param("fund['custtrust']", Constants.custtrust));
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['type']", fundType + ""));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                params.add(new Param("fund['ordername']", orderName));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                params.add(new Param("fund['ordertype']", ordertype+ ""));//1:升序 2:降序
                params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                // A top pull reuses the replacing callback without showing the loading dialog,
                // because the refresh spinner already shows progress.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    params.add(new Param("fund['currentpage']", 1+""));
                    currentPage = 1;
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Pre-increment: with currentPage at 1 this sends page 2 and leaves the field
                    // at 2; at 30 rows per page that page holds rows 31 to 60.
                    params.add(new Param("fund['currentpage']", ++currentPage+""));
                    final int requestedPage = currentPage;
                    // The appending callback never clears stockList and never touches the loading
                    // dialog, which is not shown for bottom pulls.
                    mMLoadDataCallbackMore = new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            try {
                                FundNetValue data = gson.fromJson(response, FundNetValue.class);
                                if (data != null && data.getReturnList() != null) {
                                    // New rows go after the existing ones, so positions already
                                    // tapped keep their index.
                                    stockList.addAll(data.getReturnList());
                                }
                                initNewData();// 刷新UI
                                LogUtils.i(TAG, "请求成功-->" + response);
                            } catch (Exception e) {
                                LogUtils.i(TAG, "请求失败-->");
                                ToastUtils.show(FundNetValueActivity.this, Constants.NET_SERVER_ERROR);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (currentPage == requestedPage) currentPage--;
                            LogUtils.i(TAG, "请求失败-->");
                            ToastUtils.show(FundNetValueActivity.this, Constants.NET_TIMEOUT);
                        }
                    };
                    // Posts the next-page request through the appending callback built just above.
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallbackMore, params);
                }
                // Runs right after the post, whatever the response, so the spinner collapses two
                // seconds after the pull and not when data arrives.
                hideRefresh();
            }
        });

        // Row taps in the left column open the detail screen for that fund; its result comes back
        // through onActivityResult.
        left_container_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Remembered so onActivityResult knows which row to update with the selected flag
                // returned from the detail screen.
                selectedId = position;
                Intent intent = new Intent(FundNetValueActivity.this, FundDetailActivity.class);
                intent.putExtra(FUNDCODE, stockList.get(position).getFCODE());
                intent.putExtra(FUNDNAME, stockList.get(position).getSHORTNAME());
                // Request code 1 is passed, though onActivityResult does not check the request
                // code.
                startActivityForResult(intent, 1);
            }
        });

        // Taps in the right column do the same as in the left, since both index the same
        // stockList.
        right_container_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedId = position;
                Intent intent = new Intent(FundNetValueActivity.this, FundDetailActivity.class);
                intent.putExtra(FUNDCODE, stockList.get(position).getFCODE());
                intent.putExtra(FUNDNAME, stockList.get(position).getSHORTNAME());
                startActivityForResult(intent, 1);
            }
        });

        // Each button sends a page-1 request for its fund type, sorted by RZDF in descending
        // order, and then resets the header labels to match.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // When offline it returns before fundType changes and before the headers are
                // reset, so the labels still show the previous state.
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, FundNetValueActivity.this);
                    return;
                }

                // Each branch sends a literal type from "0" to "5" with ordername RZDF and
                // ordertype 2; only the type differs between the branches.
                if (checkedId == R.id.tb_01) {
                    List<Param> params = new ArrayList<Param>();
                    params.add(new Param("fund['merid']", Constants.merid));
                    params.add(new Param("fund['function']", Constants.functionNumN001));
                    params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new Param("fund['channel']", Constants.channel));
                    params.add(new Param("fund['usertype']", Constants.usertype));
                    params.add(new Param("fund['signmode']", Constants.signmode));
                    params.add(new Param("fund['signmsg']", Constants.signmsg));
                    params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                    params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new Param("fund['version']", Constants.version));
                    params.add(new Param("fund['format']", Constants.format));
                    params.add(new Param("fund['custtrust']", Constants.custtrust));
                    params.add(new Param("fund['currentpage']", "1"));
                    params.add(new Param("fund['pagesize']", "30"));
                    params.add(new Param("fund['type']", "0"));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                    params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                    params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                    params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                    // Shows the dialog and posts through the replacing callback, so the old rows
                    // are cleared when the answer arrives.
                    loadingDialog.show(getFragmentManager(), TAG);
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

                    // fundType is set after the post; the request itself used the literal type,
                    // but initTableHeadToRZF below reads this field, so it must be set first.
                    fundType = 0;
                    currentPage = 1;
                } else if (checkedId == R.id.tb_02) {
                    List<Param> params = new ArrayList<Param>();
                    params.add(new Param("fund['merid']", Constants.merid));
                    params.add(new Param("fund['function']", Constants.functionNumN001));
                    params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new Param("fund['channel']", Constants.channel));
                    params.add(new Param("fund['usertype']", Constants.usertype));
                    params.add(new Param("fund['signmode']", Constants.signmode));
                    params.add(new Param("fund['signmsg']", Constants.signmsg));
                    params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                    params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new Param("fund['version']", Constants.version));
                    params.add(new Param("fund['format']", Constants.format));
                    params.add(new Param("fund['custtrust']", Constants.custtrust));
                    params.add(new Param("fund['currentpage']", "1"));
                    params.add(new Param("fund['pagesize']", "30"));
                    params.add(new Param("fund['type']", "1"));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                    params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                    params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                    params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                    loadingDialog.show(getFragmentManager(), TAG);
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

                    fundType = 1;
                    currentPage = 1;
                } else if (checkedId == R.id.tb_03) {
                    List<Param> params = new ArrayList<Param>();
                    params.add(new Param("fund['merid']", Constants.merid));
                    params.add(new Param("fund['function']", Constants.functionNumN001));
                    params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new Param("fund['channel']", Constants.channel));
                    params.add(new Param("fund['usertype']", Constants.usertype));
                    params.add(new Param("fund['signmode']", Constants.signmode));
                    params.add(new Param("fund['signmsg']", Constants.signmsg));
                    params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                    params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new Param("fund['version']", Constants.version));
                    params.add(new Param("fund['format']", Constants.format));
                    params.add(new Param("fund['custtrust']", Constants.custtrust));
                    params.add(new Param("fund['currentpage']", "1"));
                    params.add(new Param("fund['pagesize']", "30"));
                    params.add(new Param("fund['type']", "2"));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                    params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                    params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                    params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                    loadingDialog.show(getFragmentManager(), TAG);
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

                    fundType = 2;
                    currentPage = 1;
                } else if (checkedId == R.id.tb_04) {
                    List<Param> params = new ArrayList<Param>();
                    params.add(new Param("fund['merid']", Constants.merid));
                    params.add(new Param("fund['function']", Constants.functionNumN001));
                    params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new Param("fund['channel']", Constants.channel));
                    params.add(new Param("fund['usertype']", Constants.usertype));
                    params.add(new Param("fund['signmode']", Constants.signmode));
                    params.add(new Param("fund['signmsg']", Constants.signmsg));
                    params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                    params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new Param("fund['version']", Constants.version));
                    params.add(new Param("fund['format']", Constants.format));
                    params.add(new Param("fund['custtrust']", Constants.custtrust));
                    params.add(new Param("fund['currentpage']", "1"));
                    params.add(new Param("fund['pagesize']", "30"));
                    params.add(new Param("fund['type']", "3"));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                    params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                    params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                    params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                    loadingDialog.show(getFragmentManager(), TAG);
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

                    fundType = 3;
                    currentPage = 1;
                } else if (checkedId == R.id.tb_05) {
                    List<Param> params = new ArrayList<Param>();
                    params.add(new Param("fund['merid']", Constants.merid));
                    params.add(new Param("fund['function']", Constants.functionNumN001));
                    params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new Param("fund['channel']", Constants.channel));
                    params.add(new Param("fund['usertype']", Constants.usertype));
                    params.add(new Param("fund['signmode']", Constants.signmode));
                    params.add(new Param("fund['signmsg']", Constants.signmsg));
                    params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                    params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new Param("fund['version']", Constants.version));
                    params.add(new Param("fund['format']", Constants.format));
                    params.add(new Param("fund['custtrust']", Constants.custtrust));
                    params.add(new Param("fund['currentpage']", "1"));
                    params.add(new Param("fund['pagesize']", "30"));
                    params.add(new Param("fund['type']", "4"));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                    params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                    params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                    params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                    loadingDialog.show(getFragmentManager(), TAG);
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

                    fundType = 4;
                    currentPage = 1;
                } else if (checkedId == R.id.tb_06) {
                    List<Param> params = new ArrayList<Param>();
                    params.add(new Param("fund['merid']", Constants.merid));
                    params.add(new Param("fund['function']", Constants.functionNumN001));
                    params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                    params.add(new Param("fund['channel']", Constants.channel));
                    params.add(new Param("fund['usertype']", Constants.usertype));
                    params.add(new Param("fund['signmode']", Constants.signmode));
                    params.add(new Param("fund['signmsg']", Constants.signmsg));
                    params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
                    params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                    params.add(new Param("fund['version']", Constants.version));
                    params.add(new Param("fund['format']", Constants.format));
                    params.add(new Param("fund['custtrust']", Constants.custtrust));
                    params.add(new Param("fund['currentpage']", "1"));
                    params.add(new Param("fund['pagesize']", "30"));
                    params.add(new Param("fund['type']", "5"));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                    params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                    params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                    params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

                    loadingDialog.show(getFragmentManager(), TAG);
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

                    fundType = 5;
                    currentPage = 1;
                }
                // Runs after every branch to mark the RZDF header as descending, matching the
                // ordertype 2 just sent. With fundType 4 this gives 七日年化↓.
                orderName = "RZDF";
                ordertype = 2;
                initTableHeadToRZF();
            }
        });
    }

    /**
     * 排序
     * @param v
     */
    @OnClick({R.id.tv_zxjz, R.id.tv_rzf})
    void order(View v) {

        // Without a network connection it returns before any label text changes, so the arrows
        // still show the last sort that was sent.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }

        // Shared fields only; page, type and sort are added in the branch chosen from the tapped
        // label's current text.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumN001));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getSessionkey():""));
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1")?ApplicationInstaller.getUser().getIdentityno():""));

        // Label cycle: plain or ↑ text sends ordertype 2 and becomes ↓; ↓ text sends ordertype 1
        // and becomes ↑. For example, 最新净值 gives DWJZ/2 and the label 最新净值↓, and the next tap
        // gives DWJZ/1 and 最新净值↑.
        if (v.getId() == R.id.tv_zxjz) {
            if ("最新净值".equals(tv_zxjz.getText().toString()) ||
                    "最新净值↑".equals(tv_zxjz.getText().toString())||
                    "万份收益".equals(tv_zxjz.getText().toString())||
                    "万份收益↑".equals(tv_zxjz.getText().toString())) {
                params.add(new Param("fund['currentpage']", "1"));
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['type']", fundType + ""));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                params.add(new Param("fund['ordername']", "DWJZ"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                ordertype = 2;
                // Resets both labels to plain text so the other column loses its arrow. It must
                // come before the setText below, or the new arrow would be overwritten.
                initTableHead();
                // Fund type 4 uses the 万份收益 wording for this column; all other types use 最新净值.
                if (fundType == 4) {
                    tv_zxjz.setText("万份收益↓");
                }else {
                    tv_zxjz.setText("最新净值↓");
                }
            } else if ("最新净值↓".equals(tv_zxjz.getText().toString())||
                    "万份收益↓".equals(tv_zxjz.getText().toString())) {
                params.add(new Param("fund['currentpage']", "1"));
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['type']", fundType + ""));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                params.add(new Param("fund['ordername']", "DWJZ"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                params.add(new Param("fund['ordertype']", "1"));//1:升序 2:降序
                ordertype = 1;
                initTableHead();
                if (fundType == 4) {
                    tv_zxjz.setText("万份收益↑");
                } else {
                    tv_zxjz.setText("最新净值↑");
                }
            }
            // Saved after either branch so a later refresh or load-more repeats DWJZ. If the label
            // text matched neither pattern, no page, type or sort parameters were added, yet the
            // request below is still sent.
            orderName = "DWJZ";
            currentPage = 1;
        } else if (v.getId() == R.id.tv_rzf) {
            // Same cycle for the RZDF column, with the 七日年化 wording when fundType is 4.
            if ("日涨幅".equals(tv_rzf.getText().toString()) ||
                    "日涨幅↑".equals(tv_rzf.getText().toString())||
                    "七日年化".equals(tv_rzf.getText().toString())||
                    "七日年化↑".equals(tv_rzf.getText().toString())) {
                params.add(new Param("fund['currentpage']", "1"));
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['type']", fundType + ""));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                params.add(new Param("fund['ordertype']", "2"));//1:升序 2:降序
                ordertype = 2;
                initTableHead();
                if (fundType == 4) {
                    tv_rzf.setText("七日年化↓");
                }else {
                    tv_rzf.setText("日涨幅↓");
                }
            } else if ("日涨幅↓".equals(tv_rzf.getText().toString())||
                    "七日年化↓".equals(tv_rzf.getText().toString())) {
                params.add(new Param("fund['currentpage']", "1"));
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['type']", fundType + ""));//0 股票型，1 混合型，2 债券型，3 指数型，4 货币型，5 QDII
                params.add(new Param("fund['ordername']", "RZDF"));//DWJZ：最新净值 LJJZ：累计净值  RZDF:日涨幅  HBNHSYL:货币年化收益率
                params.add(new Param("fund['ordertype']", "1"));//1:升序 2:降序
                ordertype = 1;
                initTableHead();
                if (fundType == 4) {
                    tv_rzf.setText("七日年化↑");
                }else {
                    tv_rzf.setText("日涨幅↑");
                }
            }
            // Stored for later refresh and paging requests, the same way DWJZ is stored for the
            // other column.
            orderName = "RZDF";
            currentPage = 1;
        }

        // Both columns sort through the replacing callback, so the table restarts from page 1 in
        // the new order.
        loadingDialog.show(getFragmentManager(), TAG);
        OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);

    }

    /**
     * Clears the arrows from both headers and picks the wording for fundType; order() calls it
     * before putting the new arrow on the tapped label.
     */
    private void initTableHead() {
        if (fundType == 4) {
            tv_zxjz.setText("万份收益");
            tv_rzf.setText("七日年化");
        }else {
            tv_zxjz.setText("最新净值");
            tv_rzf.setText("日涨幅");
        }
    }

    /**
     * Sets the headers to the state each radio request sends: the RZDF column marked descending
     * and the other column plain.
     */
    private void initTableHeadToRZF() {
        if (fundType == 4) {
            tv_zxjz.setText("万份收益");
            tv_rzf.setText("七日年化↓");
        }else {
            tv_zxjz.setText("最新净值");
            tv_rzf.setText("日涨幅↓");
        }
    }

    /**
     * 返回
     * @param v
     */
    @OnClick(R.id.btn_back)
    void back(View v) {
        // Closes this screen without returning a result.
        finish();
    }

    /**
     * 搜索
     * @param v
     */
    @OnClick(R.id.btn_search)
    void search(View v) {
        // Opens the search screen with no extras; coming back from it runs onResume, which reloads
        // page 1.
        Intent intent = new Intent(this, OptionalSearchActivity.class);
        startActivity(intent);
    }

    /**
     * 设置刷新收起
     */
    private void hideRefresh() {
        // new Handler() binds to the calling thread's Looper and runs the task after 2000 ms;
        // runOnUiThread makes sure setRefreshing(false) runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mSwipeRefreshLayour.setRefreshing(false);
                    }
                });
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK results change a row.
        if (RESULT_OK == resultCode) {
            // A missing extra counts as false, so the row is then marked as not selected.
            boolean selected = data.getBooleanExtra("selected", false);
            // The bounds check guards against the list having shrunk since the tap, for example
            // after a reload that returned fewer rows.
            if (selectedId >= 0 && stockList.size() > selectedId) {
                if (selected) {
                    // The flag is stored as the string "1" or "0", and only the left adapter is
                    // notified after the change.
                    stockList.get(selectedId).setSELECTED("1");
                    mLeftAdapter.notifyDataSetChanged();
                } else {
                    stockList.get(selectedId).setSELECTED("0");
                    mLeftAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1 with the current type and sort; the first call
        // also creates mMLoadDataCallback, which the other handlers rely on.
        doPostFundNetValue();
    }
}
