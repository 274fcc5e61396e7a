/*
 * Fund search screen: text typed into the search box is sent as a query to a remote fund list
 * after a 500 ms delay, and the results fill the paged list managed by BaseListViewActivity. Each
 * query is also saved as search history under the preference key historyList and shown as tags;
 * tapping a tag refills the search box. Until the first non-empty query runs, firstLoadData keeps
 * loadData from sending anything, so the base list's initial load, refresh and paging only start
 * after the user searches. Each row lets the user add or remove the fund from their selected funds
 * behind an OpenAccOrLoginIntercept check, and it opens the fund's detail screen.
 */
package com.cyroza.fund.android.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.optional.OptionFundActivity;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.FundValue;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.dialog.OpenAccOrLoginIntercept;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.TextViewUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.tagflower.FlowLayout;
import com.cyroza.fund.android.view.tagflower.TagAdapter;
import com.cyroza.fund.android.view.tagflower.TagFlowLayout;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FundSearchActivity extends BaseListViewActivity<FundValue.FundValueBean> implements View.OnClickListener, LoginInterceptable {
    @BindView(R.id.et_fund_search) EditText et_fund_search;
    @BindView(R.id.iv_fund_search) ImageView iv_fund_search;
    @BindView(R.id.iv_clear_txt) LinearLayout iv_clear_txt;
    @BindView(R.id.iv_fund_clean) ImageView iv_fund_clean;
    @BindView(R.id.tv_fund_cancel) TextView tv_fund_cancel;
    @BindView(R.id.ll_base_topbar) LinearLayout ll_base_topbar;
    @BindView(R.id.id_flowlayout) TagFlowLayout id_flowlayout;
    @BindView(R.id.rl_fund_search_history) RelativeLayout rl_fund_search_history;
    @BindView(R.id.ll_swipe_refresh) LinearLayout ll_swipe_refresh;
    @BindView(R.id.ll_no_search_result) LinearLayout ll_no_search_result;
    @BindView(R.id.ll_fund_show) LinearLayout ll_fund_show;
    /**
     * 当前页码，加载类型 0:第一次进入加载 1:下拉刷新 2:上拉加载
     */
    private int mCurrentPage = 1;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundQueryList;
    private int mLoadType;
    private List<OkHttpHelper.Param> mMParamsFundQueryList;
    private String queryStr;
    /**
     * In-memory search history with new queries at the front. This is the list written back to
     * preferences, while mVals is what the tags display.
     */
    private List<String> mNowList;
    /**
     * Tag texts for the flow layout, read from preferences. Tag clicks index into this array, so
     * it must stay in step with the adapter the layout was given.
     */
    private String[] mVals;
    private LoadingDialog loadingDialog;
    private CommonModel mModel;
    /**
     * False until the first non-empty query runs. loadData ignores every call while it is false,
     * and it also decides whether a query is sent as load type 0 or 1.
     */
    private boolean firstLoadData;

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "搜索");
    }

    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "搜索");
    }

    @Override
    protected void initMyView() {
        // A page size of 20 matches the pageSize parameter sent with each request.
        setDefaultDataSize(20);
    }

    /**
     * queryStr is the text of the last query sent; it is highlighted inside the fund name and code
     * of each row.
     */
    @Override protected void onSetItemData(ViewHolder holder, final FundValue.FundValueBean itemData) {
        holder.setText(R.id.tv_fund_name, TextViewUtils.initHighLight(queryStr, itemData.fundName));
        holder.setText(R.id.tv_fund_code, TextViewUtils.initHighLight(queryStr, itemData.fundCode));
        holder.setText(R.id.tv_fund_select, selectStatus(itemData.selectState));
        // A subscribeStatus of "0" shows a gray paused badge; any other value shows the red buy
        // badge. Both badges open the detail screen when tapped.
        if (itemData.subscribeStatus.equals("0")) {
            holder.getView(R.id.tv_fund_buy_status)
                .setBackground(ContextCompat.getDrawable(this, R.drawable.tv_search_item_gray_bg));
            holder.setTextColor(R.id.tv_fund_buy_status, ContextCompat.getColor(this, R.color.gray_7));
            holder.setText(R.id.tv_fund_buy_status, getString(R.string.fund_pause_apply));
        } else {
            holder.getView(R.id.tv_fund_buy_status)
                .setBackground(ContextCompat.getDrawable(this, R.drawable.tv_search_item_stroke_bg));
            holder.setTextColor(R.id.tv_fund_buy_status, ContextCompat.getColor(this, R.color.red_10));
            holder.setText(R.id.tv_fund_buy_status, getString(R.string.txt_title_to_buy));
        }
        holder.getView(R.id.tv_fund_select).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A selectState of "0" means the fund is already selected, so this click removes
                // it; any other value adds it. In both cases the request only runs from
                // OpenAccOrLoginIntercept's continue callback.
                if (itemData.selectState.equals("0")) {
                    new OpenAccOrLoginIntercept(FundSearchActivity.this, new OpenAccOrLoginIntercept.OnContinueCallback(){
                        @Override public boolean doContitue() {
                            deleteFundUserSelect(itemData.fundCode, itemData);
                            return true;
                        }
                    }).doInterceptGetUserState();

                } else {
                    new OpenAccOrLoginIntercept(FundSearchActivity.this, new OpenAccOrLoginIntercept.OnContinueCallback(){
                        @Override public boolean doContitue() {
                            addFundUserSelect(itemData.fundCode, itemData);
                            return true;
                        }
                    }).doInterceptGetUserState();
                }
            }
        });
        holder.getView(R.id.tv_fund_buy_status).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                FundDetailActivity.intentStart(FundSearchActivity.this, itemData.fundCode);
            }
        });
    }

    /**
     * Tapping the rest of the row opens the same detail screen as the buy badge, keyed by fund
     * code.
     */
    @Override protected void onListItemClick(AdapterView<?> parent, View view, int position, long id,
        FundValue.FundValueBean itemData) {
        super.onListItemClick(parent, view, position, id, itemData);
        FundDetailActivity.intentStart(this, itemData.fundCode);
    }

    @Override protected int onCreatItemLayoutId() {
        return R.layout.fund_search_item;
    }

    @Override protected int onCreatLayoutId() {
        return R.layout.fund_activity_search;
    }

    /**
     * Maps selectState to the button label. "0" gives the remove text; any other value gives the
     * add text.
     */
    private String selectStatus(String state) {
        //0:以添加自选,1:添加自选
        if (state.equals("0")) {
            return getString(R.string.fund_delete_select);
        } else {
            return getString(R.string.fund_add_select);
        }
    }
    /**
     * 第一次进入加载，上拉下拉加载
     */
    @Override protected void loadData(int loadType) {
        // Load types 0 and 1 both request page 1, and type 1 also resets mCurrentPage. Type 2
        // pre-increments the page, so with mCurrentPage at 1 the next request asks for page 2.
        this.mLoadType = loadType;
        // Calls from the base list before any search are ignored, so nothing is requested while
        // there is no query.
        if (firstLoadData) {
            if (loadType == 0) {
                doPostFundQueryList(1, loadType);
            }else if(loadType == 1){
                doPostFundQueryList(1, loadType);
                mCurrentPage = 1;
            } else if (loadType == 2) {
                doPostFundQueryList(++mCurrentPage, loadType);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setWhiteBackGround();
        //第一次进入不显示列表
        ll_swipe_refresh.setVisibility(View.INVISIBLE);
        ll_fund_show.setVisibility(View.GONE);
        listView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ll_base_topbar.setVisibility(View.GONE);
        mNowList = new ArrayList<>();
        loadingDialog = new LoadingDialog();
        mModel = new CommonModelImpl();
        //刚进入不自动加载
        firstLoadData = false;
        // History is stored as one comma-separated string. A stored empty string splits into a
        // single empty element, which is how the check below detects that there is no history.
        mVals = SPUtils.getString(this,"historyList","").split(",");
        if (!mVals[0].equals("")) {
            mNowList.addAll(Arrays.asList(mVals));
            initFlowlayout();
        }else {
            rl_fund_search_history.setVisibility(View.GONE);
        }

    }

    @Override protected void initListener() {
        super.initListener();
        iv_fund_search.setOnClickListener(this);
        tv_fund_cancel.setOnClickListener(this);
        rl_fund_search_history.setOnClickListener(this);
        iv_clear_txt.setOnClickListener(this);
        et_fund_search.addTextChangedListener(inputSumWatcher);
        // The keyboard is hidden only on a fling, so slow drags leave it open.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 惯性滑动时收起键盘
                if (scrollState == SCROLL_STATE_FLING) {
                    Common.hideKeyBoard(FundSearchActivity.this);
                }
            }

            @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {

            }
        });
    }

    private void initFlowlayout() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, id_flowlayout, false);
                // Tag text is trimmed for display, and the tag click below also trims, so stored
                // spaces never reach the search box.
                tv.setText(s.trim());
                return tv;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires inputSumWatcher, so tapping a tag runs that search after
                // the usual delay. The cursor is moved to the end so the user can keep typing.
                et_fund_search.setText(mVals[position].trim());
                et_fund_search.setSelection(et_fund_search.getText().length());
                return true;
            }
        });

    }

    TextWatcher inputSumWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every edit schedules its own check 500 ms later. That check reads the box's text as it
        // is at that moment.
        @Override public void afterTextChanged(final Editable s) {
            //延迟500ms后查询
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        iv_clear_txt.setVisibility(View.VISIBLE);
                        // The query is put at the front of mNowList, and the list is then saved
                        // under historyList through StringUtils.removeRepeatString.
                        mNowList.add(0, et_fund_search.getText().toString().trim());
                        SPUtils.putString(FundSearchActivity.this, "historyList",
                            StringUtils.removeRepeatString(mNowList));
                        // Once a search runs, the history tags and header are hidden; the clear
                        // button brings them back.
                        if (id_flowlayout.getVisibility() == View.VISIBLE) {
                            id_flowlayout.setVisibility(View.GONE);
                            rl_fund_search_history.setVisibility(View.GONE);
                        }
                        queryStr = s.toString().trim();
                        mCurrentPage = 1;
                        // The first search is sent as load type 0 and later searches as type 1.
                        // The flag is set after the call, so the first call still sees false.
                        doPostFundQueryList(1, firstLoadData ? 1 : 0);
                        firstLoadData = true;
                    }else {
                        // An empty box only hides the clear button; the last results stay on
                        // screen.
                        iv_clear_txt.setVisibility(View.INVISIBLE);
                    }

                }
            }, 500);
        }
    };

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fund_cancel:
                finish();
                break;
            case R.id.rl_fund_search_history:
                // Tapping the history header asks for confirmation before wiping all history.
                showDeleteHistoryDialog();
                break;
            case R.id.iv_clear_txt:
                // Emptying the box fires the watcher too, and its delayed run then only hides the
                // clear button. Meanwhile the views switch back to history mode and the history is
                // reloaded from preferences, so the tags include queries saved during the
                // searches.
                et_fund_search.setText("");
                ll_swipe_refresh.setVisibility(View.INVISIBLE);
                ll_fund_show.setVisibility(View.GONE);
                ll_no_search_result.setVisibility(View.GONE);
                id_flowlayout.setVisibility(View.VISIBLE);
                rl_fund_search_history.setVisibility(View.VISIBLE);
                mNowList.clear();
                mVals = SPUtils.getString(this,"historyList","").split(",");
                if (!mVals[0].equals("")) {
                    mNowList.addAll(Arrays.asList(mVals));
                    initFlowlayout();
                }
                break;
        }
    }

    //请求列表
    private void doPostFundQueryList(int cpage, final int loadtype) {
        // With no network, the request is skipped, a toast is shown and the load ends; the list is
        // left unchanged.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            if (loadtype == 2) {
                mCurrentPage--;
            }
            loadDataFinish(null, loadtype);
            return;
        }
        mMParamsFundQueryList = new ArrayList<>();
        // The page number and size are sent as strings. conditions carries the current queryStr,
        // so paging keeps using the last query.
        mMParamsFundQueryList.add(new OkHttpHelper.Param("currentPage", cpage + ""));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("pageSize", "20"));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("queryType", "0"));
        mMParamsFundQueryList.add(new OkHttpHelper.Param("conditions", queryStr));
        mLoadDataCallbackFundQueryList = new OkHttpHelper.ResultCallback<String>() {
            @Override public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundValue fundValue = gson.fromJson(response, FundValue.class);
                    // A response whose code is not SUCCESS_CODE changes nothing on screen but ends
                    // the load. Parse errors, including missing fields that fail when read, are
                    // caught, logged and end it too.
                    if (fundValue.code.equals(Constants.SUCCESS_CODE)) {
                        // Non-empty results make the list visible and are handed to the base class
                        // together with totalRecords.
                        if (fundValue.data.results.size() > 0) {
                            ll_swipe_refresh.setVisibility(View.VISIBLE);
                            ll_fund_show.setVisibility(View.VISIBLE);
                            ll_no_search_result.setVisibility(View.GONE);
                            loadDataFinish(fundValue.data.results, loadtype, fundValue.data.totalRecords);
                        } else if (fundValue.data.results.size() <= 0 && loadtype == 2) {
                            ll_swipe_refresh.setVisibility(View.VISIBLE);
                            ll_fund_show.setVisibility(View.VISIBLE);
                            ll_no_search_result.setVisibility(View.GONE);
                            loadDataFinish(fundValue.data.results, loadtype);
                        }else {
                            ll_swipe_refresh.setVisibility(View.INVISIBLE);
                            ll_fund_show.setVisibility(View.GONE);
                            ll_no_search_result.setVisibility(View.VISIBLE);
                            Common.hideKeyBoard(FundSearchActivity.this);
                        }
                    } else {
                        loadDataFinish(null, loadtype);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, getString(R.string.request_fail));
                    loadDataFinish(null, loadtype);
                }
            }

            // On failure, only a log line and a timeout toast are produced; the visible list stays
            // as it was.
            @Override public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                loadDataFinish(null, loadtype);
                ToastUtils.show(FundSearchActivity.this, Constants.NET_TIMEOUT);
                if (loadtype == 2 && mCurrentPage == cpage) {
                    mCurrentPage--;
                }
            }
        };
        OkHttpHelper.post(Urls.FUND_QUERY_LIST, mLoadDataCallbackFundQueryList,
            mMParamsFundQueryList);
    }

    /**
     * Adds the fund to the user's selected funds. On success it flips selectState to "0" so the
     * row now offers removal, redraws the list, and posts OptionFundStatusChange through
     * OptionFundActivity.eventPost.
     */
    private void addFundUserSelect(String fundCode, final FundValue.FundValueBean itemData) {
        loadingDialog.show(this);
        mModel.addFundUserSelect(fundCode, new BaseCallback<String>(FundSearchActivity.this, loadingDialog) {
            @Override protected void success(String s) {
                itemData.setSelectState("0");
                adapter.notifyDataSetChanged();
                OptionFundActivity.eventPost(new MessageEvent.OptionFundStatusChange(true));
            }
        });
    }

    /**
     * The counterpart of addFundUserSelect: on success selectState becomes "1", so the row offers
     * adding again, and the same change event is posted.
     */
    private void deleteFundUserSelect(String fundCode, final FundValue.FundValueBean itemData) {
        loadingDialog.show(this);
        mModel.deleteFundUserSelect(fundCode, new BaseCallback<String>(FundSearchActivity.this, loadingDialog) {
            @Override protected void success(String s) {
                itemData.setSelectState("1");
                adapter.notifyDataSetChanged();
                OptionFundActivity.eventPost(new MessageEvent.OptionFundStatusChange(true));
            }
        });
    }

    /**
     * Starts this screen from any context. No extras are passed, so the screen always opens with
     * an empty search box.
     */
    public static void intentStart(Context context) {
        context.startActivity(new Intent(context, FundSearchActivity.class));
    }

    private void showDeleteHistoryDialog() {
        final CommonDialog deleteHistoryDialog = new CommonDialog(this, "", "确认删除全部搜索历史记录?");
        deleteHistoryDialog.setButtonText("取消", "确定");
        deleteHistoryDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override public void doConfirm() {
                // Confirming wipes the history in memory, in preferences and in the tag view, then
                // hides the header. mVals keeps its old entries until the next reload.
                mNowList.clear();
                SPUtils.putString(FundSearchActivity.this, "historyList", "");
                id_flowlayout.removeAllViews();
                rl_fund_search_history.setVisibility(View.GONE);
                deleteHistoryDialog.dismiss();
            }

            @Override public void doCancel() {
                deleteHistoryDialog.dismiss();
            }
        });
        deleteHistoryDialog.show();
    }
}
