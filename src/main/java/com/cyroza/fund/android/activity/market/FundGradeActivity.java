/*
 * Shows a sortable, paged table of fund ratings. The table is split into a fixed left column and a
 * horizontally scrolling right part, and both are backed by the one list stockList. Every load
 * posts the same block of fund parameters to Urls.HOST_WD and parses the reply with Gson into
 * FundGrade. The callback built in doPostFundNetValue replaces the rows, and the pull-up callback
 * appends them. onResume reloads page 1, a pull-down reloads, a pull-up fetches the next page, the
 * radio buttons switch fund type and a tap on the rating header flips the sort order. Tapping a
 * row opens a detail screen, whose result sets that row's selected flag.
 */
package com.cyroza.fund.android.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.cyroza.fund.android.bean.FundGrade;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.HorizontalScrollListView.ALeftAdapter_FundGrade;
import com.cyroza.fund.android.view.HorizontalScrollListView.ARightAdapter_FundGrade;
import com.cyroza.fund.android.view.HorizontalScrollListView.UtilTools;
import com.cyroza.fund.android.view.MyHorizontalScrollView;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FundGradeActivity extends BaseActivity {

    @BindView(R.id.swipyrefreshlayout_bonuslist)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.left_container_listview)
    ListView left_container_listview;
    @BindView(R.id.right_container_listview)
    ListView right_container_listview;
    @BindView(R.id.title_horsv)
    MyHorizontalScrollView title_horsv;
    @BindView(R.id.content_horsv)
    MyHorizontalScrollView content_horsv;
    /**
     * Row list shared by both adapters. It is only cleared or appended in place and never
     * reassigned, so the adapters keep working on the same instance.
     */
    private List<FundGrade.FundBean> stockList;

    @BindView(R.id.rg)
    RadioGroup mRadioGroup;

    @BindView(R.id.tv_wtpj)
    TextView tv_wtpj;

    @BindView(R.id.iv_search)
    ImageView iv_search;


    /**
     * Fund category sent as the type parameter, 0 to 5, set by the radio buttons tb_01 to tb_06.
     */
    private int fundType = 0;
    private String orderName = "RZDF";
    /**
     * Sort direction sent as ordertype: 2 is descending and 1 is ascending, as the sort handler's
     * own comments mark them.
     */
    private int ordertype = 2;
    /**
     * Last page requested. A pull-down resets it to 1, and each pull-up adds 1 before sending.
     */
    private int currentPage = 1;

    private LoadingDialog loadingDialog;
    private ALeftAdapter_FundGrade mLeftAdapter;
    private ARightAdapter_FundGrade mRightAdapter;

    /**
     * Callback that replaces the rows. It is built in doPostFundNetValue and reused by the
     * pull-down, fund-type and sort requests, and it also dismisses the loading dialog.
     */
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallback;
    /**
     * Callback that appends rows. It is rebuilt on each pull-up and never touches the loading
     * dialog.
     */
    private OkHttpHelper.ResultCallback<String> mMLoadDataCallbackMore;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_grade);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        stockList = new ArrayList<FundGrade.FundBean>();

        // Each horizontal scroll view is handed the other, so the header row and the content rows
        // are paired.
        title_horsv.setScrollView(content_horsv);
        content_horsv.setScrollView(title_horsv);
        // Left and right adapters get the same list, so row N on both sides is the same fund.
        mLeftAdapter = new ALeftAdapter_FundGrade(this, stockList);
        left_container_listview.setAdapter(mLeftAdapter);
        mRightAdapter = new ARightAdapter_FundGrade(this, stockList);
        right_container_listview.setAdapter(mRightAdapter);

    }

    /*
     * 获取基金行情
     * */

    private void doPostFundNetValue() {
        // Reset before any early return, so the next pull-up asks for page 2.
        currentPage = 1;
        LogUtils.i(TAG, "开始请求-->");
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumN005));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        // The session key and the user id are sent only when the login flag equals "1"; otherwise
        // each is an empty string.
        params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        params.add(new Param("fund['currentpage']", "1"));
        // Pages hold 30 rows, so page 2 covers rows 31 to 60.
        params.add(new Param("fund['pagesize']", "30"));
        params.add(new Param("fund['type']", fundType + ""));
        // Uses the stored sort fields, so a resume keeps the last chosen type and order.
        params.add(new Param("fund['ordername']", orderName));
        params.add(new Param("fund['ordertype']", ordertype + ""));
        mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    FundGrade fundGrade = gson.fromJson(response, FundGrade.class);
                    // If fromJson throws, it does so before this clear, so the old rows stay. A
                    // null reply or a null return list leaves the table empty.
                    stockList.clear();
                    if (fundGrade != null && fundGrade.getReturnList() != null) {
                        stockList.addAll(fundGrade.getReturnList());
                    }

                    // Runs after every reply that parses, even an empty one, so the columns are
                    // redrawn to match the list.
                    initNewData();
                } catch (Exception e) {
                    LogUtils.i(TAG, "请求失败-->");
                    ToastUtils.show(FundGradeActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
                ToastUtils.show(Constants.NET_TIMEOUT, FundGradeActivity.this);
                LogUtils.i(TAG, "请求失败-->");
            }
        };
        // When offline it only shows a toast: no dialog is shown and no request is sent.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // Shown before the post; only the replacing callback dismisses it, on success or on
        // failure.
        loadingDialog.show(getFragmentManager(),TAG);
        OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
    }

    /*
     * 更新数据
     * */
    private void initNewData() {
        // Both adapters must be notified because they share one list. Each list is passed to
        // UtilTools.setListViewHeightBasedOnChildren only after its adapter has seen the new rows.
        mLeftAdapter.notifyDataSetChanged();
        UtilTools.setListViewHeightBasedOnChildren(left_container_listview);
        mRightAdapter.notifyDataSetChanged();
        UtilTools.setListViewHeightBasedOnChildren(right_container_listview);
    }

    @Override
    protected void initListener() {
        // The pull handler builds the same parameters as doPostFundNetValue, but it adds the page
        // number according to the pull direction.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, FundGradeActivity.this);
                    hideRefresh();
                    return;
                }
                List<Param> params = new ArrayList<Param>();
                params.add(new Param("fund['merid']", Constants.merid));
                params.add(new Param("fund['function']", Constants.functionNumN005));
                params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                params.add(new Param("fund['channel']", Constants.channel));
                params.add(new Param("fund['usertype']", Constants.usertype));
                params.add(new Param("fund['signmode']", Constants.signmode));
                params.add(new Param("fund['signmsg']", Constants.signmsg));
                params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() :
                        ""));
                params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                params.add(new Param("fund['version']", Constants.version));
                params.add(new Param("fund['format']", Constants.format));
                params.add(new Param("fund['custtrust']", Constants.custtrust));
                params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['type']", fundType + ""));
                params.add(new Param("fund['ordername']", orderName));
                params.add(new Param("fund['ordertype']", ordertype + ""));
                // A pull-down fetches page 1 with the replacing callback, so the list is cleared
                // and refilled.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    params.add(new Param("fund['currentpage']", "1"));
                    currentPage = 1;
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Incremented before sending. For example, after the first load currentPage is
                    // 1, so the first pull-up requests page 2 and the next requests page 3.
                    currentPage += 1;
                    final int requestedPage = currentPage;
                    params.add(new Param("fund['currentpage']", currentPage + ""));
                    mMLoadDataCallbackMore = new OkHttpHelper.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            try {
                                FundGrade fundGrade = gson.fromJson(response, FundGrade.class);

                                if (fundGrade != null && fundGrade.getReturnList() !=
                                        null) {
                                    // Appends to the existing rows instead of clearing them, which
                                    // keeps earlier pages visible.
                                    stockList.addAll(fundGrade.getReturnList());
                                }
                                initNewData();
                                LogUtils.i(TAG, "请求成功-->" + response);
                            } catch (Exception e) {
                                LogUtils.i(TAG, "请求失败-->");
                                ToastUtils.show(FundGradeActivity.this, Constants.NET_SERVER_ERROR);
                                if (currentPage == requestedPage) currentPage = requestedPage - 1;
                            }

                        }

                        @Override
                        public void onFailure(Exception e) {
                            LogUtils.i(TAG, "请求失败-->");
                            ToastUtils.show(FundGradeActivity.this, Constants.NET_TIMEOUT);
                            if (currentPage == requestedPage) currentPage = requestedPage - 1;
                        }
                    };
                    OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallbackMore, params);
                }
                // Scheduled as soon as the request is sent, not when the reply arrives, so the
                // spinner hides on a fixed delay.
                hideRefresh();

            }
        });
        /**
         * 左边表格内容的点击事件
         */
        left_container_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Stored so that onActivityResult knows which row to update; the position means
                // the same row in both lists.
                selectedId = position;
                Intent intent = new Intent(FundGradeActivity.this,
                        FundDetailActivity.class);
                intent.putExtra("fundCode", stockList.get(position).getFCODE());
                intent.putExtra("fundName", stockList.get(position).getSHORTNAME());
                // Request code 1 is not checked when the result comes back.
                startActivityForResult(intent,1);
            }
        });
        /**
         * 右边表格内容的点击事件
         */
        right_container_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Same behaviour as the left list, so a tap on either half of a row opens the same
                // fund.
                selectedId = position;
                Intent intent = new Intent(FundGradeActivity.this,
                        FundDetailActivity.class);
                intent.putExtra("fundCode", stockList.get(position).getFCODE());
                intent.putExtra("fundName", stockList.get(position).getSHORTNAME());
                FundGradeActivity.this.startActivityForResult(intent,1);
            }
        });

        /**
         * 切换基金类型
         */
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, FundGradeActivity.this);
                    return;
                }
                // Sets the header to the descending arrow, matching the fixed ordertype "2" sent
                // below.
                initTableHeadToRZF();
                List<Param> params = new ArrayList<Param>();
                params.add(new Param("fund['merid']", Constants.merid));
                params.add(new Param("fund['function']", Constants.functionNumN005));
                params.add(new Param("fund['fundchannel']", Constants.fundchannel));
                params.add(new Param("fund['channel']", Constants.channel));
                params.add(new Param("fund['usertype']", Constants.usertype));
                params.add(new Param("fund['signmode']", Constants.signmode));
                params.add(new Param("fund['signmsg']", Constants.signmsg));
                params.add(new Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() :
                        ""));
                params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
                params.add(new Param("fund['version']", Constants.version));
                params.add(new Param("fund['format']", Constants.format));
                params.add(new Param("fund['custtrust']", Constants.custtrust));
                params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
                // Switching type always starts again from page 1 with descending order, and
                // currentPage and ordertype are set to match.
                params.add(new Param("fund['currentpage']", "1"));
                currentPage = 1;
                params.add(new Param("fund['pagesize']", "30"));
                params.add(new Param("fund['ordertype']", "2"));
                ordertype = 2;
                // Maps tb_01 to tb_06 onto types 0 to 5. Any other id sends no type parameter and
                // leaves fundType as it was.
                if (checkedId == R.id.tb_01) {
                    params.add(new Param("fund['type']", "0"));
                    fundType = 0;
                } else if (checkedId == R.id.tb_02) {
                    params.add(new Param("fund['type']", "1"));
                    fundType = 1;
                } else if (checkedId == R.id.tb_03) {
                    params.add(new Param("fund['type']", "2"));
                    fundType = 2;
                } else if (checkedId == R.id.tb_04) {
                    params.add(new Param("fund['type']", "3"));
                    fundType = 3;
                } else if (checkedId == R.id.tb_05) {
                    params.add(new Param("fund['type']", "4"));
                    fundType = 4;
                } else if (checkedId == R.id.tb_06) {
                    params.add(new Param("fund['type']", "5"));
                    fundType = 5;
                }

                loadingDialog.show(getFragmentManager(),TAG);
                // Uses the replacing callback, so the new type's rows take the place of the old
                // type's.
                OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);


            }
        });
    }

    /**
     * 评级排序
     *
     * @param view
     */
    @OnClick(R.id.tv_wtpj)
    void order(View view) {
        // Builds the same parameters as the other loads but takes the session key from Constants.
        // It has no network check.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fund['merid']", Constants.merid));
        params.add(new Param("fund['function']", Constants.functionNumN005));
        params.add(new Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new Param("fund['channel']", Constants.channel));
        params.add(new Param("fund['usertype']", Constants.usertype));
        params.add(new Param("fund['signmode']", Constants.signmode));
        params.add(new Param("fund['signmsg']", Constants.signmsg));
        params.add(new Param("fund['sessionkey']", Constants.sessionkey));
        params.add(new Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new Param("fund['version']", Constants.version));
        params.add(new Param("fund['format']", Constants.format));
        params.add(new Param("fund['custtrust']", Constants.custtrust));
        params.add(new Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        params.add(new Param("fund['currentpage']", "1"));
        currentPage = 1;
        params.add(new Param("fund['pagesize']", "30"));
        // Only tv_wtpj has a case; for any other id the request is sent without a type or
        // ordertype.
        switch (view.getId()) {
            case R.id.tv_wtpj:
                // The header text is the sort state. Plain "评级" or "评级↑" switches to descending
                // (2) and shows "评级↓", and "评级↓" switches to ascending (1) and shows "评级↑". So
                // taps alternate ↓, ↑, ↓.
                if ("评级".equals(tv_wtpj.getText().toString()) || "评级↑".equals(tv_wtpj.getText().toString())) {
                    params.add(new Param("fund['type']", fundType + ""));
                    params.add(new Param("fund['ordertype']", "2"));//降序
                    ordertype = 2;
                    // Resets the header to plain text, and the line right after replaces it with
                    // the arrow.
                    initTableHead();
                    tv_wtpj.setText("评级↓");
                } else if ("评级↓".equals(tv_wtpj.getText().toString())) {
                    params.add(new Param("fund['type']", fundType + ""));
                    params.add(new Param("fund['ordertype']", "1"));//升序
                    ordertype = 1;
                    initTableHead();
                    tv_wtpj.setText("评级↑");
                }
                break;
            default:
                break;
        }
        // Re-sorts by reloading page 1 through the replacing callback.
        loadingDialog.show(getFragmentManager(),TAG);
        OkHttpHelper.post(Urls.HOST_WD, mMLoadDataCallback, params);
    }

    /**
     * 搜索
     *
     * @param view
     */
    @OnClick(R.id.re_layout_search)
    void search(View view) {
        Intent intent = new Intent(this, OptionalSearchActivity.class);
        startActivity(intent);

    }

    /**
     * Sets the header with no arrow.
     */
    private void initTableHead() {

        tv_wtpj.setText("评级");

    }

    /**
     * Matches the descending order that a fund-type switch sends.
     */
    private void initTableHeadToRZF() {
        tv_wtpj.setText("评级↓");
    }

    /**
     * back
     *
     * @param view
     */
    @OnClick(R.id.layout_tv_back)
    void back(View view) {
        finish();
    }

    /**
     * Hides the refresh spinner on the main thread, two seconds after a pull, however the request
     * ends.
     */
    private void hideRefresh() {
        // A Handler with no Looper argument binds to the calling thread's looper; here that is the
        // thread that ran onRefresh.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                });
            }
        };
        handler.postDelayed(runnable, 2000);//延迟两秒关闭刷新
    }


    /**
     * Row position of the last opened fund. It is -1 until a row is tapped.
     */
    private int selectedId = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a successful return updates a row.
        if(-1==resultCode){
            // A result without the "selected" extra counts as not selected.
            boolean selected = data.getBooleanExtra("selected", false);
            // Guards against the list having shrunk below the stored position since the row was
            // tapped.
            if(stockList.size() > selectedId){
                if(selected){
                    // Flags are stored as the strings "1" and "0". Only the left adapter is
                    // notified, so only the left column is redrawn.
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
        // Each time the screen returns to the foreground it reloads page 1 with the current type
        // and sort.
        super.onResume();
        //每次onResume时都重新请求数据
        doPostFundNetValue();
    }
}
