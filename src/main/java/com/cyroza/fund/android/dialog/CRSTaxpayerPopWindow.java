/*
 * Shows a full-screen popup that lists CRS tax-resident identity categories and reports the one
 * the user taps. The constructor inflates the layout into an inner PopupWindow and stores the
 * category list and the previous selection. showTaxpayersChoose registers the listener, shows that
 * inner window and only then builds the adapter, so the list stays empty until the first show. A
 * tap marks the row, calls the listener with the row's code and desc, and closes the window 200 ms
 * later. The class's own PopupWindow base is never shown; dismiss is overridden to close the inner
 * window instead.
 */
package com.cyroza.fund.android.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CRSTaxpayerChooseAdapter;
import com.cyroza.fund.android.bean.CRSTaxPersonCategoryBean;
import com.cyroza.fund.android.utils.Common;

import java.util.List;

/**
 * CRS税收居民身份弹窗
 */
public class CRSTaxpayerPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    /**
     * The window actually displayed; the last constructor argument makes it focusable, so it
     * receives touch and back-key input.
     */
    private PopupWindow popupWindow;
    private TextView tv_crs_taxpayer_title;
    private LinearLayout ll_crs_taxpayer_pop_back;
    private ListView lv_crs_taxpayer;
    private CRSTaxpayerChooseAdapter crsTaxpayerChooseAdapter;
    private OnCompleteListener onCompleteListener;
    /**
     * The earlier choice, later parsed as an integer list position; null or empty means no row is
     * preselected.
     */
    private String mLastSelectCode;
    private List<CRSTaxPersonCategoryBean.CRSTaxPersonCategory> mCrsTaxPersonCategories;

    public CRSTaxpayerPopWindow(Activity act, String lastSelectCode, List<CRSTaxPersonCategoryBean.CRSTaxPersonCategory> categories) {
        View convertView = LayoutInflater.from(act).inflate(R.layout.crs_taxpayer_province_city_pop, null);
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = act;
        this.mCrsTaxPersonCategories = categories;
        this.mLastSelectCode = lastSelectCode;
        init(convertView);
    }

    private void init(View view) {
        // Runs when the popup is built, not each time it is shown.
        Common.hideKeyBoard(activity);
        ll_crs_taxpayer_pop_back = view.findViewById(R.id.ll_crs_taxpayer_pop_back);
        lv_crs_taxpayer = view.findViewById(R.id.lv_crs_taxpayer);
        tv_crs_taxpayer_title = view.findViewById(R.id.tv_crs_taxpayer_title);
        tv_crs_taxpayer_title.setText(R.string.tax_user_identity);
        ll_crs_taxpayer_pop_back.setOnClickListener(this);
        lv_crs_taxpayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // crsTaxpayerChooseAdapter is assigned only in getCrsTypeList, and rows to tap
                // exist only once that adapter is set.
                crsTaxpayerChooseAdapter.notifySelect(position);
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(crsTaxpayerChooseAdapter.getItem(position).code, crsTaxpayerChooseAdapter.getItem(position).desc);
                }
                // The no-argument Handler posts to the current thread's looper, which is the UI
                // thread here. The 200 ms delay keeps the newly marked row visible before the
                // overridden dismiss closes the inner window.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
        });
    }

    public void showTaxpayersChoose(OnCompleteListener onComplete) {
        this.onCompleteListener = onComplete;
        // A second call while the popup is showing only replaces the listener; the list is not
        // rebuilt.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation); //设置动画
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            getCrsTypeList();
        }
    }

    private void getCrsTypeList() {
        // With a null or empty list no adapter is created, so the popup shows an empty list.
        if (mCrsTaxPersonCategories != null && mCrsTaxPersonCategories.size() > 0) {
            crsTaxpayerChooseAdapter = new CRSTaxpayerChooseAdapter(activity, mCrsTaxPersonCategories, R.layout.fund_taspayer_province_country_choose);
            lv_crs_taxpayer.setAdapter(crsTaxpayerChooseAdapter);
            if (!TextUtils.isEmpty(mLastSelectCode)) {
                // The stored code is used as a row index, so "2" selects position 2. It must be a
                // decimal integer string, or Integer.valueOf throws NumberFormatException.
                crsTaxpayerChooseAdapter.notifySelect(Integer.valueOf(mLastSelectCode));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ll_crs_taxpayer_pop_back) {
            dismiss();
        }
    }

    /**
     * Both close paths, the back row and an item tap, end here and hide the inner window. Calling
     * it while nothing is showing does nothing.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Receives the chosen category's code and desc strings.
     */
    public interface OnCompleteListener {
        void onComplete(String code, String desc);
    }


}
