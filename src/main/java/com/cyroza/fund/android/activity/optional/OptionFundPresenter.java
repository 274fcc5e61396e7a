/*
 * Connects OptionFundView to OptionFundModel: it turns model responses into view calls and wraps
 * delete in a confirmation dialog. List results are parsed with Gson and handed to the view before
 * the list or empty page is chosen. A successful delete starts a fresh list load with the view's
 * current sort order.
 */
package com.cyroza.fund.android.activity.optional;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.OptionFundListBean;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.CustomDialogNoTitle;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

/**
 * 自选基金列表presenter，和view及model交互,处理回调结果和load状态；
 */

public class OptionFundPresenter {

    private OptionFundView mView;
    private OptionFundModel mModel;
    private LoadingDialog loadingDialog;

    public OptionFundPresenter(OptionFundView view) {
        mView = view;
        mModel = new OptionFundModel();
        loadingDialog = new LoadingDialog();
    }

    public void loadFundList(final int loadType, String soryType, String sortOrder) {
        mModel.loadFundList(loadType, soryType, sortOrder, new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String result) {
                OptionFundListBean optionFundListBean = new Gson().fromJson(result, OptionFundListBean.class);
                List<OptionFundListBean.DataBean.ResultsBean> results = optionFundListBean.getData().getResults();
                // The results are passed on even when null or empty, so the base list can finish
                // its loading state before the page choice below.
                mView.loadDataFinish(results, loadType);

                // 加载更多时即使无新数据也保留列表页
                if (results != null && results.size() > 0) {
                    mView.showHasDataPage();
                } else if (loadType == BaseListViewModel.LOAD_MORE) {
                    // For load-more an empty result keeps the list visible, since earlier pages
                    // are still shown; only an empty initial or refresh load shows the empty page.
                    mView.showHasDataPage();
                } else {
                    mView.showNoDataPage();
                }
            }

            @Override
            protected boolean reLoginIntercept() {
                mView.showNoLogin();
                return true;
            }
        });
    }


    public void deleteOptionFund(final String fundId) {
        final CustomDialogNoTitle customDialog = new CustomDialogNoTitle(mView.getContext(), "您确定要删除该自选基金？", "取消", "确认");
        customDialog.setClicklistener(new CustomDialogNoTitle.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The loading dialog is shown before the request and handed to the callback along
                // with the context.
                loadingDialog.show(mView.getContext());
                mModel.deleteOptionFund(fundId, new BaseCallback<String>(mView.getContext(), loadingDialog) {
                    @Override
                    protected void success(String result) {
                        // 走到成功回调说明删除成功啦，刷新列表就可以啦
                        ToastUtils.show("删除自选成功");
                        // Reloads page 1 with the view's current order so the removed fund
                        // disappears without changing the sort.
                        loadFundList(BaseListViewModel.LOAD_REFRESH, "1", mView.getCurrSortOOrder());
                    }
                });
                // The confirmation closes right after the request is sent, without waiting for its
                // result.
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
