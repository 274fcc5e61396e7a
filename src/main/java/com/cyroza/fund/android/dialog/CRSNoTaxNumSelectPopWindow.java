/*
 * Shows a full-screen list of three fixed reasons, labelled A, B and C, for not giving a tax
 * number, and reports the one chosen. init builds the three beans from string resources and wires
 * the row-click listener. showReasonChoose stores the listener, shows the inner window with an
 * animation and only then attaches the adapter. A row tap marks that row, passes the reason text
 * to the listener, and closes the popup after 200 ms.
 */
package com.cyroza.fund.android.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CRSNoTaxNumChooseAdapter;
import com.cyroza.fund.android.bean.CRSTaxPersonInfoListBean;
import com.cyroza.fund.android.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 未提供税号原因
 */
public class CRSNoTaxNumSelectPopWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout ll_crs_taxpayer_pop_back;
    private ListView lv_crs_taxpayer;
    private TextView tv_crs_taxpayer_title;
    private PopupWindow popupWindow;
    private Activity activity;
    private OnCompleteListener onCompleteListener;
    private List<CRSTaxPersonInfoListBean> mCrsNoTaxNumReason;
    private CRSNoTaxNumChooseAdapter crsNoTaxNumChooseAdapter;

    public CRSNoTaxNumSelectPopWindow(Activity activity) {
        // Uses the same layout as the province and city popup, with the title set to
        // tax_user_identity.
        View view = LayoutInflater.from(activity).inflate(R.layout.crs_taxpayer_province_city_pop, null);
        popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        this.activity = activity;
        init(view);
    }

    private void init(View view) {
        Common.hideKeyBoard(activity);
        // Built once per instance, so every showing reuses the same three beans.
        mCrsNoTaxNumReason = new ArrayList<>();
        CRSTaxPersonInfoListBean crsTaxPersonInfoListBean1 = new CRSTaxPersonInfoListBean();
        // The "A: " prefix is stored as part of the reason text, so the listener receives the
        // labelled string rather than the bare resource text.
        crsTaxPersonInfoListBean1.setNoTaxNoReason("A: "+activity.getString(R.string.no_tax_reason_1));
        CRSTaxPersonInfoListBean crsTaxPersonInfoListBean2 = new CRSTaxPersonInfoListBean();
        crsTaxPersonInfoListBean2.setNoTaxNoReason("B: "+activity.getString(R.string.no_tax_reason_2));
        CRSTaxPersonInfoListBean crsTaxPersonInfoListBean3 = new CRSTaxPersonInfoListBean();
        crsTaxPersonInfoListBean3.setNoTaxNoReason("C: "+activity.getString(R.string.select_please));
        mCrsNoTaxNumReason.add(crsTaxPersonInfoListBean1);
        mCrsNoTaxNumReason.add(crsTaxPersonInfoListBean2);
        mCrsNoTaxNumReason.add(crsTaxPersonInfoListBean3);

        ll_crs_taxpayer_pop_back = (LinearLayout) view.findViewById(R.id.ll_crs_taxpayer_pop_back);
        lv_crs_taxpayer = (ListView) view.findViewById(R.id.lv_crs_taxpayer);
        tv_crs_taxpayer_title = (TextView) view.findViewById(R.id.tv_crs_taxpayer_title);
        tv_crs_taxpayer_title.setText(R.string.tax_user_identity);
        ll_crs_taxpayer_pop_back.setOnClickListener(this);
        lv_crs_taxpayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                crsNoTaxNumChooseAdapter.notifySelect(position);
                if (onCompleteListener != null) {
                    // noTaxNoReason is passed as both code and name, so the caller gets the
                    // labelled text, such as "A: " followed by the first reason, twice.
                    onCompleteListener.onComplete(crsNoTaxNumChooseAdapter.getItem(position).noTaxNoReason,
                            crsNoTaxNumChooseAdapter.getItem(position).noTaxNoReason);
                }
                // The 200 ms delay keeps the selection mark visible before the window closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismiss();
                    }

                }, 200);
            }
        });
    }

    /**
     * 选择未提供税号原因
     *
     * @param onCompleteListener 完成监听
     */
    public void showReasonChoose(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            getNoTaxReasonList();
        }
    }

    private void getNoTaxReasonList() {
        // The list is filled with three entries in init and never changed afterwards, so this
        // check always passes here.
        if (mCrsNoTaxNumReason != null && mCrsNoTaxNumReason.size() > 0) {
            // A new adapter over the same list is attached on every showing.
            crsNoTaxNumChooseAdapter = new CRSNoTaxNumChooseAdapter(activity, mCrsNoTaxNumReason, R.layout.fund_taspayer_province_country_choose);
            lv_crs_taxpayer.setAdapter(crsNoTaxNumChooseAdapter);
        }
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        if (v == ll_crs_taxpayer_pop_back) {
            dismiss();
        }
    }

    /**
     * Closes only the inner window; when it is not showing, the call does nothing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnCompleteListener {
        /**
         * 完成时执行的方法
         */
        void onComplete(String code, String name);
    }
}
