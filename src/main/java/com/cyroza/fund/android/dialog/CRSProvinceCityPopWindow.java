/*
 * Shows a full-screen list of either provinces or cities, supplied by the caller, and reports the
 * entry chosen. A non-empty provinceCode puts it in city mode: the code is passed to the adapter,
 * and a row tap reports cityName. A null or empty code reports provinceName instead, and both
 * modes report hundsunCode as the code. showProvinceCityChoose stores the listener, shows the
 * window with an animation, and attaches a new adapter if the list is non-empty. A row tap marks
 * the selection and closes the popup after 200 ms.
 */
package com.cyroza.fund.android.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CRSProvinceCityChooseAdapter;
import com.cyroza.fund.android.bean.CRSSelectProvinceOrCityBean;
import com.cyroza.fund.android.utils.Common;

import java.util.List;

/**
 * Function: 省或者城市popwindow
 */
public class CRSProvinceCityPopWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout ll_crs_taxpayer_pop_back;
    private ListView lv_crs_taxpayer;
    private TextView tv_crs_taxpayer_title;
    private PopupWindow popupWindow;
    private Activity activity;
    private OnCompleteListener onCompleteListener;
    private List<CRSSelectProvinceOrCityBean.ProvinceOrCity> mProvinceOrCityList;
    private CRSProvinceCityChooseAdapter crsProvinceCityChooseAdapter;
    /**
     * Selects the mode: empty or null means the list holds provinces, anything else means cities.
     */
    private String mProvinceCode;

    public CRSProvinceCityPopWindow(Activity activity, List<CRSSelectProvinceOrCityBean.ProvinceOrCity> provinceOrCityList, String provinceCode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.crs_taxpayer_province_city_pop, null);
        popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        this.activity = activity;
        this.mProvinceOrCityList = provinceOrCityList;
        // The mode is fixed here for the whole life of the popup.
        this.mProvinceCode = provinceCode;
        init(view);
    }

    private void init(View view) {
        Common.hideKeyBoard(activity);
        ll_crs_taxpayer_pop_back = (LinearLayout) view.findViewById(R.id.ll_crs_taxpayer_pop_back);
        lv_crs_taxpayer = (ListView) view.findViewById(R.id.lv_crs_taxpayer);
        tv_crs_taxpayer_title = (TextView) view.findViewById(R.id.tv_crs_taxpayer_title);
        tv_crs_taxpayer_title.setText(R.string.tax_user_identity);
        ll_crs_taxpayer_pop_back.setOnClickListener(this);
        lv_crs_taxpayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                crsProvinceCityChooseAdapter.notifySelect(position);
                if (onCompleteListener != null) {
                    // TextUtils.isEmpty is true for both null and "", so a provinceCode of ""
                    // reports provinceName.
                    if (TextUtils.isEmpty(mProvinceCode)){
                        onCompleteListener.onComplete(crsProvinceCityChooseAdapter.getItem(position).hundsunCode, crsProvinceCityChooseAdapter.getItem(position).provinceName);
                    }else {
                        onCompleteListener.onComplete(crsProvinceCityChooseAdapter.getItem(position).hundsunCode, crsProvinceCityChooseAdapter.getItem(position).cityName);
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismiss();
                    }

                }, 200);
            }
        });
    }

    /**
     * 选择省市的弹窗
     *
     * @param onCompleteListener 完成监听
     */
    public void showProvinceCityChoose(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        // If the window is already showing, only the listener is replaced.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            getCrsTypeList();
        }
    }

    private void getCrsTypeList() {
        // A null or empty list leaves the ListView with no adapter, so there is nothing to pick.
        if (mProvinceOrCityList != null && mProvinceOrCityList.size() > 0) {
            // The adapter also receives mProvinceCode, so it has the same mode flag that the click
            // handler uses.
            crsProvinceCityChooseAdapter = new CRSProvinceCityChooseAdapter(activity, mProvinceOrCityList,mProvinceCode, R.layout.fund_taspayer_province_country_choose);
            lv_crs_taxpayer.setAdapter(crsProvinceCityChooseAdapter);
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
     * The isShowing check lets a back tap and a pending delayed close both call this safely.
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
