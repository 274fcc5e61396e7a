/*
 * Lets the user search funds and see three lists: hot searches fetched once, a local search
 * history read from HistorySearchDao, and server results for the typed text. The history is
 * reloaded on every onResume. The typed text is searched 500 ms after each edit. Tapping a row in
 * any list opens FundDetailActivity with fundCode and fundName, and tapping a result also stores
 * it in history unless its code is already there. mDatas is shared state: the search callback
 * replaces it, and the public doPostAddOptional and doPostDeleteFund callbacks flip the select
 * flag of the row at a given position. searchText keeps the live field contents so onResume can
 * repeat the last search.
 */
package com.cyroza.fund.android.activity.optional;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.adapter.HotSearchAdapter;
import com.cyroza.fund.android.adapter.OptionalSearchAdapter;
import com.cyroza.fund.android.adapter.SearchHistoryAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.HotHistorySearchBean;
import com.cyroza.fund.android.bean.OptionSearch;
import com.cyroza.fund.android.db.HistorySearchDao;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.ListViewUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选基金搜索结果界面
 */

public class OptionalSearchActivity extends BaseActivity implements View.OnClickListener {

    private ListView listview_search_fund_result;//搜索结果
    private ListView listview_history;//搜索历史
    private ListView listview_hot;//热门搜索
    /**
     * Only doPostHotSearch appends to this list and nothing here clears it, so each successful
     * hot-search response adds to what is already shown.
     */
    private List<HotHistorySearchBean.ParamBean> mHotSearchDatas = new ArrayList<>();
    private EditText et_search;
    /**
     * Rows in the result adapter, cleared and refilled on each search response; the position
     * arguments of the add and delete methods index into this list.
     */
    private List<OptionSearch.ReturnListBean> mDatas = new ArrayList<>();
    /**
     * The initial empty list is replaced by a freshly loaded one in every onResume, so rows added
     * to the dao show up only after the next resume.
     */
    private List<OptionSearch.ReturnListBean> mHistoryData = new ArrayList<>();
    private OptionalSearchAdapter mResultAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    private TextView tv_cancel;
    /**
     * Created in onResume; the history and result click handlers use it and assume it is already
     * set.
     */
    private HistorySearchDao dao;
    /**
     * Holds the EditText's live Editable rather than a copied string, so onResume reads whatever
     * the field contains at that moment.
     */
    private Editable searchText;
    private TextView tv_search_history;
    private TextView tv_search_hot;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById lookups below, or they would return null.
        setContentView(R.layout.fund_activity_optional_search);
        listview_search_fund_result = (ListView) findViewById(R.id.listview_search_fund_result);
        listview_history = (ListView) findViewById(R.id.listview_history);
        listview_hot = (ListView) findViewById(R.id.listview_hot);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_search_history = (TextView) findViewById(R.id.tv_search_history);
        tv_search_hot = (TextView) findViewById(R.id.tv_search_hot);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);

    }

    @Override
    protected void initData() {
        // The footer sits after the history rows, so its adapter position equals
        // mHistoryData.size(); the history click handler treats that position as "clear all".
        View inflate = LayoutInflater.from(this).inflate(R.layout.fund_listview_foot_history, null);
        listview_history.addFooterView(inflate);

        //热门搜索
        doPostHotSearch();
        // The adapter is given the same list that the hot-search callback fills, so
        // notifyDataSetChanged there is enough to show new entries.
        mHotSearchAdapter = new HotSearchAdapter(mHotSearchDatas, this);
        listview_hot.setAdapter(mHotSearchAdapter);


        mResultAdapter = new OptionalSearchAdapter(mDatas, this);
        listview_search_fund_result.setAdapter(mResultAdapter);

    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        listview_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions below the list size are history rows and the footer position clears
                // everything. With 3 entries, positions 0 to 2 open details and position 3 clears.
                if (position < mHistoryData.size()) {
                    Intent intent = new Intent(OptionalSearchActivity.this, FundDetailActivity.class);
                    intent.putExtra("fundCode", mHistoryData.get(position).getFCODE());
                    intent.putExtra("fundName", mHistoryData.get(position).getF_INFO_NAME());
                    startActivity(intent);
                } else if (position == mHistoryData.size()) {
                    // Removes stored records and the in-memory list, then hides both the header
                    // and the list because no history is left.
                    dao.deleteAllHistorySearchData();
                    mHistoryData.clear();
                    tv_search_history.setVisibility(View.GONE);
                    listview_history.setVisibility(View.GONE);
                }
            }
        });
        listview_search_fund_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OptionalSearchActivity.this, FundDetailActivity.class);
                intent.putExtra("fundCode", mDatas.get(position).getFCODE());
                intent.putExtra("fundName", mDatas.get(position).getF_INFO_NAME());
                startActivity(intent);

                // The fund is recorded after the detail screen has been started. The history shown
                // here is refreshed from the dao when this activity resumes.
                OptionSearch.ReturnListBean returnListBean = mDatas.get(position);
                String f_info_name = returnListBean.getF_INFO_NAME();
                String fcode = returnListBean.getFCODE();
                String f_info_type = returnListBean.getF_INFO_TYPE();
                // notInHistory stays true unless a history row has the same FCODE, and addFund runs
                // only in that case. With history codes A and B, tapping B adds nothing and
                // tapping C stores C. An empty history always adds.
                boolean notInHistory = true;
                if (mHistoryData.size() == 0) {
                    dao.addFund(f_info_name, fcode, f_info_type);
                } else if (mHistoryData.size() > 0) {
                    for (int i = 0; i < mHistoryData.size(); i++) {
                        String fcode1 = mHistoryData.get(i).getFCODE();
                        if (fcode.equals(fcode1)) {
                            notInHistory = false;
                            break;
                        }
                    }
                    if (notInHistory) {
                        dao.addFund(f_info_name, fcode, f_info_type);
                    }
                }
            }
        });
        listview_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OptionalSearchActivity.this, FundDetailActivity.class);
                // Hot entries take their code from getFINFOWINDCODE1, not FCODE as the other two
                // lists do.
                intent.putExtra("fundCode", mHotSearchDatas.get(position).getFINFOWINDCODE1());
                intent.putExtra("fundName", mHotSearchDatas.get(position).getFINFONAME());
                startActivity(intent);
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {

                // This matches only when the whole text is a single space. Deleting it changes the
                // Editable again, so this watcher runs once more with empty text and takes the
                // empty branch. A space inside longer text is left alone.
                if (" ".equals(editable.toString())) {
                    int index = editable.toString().indexOf(' ');
                    editable.delete(index, index + 1);
                } else {
                    searchText = editable;
                    // Each edit posts its own runnable and earlier ones are not removed. Each
                    // runnable reads editable when it runs, not when it was posted, so typing two
                    // characters within 500 ms leads to two runs that both see the latest text.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Empty text clears the results and shows the hot list again. History
                            // is shown only when it has rows, otherwise it keeps its current
                            // visibility.
                            if (editable.length() == 0) {
                                mDatas.clear();
                                mResultAdapter.notifyDataSetChanged();
                                listview_hot.setVisibility(View.VISIBLE);
                                tv_search_hot.setVisibility(View.VISIBLE);

                                if (mHistoryData.size() > 0) {
                                    listview_history.setVisibility(View.VISIBLE);
                                    tv_search_history.setVisibility(View.VISIBLE);
                                    if (mHistoryData.size() > 0) {
                                        tv_search_history.setVisibility(View.VISIBLE);
                                        listview_history.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_search_history.setVisibility(View.GONE);
                                        listview_history.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                // With text present, the hot and history sections are hidden so
                                // only the results list remains, and then the server search is
                                // sent.
                                listview_hot.setVisibility(View.GONE);
                                listview_history.setVisibility(View.GONE);
                                tv_search_history.setVisibility(View.GONE);
                                tv_search_hot.setVisibility(View.GONE);
                                doPostSearchFund(editable.toString());
                            }
                        }
                    }, 500);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Returns a cancelled result with no data intent to the caller before closing.
                setResult(RESULT_CANCELED, null);
                finish();
                break;
        }
    }

    private void doPostHotSearch() {
        // When there is no network, a toast is shown and no request is sent, so the hot list stays
        // empty until this method runs again.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    HotHistorySearchBean hotHistorySearchBean = gson.fromJson(response, HotHistorySearchBean.class);
                    // Requires a parsed bean with at least one entry. A missing param list throws
                    // inside the try and is ignored, leaving the hot list unchanged.
                    if (hotHistorySearchBean != null && hotHistorySearchBean.getParam().size() > 0) {
                        mHotSearchDatas.addAll(hotHistorySearchBean.getParam());
                        mHotSearchAdapter.notifyDataSetChanged();
                        // The hot list is resized from its rows after new data arrives, so all
                        // entries fit within the surrounding layout.
                        ListViewUtils.setListViewHeightBasedOnChildren(listview_hot);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, OptionalSearchActivity.this);
            }
        };

        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The hot-search call sends only the channel. Function number N013 and HOST_WD2 choose the
        // service, while the fund search uses HOST_WD with N006.
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

        OkHttpHelper.post(Urls.HOST_WD2, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN013, params));
    }

    private void doPostSearchFund(String searchOption) {
        if (!NetUtils.isNetworkAvailable(this)) {
            // This offline check uses the activity as the context and a string resource for the
            // toast, while doPostHotSearch uses a constant message.
            ToastUtils.show(this, getString(R.string.please_connect_network));
            return;
        }

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['pcode']", searchOption));
        // The user id is the user's identity number only when the login flag equals "1". Otherwise
        // an empty string is sent.
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));


        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.request_success) + " response " + "\n" + response);
                Gson gson = new Gson();
                try {
                    OptionSearch optionSearch = gson.fromJson(response, OptionSearch.class);
                    // A null return list makes addAll throw, and the catch then leaves mDatas
                    // empty. Either way, old results never stay next to new ones.
                    List<OptionSearch.ReturnListBean> returnList = optionSearch.getReturnList();
                    mDatas.clear();
                    mDatas.addAll(returnList);
                    // A null select becomes "0", the not-added state that doPostAddOptional and
                    // doPostDeleteFund check before changing a row.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getSelect() == null) {
                            mDatas.get(i).setSelect("0");
                        }
                    }
                    mResultAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    mDatas.clear();
                    mResultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(Constants.NET_TIMEOUT, OptionalSearchActivity.this);
            }

        };
        OkHttpHelper.post(Urls.HOST_WD, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumN006, params));
    }

    /**
     * Sends add request I002 to HOST_WD2 for fundCode. position must index the row in mDatas that
     * belongs to that code, because the callback updates that row.
     */
    public void doPostAddOptional(String fundCode, final int position) {
        LogUtils.i("AleftAdapter_FundOrder:", getString(R.string.begin_request));
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['pcode']", fundCode));
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("AleftAdapter_FundOrder:", getString(R.string.add_optional_request_success) + " response " + "\n" + response);
                Gson gson = new Gson();
                try {
                    // The response body is not read. The outcome depends on the row's current
                    // select value: "0" or "2" becomes "1" with a success toast, and any other
                    // value gives a failure toast. An out-of-range position throws inside the try
                    // and shows the server-error toast.
                    String select = mDatas.get(position).getSelect();
                    if ("2".equals(select) || "0".equals(select)) {
                        ToastUtils.show(OptionalSearchActivity.this, getString(R.string.add_success));
                        mDatas.get(position).setSelect("1");
                        mResultAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(OptionalSearchActivity.this, getString(R.string.add_fail));
                    }
                } catch (Exception e) {
                    ToastUtils.show(OptionalSearchActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i("AleftAdapter_FundOrder:", getString(R.string.request_fail));
                ToastUtils.show(OptionalSearchActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD2, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumI002, params));
    }

    /**
     * Sends delete request I003 to HOST_WD, not HOST_WD2 as the add request does. position has the
     * same meaning as in doPostAddOptional.
     */
    public void doPostDeleteFund(String pcode, final int position) {
        LogUtils.i(TAG, getString(R.string.delete_optional_begin_request));
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['pcode']", pcode));
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));

        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, getString(R.string.request_success) + " response " + "\n" + response);
                Gson gson = new Gson();
                try {
                    String select = mDatas.get(position).getSelect();
                    // Only a row marked "1" changes back to "0" with a toast. Any other value is
                    // left as it is and no message is shown.
                    if ("1".equals(select)) {
                        ToastUtils.show(OptionalSearchActivity.this, getString(R.string.delete_success));
                        mDatas.get(position).setSelect("0");
                        mResultAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show(OptionalSearchActivity.this, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(OptionalSearchActivity.this, Constants.NET_TIMEOUT);
            }
        };

        OkHttpHelper.post(Urls.HOST_WD, callback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumI003, params));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dao, history list and adapter are built on every resume, so history stored while
        // the detail screen was open appears here.
        dao = new HistorySearchDao(this);
        mHistoryData = dao.findAllHistorySearchData();
        mHistoryAdapter = new SearchHistoryAdapter(OptionalSearchActivity.this, mHistoryData);
        listview_history.setAdapter(mHistoryAdapter);
        if (mHistoryData.size() > 0) {
            tv_search_history.setVisibility(View.VISIBLE);
            listview_history.setVisibility(View.VISIBLE);
        } else {
            tv_search_history.setVisibility(View.GONE);
            listview_history.setVisibility(View.GONE);
        }
        // The history list is resized after its adapter is set, so the list height matches the
        // rows and footer just loaded.
        ListViewUtils.setListViewHeightBasedOnChildren(listview_history);
        // Whenever the field holds text, every resume sends the current text again, so the
        // results and their select flags are fetched again.
        if (searchText != null && searchText.length() > 0) {
            doPostSearchFund(searchText.toString());
        }
    }
}
