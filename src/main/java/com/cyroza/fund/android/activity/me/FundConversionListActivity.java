/*
 * Lists the user's holdings that can be converted, reloading them from the server each time the
 * screen resumes. onResume starts the request in doPostS001 and then attaches a fresh
 * FundConversionListAdapter over the shared mFundList. The response callback refills that list,
 * updates the asset and share totals, and notifies the adapter. The header is added once in
 * initData. The footer is attached only when rows exist and is removed when the list is empty or
 * loading fails.
 */
package com.cyroza.fund.android.activity.me;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.FundConversionListAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundCanBeConversion;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金转换-选择要转换的基金
 */
public class FundConversionListActivity extends BaseActivity {

    @BindView(R.id.top_bar_title)
    TextView mTitle;
    @BindView(R.id.lv)
    ListView mListView;
    @BindView(R.id.tv_total_assets)
    TextView tv_total_assets;
    @BindView(R.id.tv_total_share)
    TextView tv_total_share;
    @BindView(R.id.ll_no_message)
    LinearLayout mNoMessage;


    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    private List<FundCanBeConversion.ResultsBean.ReturnlistBean> mFundList = new ArrayList<>();
    private FundConversionListAdapter mAdapter;
    private List<OkHttpHelper.Param> mParams;
    private OkHttpHelper.ResultCallback mMLoadDataCallback;
    private LoadingDialog loadingDialog;
    private LoginAgainDialog dialog;
    private View mHeadView;
    /**
     * Inflated once in initData and attached only through showFooterView.
     */
    private View mFooterView;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_conversion_list);
    }

    @Override
    protected void initData() {
        mTitle.setText(R.string.fund_change);
        loadingDialog = new LoadingDialog();
        dialog = new LoginAgainDialog();

        mHeadView = LayoutInflater.from(this).inflate(R.layout.fund_item_listview_conversion_fund_head, null);
        TextView viewById = (TextView) mHeadView.findViewById(R.id.tv_operation);

        // The header is added once here. onResume only replaces the adapter, so the header is not
        // added again on later refreshes.
        mListView.addHeaderView(mHeadView);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fund_footer_fund_conversion, null);

    }

    private void doPostS001() {

        //判断是否有网络
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            // Without a network no request is made; the empty view is shown and the footer is
            // removed.
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundConversionListActivity.this);
            mNoMessage.setVisibility(View.VISIBLE);
            showNoMessage();
            return;
        }

        mMLoadDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The loading dialog is dismissed only if it is currently added.
                if (loadingDialog != null) {
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                }

                Gson gson = new Gson();
                try {
                    FundCanBeConversion info = gson.fromJson(response, FundCanBeConversion.class);
                    String code = info.getResults().getCode();
                    String message = info.getResults().getMessage();
                    if (Constants.ETS5BP0000.equals(code)) {
                        // The list is cleared only for the success code, so other codes leave the
                        // previous rows in place.
                        mFundList.clear();

                        if (info.getResults() != null && info.getResults().getReturnlist() != null) {
                            mFundList.addAll(info.getResults().getReturnlist());
                            // An empty returnlist shows the no-message view and drops the footer.
                            // Otherwise the empty view is hidden and the footer is attached.
                            if (mFundList.size() == 0) {
                                mNoMessage.setVisibility(View.VISIBLE);
                                showNoMessage();
                            } else {
                                mNoMessage.setVisibility(View.GONE);
                                showFooterView();
                            }
                            mAdapter.notifyDataSetChanged();

                            tv_total_assets.setText(DecimalFormatUtils.keep2(info.getResults().getTotalcapital()));

                            // The total share sums getCurrentremainshare only for entries whose
                            // getFloating is non-empty. For example, two such entries with "100.5"
                            // and "20" give 120.5, which keep2 then formats.
                            double totalShare = 0;
                            for (int i = 0; i < mFundList.size(); i++) {
                                if (!TextUtils.isEmpty(mFundList.get(i).getFloating())) {
                                    totalShare = totalShare + Double.parseDouble(mFundList.get(i).getCurrentremainshare());
                                }
                            }
                            tv_total_share.setText(DecimalFormatUtils.keep2(Double.toString(totalShare)));
                        } else {
                            mAdapter.notifyDataSetChanged();
                            tv_total_assets.setText("");
                            tv_total_share.setText("");
                            mNoMessage.setVisibility(View.VISIBLE);
                            showNoMessage();
                        }
                    } else if (Constants.ETS2B300.equals(code) || Constants.ETS5BP9951.equals(code)) {
                        if (!dialog.isAdded()) {
                            dialog.show(getSupportFragmentManager(), TAG);
                        }
                    } else {
                        // Any other code shows the server's message as a toast.
                        ToastUtils.show(FundConversionListActivity.this, message);

                    }
                } catch (Exception e) {
                    // Parse errors are only printed. The loading dialog was already dismissed at
                    // the top of onSuccess.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the timeout toast is shown and the list area switches to its empty
                // state. Existing rows in mFundList are not cleared.
                ToastUtils.show(Constants.NET_TIMEOUT, FundConversionListActivity.this);
                if (loadingDialog != null) {
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                }
                mNoMessage.setVisibility(View.VISIBLE);
                showNoMessage();
            }
        };

        mParams = new ArrayList<>();
        // The channel constant and querytype "1" are the only query parameters, posted with
        // function Constants.functionNumS001.
        mParams.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mParams.add(new OkHttpHelper.Param("fund['querytype']", "1"));


        // The loading dialog is shown through getFragmentManager, while the re-login dialog uses
        // getSupportFragmentManager.
        if (loadingDialog != null) {
            loadingDialog.show(getFragmentManager(), TAG);
        }

        OkHttpHelper.post(Urls.HOST_HS, mMLoadDataCallback,
                HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, mParams));
    }

    private void showFooterView() {
        // Removing first keeps the footer from being added twice when the list is refreshed on
        // each resume.
        mListView.removeFooterView(mFooterView);
        mListView.addFooterView(mFooterView);
    }

    private void showNoMessage() {
        // Only removes the footer. Showing mNoMessage is left to the callers.
        mListView.removeFooterView(mFooterView);
    }



    @OnClick(R.id.ll_back)
    void back(View view) {
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the list. The adapter is then
        // rebuilt over the same mFundList.
        doPostS001();
        mAdapter = new FundConversionListAdapter(mFundList, FundConversionListActivity.this);
        mListView.setAdapter(mAdapter);
    }
}
