/*
 * Shows a full-screen popup listing the bank branches for a given bank and region, fetched from
 * the model each time the popup opens. showBankBranch stores the query values and the listener,
 * shows the inner popupWindow over the activity's decor view, then calls getBankBranch. Its
 * callback parses the JSON response with Gson and installs a new BankBranchAdapter, so rows exist
 * only after a response has arrived. Tapping a row marks it selected, reports its branch name and
 * code to the listener, and closes the popup 200 ms later; tapping the root layout closes it at
 * once.
 */
package com.cyroza.fund.android.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.contract.OpenAccountContract;
import com.cyroza.fund.android.activity.register.model.OpenAccountModelImpl;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.BankBranchBean;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class BankBranchPopupWindow extends PopupWindow implements View.OnClickListener {
    private OpenAccountContract.Model mModel = new OpenAccountModelImpl();
    /**
     * Showing and dismissing both go through this inner window, not through the PopupWindow that
     * this class extends.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    private RelativeLayout rl_root;
    private TextView tv;
    private ListView listView;
    private OnCompleteListener onCompleteListener;

    private String bankCode;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private BankBranchAdapter adapter;
    private LoadingDialog loadingDialog;

    public BankBranchPopupWindow(Activity activity) {
        // Inflated with a null parent, so the MATCH_PARENT size given to the inner window decides
        // the popup's size; focusable true lets the window take key events such as back.
        View view = LayoutInflater.from(activity).inflate(R.layout.fund_popupwindow_address, null);
        //--dialog初始化--//
        popupWindow = new android.widget.PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        this.activity = activity;
        // One loading dialog per popup, reused for every request and also handed to BaseCallback.
        loadingDialog = new LoadingDialog();
        init(view);
    }

    private void init(View view) {
        tv = (TextView) view.findViewById(R.id.tv);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        listView = (ListView) view.findViewById(R.id.lv);
        // The root layout fills the window, so a tap outside the list lands here and closes the
        // popup.
        rl_root.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row before notifying the listener so the check mark is redrawn as part
                // of the same tap.
                adapter.notifySelect(position);
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(adapter.getItem(position).getBranchBankName(), adapter.getItem(position).getBranchBankCode());
                }
                // The 200 ms delay keeps the new check mark visible briefly before closing; the
                // Handler is created on the UI thread that delivers the click, so dismiss runs
                // there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismiss();
                    }

                }, 200);
            }
        });
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        if (v == rl_root) {
            dismiss();
        }
    }

    /**
     * The isShowing check makes repeated calls harmless, for example a root tap followed by the
     * delayed runnable from a row tap.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 选择银行分行
     *
     * @param onCompleteListener 完成监听
     */
    public void showBankBranch(String bankCode, String provinceName, String provinceCode, String cityName, String cityCode, OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        this.bankCode = bankCode;
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        // If the window is already showing, the call only replaces the stored values and listener,
        // and no new request is sent.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            getBankBranch();
        }
    }

    private void getBankBranch() {
        tv.setText("选择支行");
        // Shown before the request starts; the same dialog is passed to BaseCallback together with
        // the activity.
        loadingDialog.show(activity);
        mModel.getBankBranchList(new BaseCallback<String>(activity, loadingDialog) {
            @Override
            protected void success(String response) {
                BankBranchBean bean = new Gson().fromJson(response, BankBranchBean.class);
                // A new adapter is built for every response, so the selection marks start from
                // whatever isSelect values the parsed beans carry.
                adapter = new BankBranchAdapter(activity, bean.getData().getReturnList(), R.layout.fund_item_open_account);
                listView.setAdapter(adapter);
            }
        }, bankCode, provinceName, provinceCode, cityName, cityCode);
    }

    class BankBranchAdapter extends CommonAdapter<BankBranchBean.DataBean.ReturnListBean> {
        public BankBranchAdapter(Context context, List<BankBranchBean.DataBean.ReturnListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, BankBranchBean.DataBean.ReturnListBean item, int position) {
            // Every row shows the branch name; the iv check image is visible only on the row whose
            // isSelect is true.
            holder.setText(R.id.tv, item.getBranchBankName());
            if (item.isSelect) {
                holder.setVisibility(R.id.iv, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv, View.GONE);
            }
        }

        /**
         * Keeps a single selection: with four rows and position 2, only index 2 ends up true. A
         * position outside the list clears every flag. A null list returns without a refresh.
         */
        public void notifySelect(int position) {
            if (mDatas == null) {
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                if (position == i) {
                    mDatas.get(i).isSelect = true;
                } else {
                    mDatas.get(i).isSelect = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    public interface OnCompleteListener {
        /**
         * 完成时执行的方法
         */
        void onComplete(String branchName, String branchCode);
    }
}
