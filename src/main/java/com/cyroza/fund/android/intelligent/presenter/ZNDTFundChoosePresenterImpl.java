/*
 * Loads the list of selectable funds from the model, marks the first one as chosen and gives the
 * view an adapter that draws each row. Row taps then move the single selected flag, and continuing
 * opens the create screen through the router with the chosen fund's id. The adapter and
 * currPosition are shared state: initFundListView sets them up, and the other two methods read
 * them. notifySelectedStatus needs the load to have succeeded first, because it uses the adapter
 * without checking it.
 */
package com.cyroza.fund.android.intelligent.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.smartinvest.FundListBean;
import com.cyroza.fund.android.intelligent.activity.ZNDTCreateActivity;
import com.cyroza.fund.android.intelligent.contract.ZNDTFundChooseContract;
import com.cyroza.fund.android.intelligent.model.ZNDTFundChooseModelImpl;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class ZNDTFundChoosePresenterImpl implements ZNDTFundChooseContract.Presenter {
    private ZNDTFundChooseContract.Model mModel;
    private ZNDTFundChooseContract.View mView;
    /**
     * Stays null until a fund list response is parsed; toZNDTCreateActivity treats null as "no
     * list loaded".
     */
    private FundChooseAdapter adapter;

    private LoadingDialog loadingDialog;

    /**
     * Index of the selected row. It starts at 0 to match the first item being flagged in success,
     * so the flag and this index must change together.
     */
    private int currPosition = 0;

    public ZNDTFundChoosePresenterImpl(ZNDTFundChooseContract.View mView) {
        this.mView = mView;

        mModel = new ZNDTFundChooseModelImpl();

        loadingDialog = new LoadingDialog();
    }

    @Override
    public void initFundListView() {
        // The dialog is shown before the request and the same instance is handed to the callback
        // together with the context.
        loadingDialog.show(mView.getContext());
        mModel.loadFundListData(new BaseCallback<String>(mView.getContext(), loadingDialog) {
            @Override
            protected void success(String response) {
                List<FundListBean.DataBean.ResultsBean> results = new Gson().fromJson(response, FundListBean
                        .class).getData().getResults();
                // Preselecting item 0 keeps the list in step with currPosition's starting value of
                // 0; an empty list has nothing to preselect.
                if (!results.isEmpty()) {
                    results.get(0).isSelected = true;
                }
                adapter = new FundChooseAdapter(mView.getContext(), results, R.layout.fund_item_fundchoose);
                mView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void notifySelectedStatus(int position) {
        // Example: with currPosition 0 and a tap on row 3, item 0 is cleared, item 3 is flagged
        // and currPosition becomes 3. A second tap on row 3 skips this block and only refreshes.
        if (currPosition != position) {
            if (currPosition != -1) {
                adapter.getItem(currPosition).isSelected = false;
            }
            adapter.getItem(position).isSelected = true;
            currPosition = position;
        }
        // The refresh runs on every call, so convert redraws the rows even when the selection did
        // not change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toZNDTCreateActivity() {
        //获取银行卡信息
        BankUtils.getBankInfoList();

        if (adapter != null && !adapter.isEmpty()) {
            // Reports event "440001" to TCAgent with the selected fund's name before navigating.
            TCAgent.onEvent(mView.getContext(), "440001", adapter.getItem(currPosition).getFundName());
            // Concatenating with "" turns the fund id into the String the router parameter takes.
            String fundId = adapter.getItem(currPosition).getFundId() + "";
            FundRouter.getInstance().uri(mView.getContext(), "/ZNDTCreateActivity")
                    .addParams(ZNDTCreateActivity.fundId_key, fundId).startActivity();
        } else {
            // Shown when no list has been loaded or the loaded list is empty.
            ToastUtils.show("请先选择指数基金");
        }

    }

    /**
     * An inner (non-static) adapter that draws one fund name per row and marks the selected row.
     */
    class FundChooseAdapter extends CommonAdapter<FundListBean.DataBean.ResultsBean> {

        public FundChooseAdapter(Context context, List<FundListBean.DataBean.ResultsBean> data,
                                 int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, FundListBean.DataBean.ResultsBean o, int position) {
            holder.setText(R.id.tv_fund, o.getFundName());
            // Each branch sets both the background and the check icon, so a row never keeps the
            // other state's look.
            if (o.isSelected) {
                holder.getConvertView().setBackgroundResource(R.drawable.red_frame);
                holder.setVisibility(R.id.iv_duigou, View.VISIBLE);
            } else {
                holder.getConvertView().setBackgroundColor(Color.WHITE);
                holder.setVisibility(R.id.iv_duigou, View.GONE);
            }
        }
    }
}
