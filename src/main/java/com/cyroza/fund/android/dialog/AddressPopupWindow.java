/*
 * Shows a full-screen, two-step picker for a bank's province and city, then reports both names and
 * codes to a listener. showAddress displays an inner PopupWindow and loads the bank's provinces.
 * Tapping a province marks it, saves its name and code, and replaces the list with that province's
 * cities. Tapping a city closes the window and calls OnCompleteListener. The title text doubles as
 * the step marker that the item click handler checks, and both lists arrive as JSON that Gson
 * parses inside BaseCallback success handlers.
 */
package com.cyroza.fund.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyroza.fund.android.bean.bean.BankCityBean;
import com.cyroza.fund.android.bean.bean.BankProvinceBean;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public class AddressPopupWindow extends PopupWindow implements View.OnClickListener{
    private RelativeLayout rl_root;
    private ListView listView;
    /**
     * This is the window that showAddress displays and dismiss closes; the PopupWindow this class
     * extends is not the one shown here.
     */
    private PopupWindow popupWindow;
    private TextView tv;
    private String provinceName;
    private String cityName;
    private Activity activity;
    private LoadingDialog loadingDialog;
    /**
     * Kept from showAddress because the city request needs the bank code as well as the province.
     */
    private String bank_code;

    private OpenAccountContract.Model mModel = new OpenAccountModelImpl();

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private String provinceCode;
    private OnCompleteListener onCompleteListener;


    public AddressPopupWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fund_popupwindow_address, null);
        // MATCH_PARENT in both directions makes the window cover the screen, and true makes it
        // focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        loadingDialog = new LoadingDialog();
        init(view);
    }

    private void init(View view) {
        tv = (TextView) view.findViewById(R.id.tv);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        listView = (ListView) view.findViewById(R.id.lv);
        // Tapping the root layout dismisses the window without calling the listener.
        rl_root.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The step is read from the title. While it shows the province prompt set by
                // getBankProvince, a tap selects a province; once getBankCity has changed the
                // title, a tap selects a city.
                if ("选择开户省".equals(tv.getText().toString())) {
                    provinceAdapter.notifySelect(position);
                    provinceName = provinceAdapter.getItem(position).getProvinceName();
                    provinceCode = provinceAdapter.getItem(position).getProvinceCode();
                    // provinceName and provinceCode are saved before the city request so they can
                    // be passed to onComplete later.
                    getBankCity(provinceAdapter.getItem(position).getProvinceName(),provinceAdapter.getItem(position).getProvinceCode());
                } else {
                    cityName = cityAdapter.getItem(position).getCityName();
                    String cityCode =  cityAdapter.getItem(position).getCityCode();
                    cityAdapter.notifySelect(position);
                    // The window closes before the listener runs, and onComplete is called only if
                    // a listener was given.
                    dismiss();
                    if (onCompleteListener != null){
                        onCompleteListener.onComplete(provinceName,provinceCode,cityName,cityCode);
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v == rl_root){
            dismiss();
        }
    }
    @Override
    public void dismiss() {
        // Guarded so that dismissing a window that is already closed does nothing.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    public void showAddress(String bank_code, OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        this.bank_code = bank_code;
        // A second call while the window is showing only replaces the listener and bank code;
        // provinces are not reloaded.
        if (popupWindow != null && !popupWindow.isShowing()){
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            getBankProvince(bank_code);
        }
    }

    /**
     * 调取省
     * @param bankCode
     */
    private void getBankProvince(String bankCode) {
        // 设置title
        tv.setText("选择开户省");

        loadingDialog.show(activity);
        // The province list replaces whatever adapter the ListView had, and the title is reset, so
        // reopening the picker starts again at the province step.
        mModel.getBankProvinceList(new BaseCallback<String>(activity, loadingDialog) {
            @Override
            protected void success(String actionBack) {
                // getData and getReturnList are called directly, so the response must contain both
                // levels for the list to load.
                List<BankProvinceBean.DataBean.ReturnListBean> list =
                        new Gson().fromJson(actionBack,BankProvinceBean.class).getData().getReturnList();
                provinceAdapter = new ProvinceAdapter(activity,list,R.layout.fund_item_open_account);
                listView.setAdapter(provinceAdapter);

            }
        },bankCode);
    }

    /**
     * 调取市
     * @param provinceCode
     */
    private void getBankCity(String provinceName,String provinceCode) {
        loadingDialog.show(activity);
        // The city request sends the saved bank code with the chosen province's name and code; its
        // result replaces the province adapter on the same ListView.
        mModel.getBankCityList(new BaseCallback<String>(activity, loadingDialog) {
            @Override
            protected void success(String actionBack) {
                if (!provinceCode.equals(AddressPopupWindow.this.provinceCode)
                        || !"选择开户省".equals(tv.getText().toString())) {
                    return;
                }
                List<BankCityBean.DataBean.ReturnListBean> list = new Gson().fromJson(actionBack,BankCityBean.class).getData().getReturnList();
                cityAdapter = new CityAdapter(activity,list,R.layout.fund_item_open_account);
                listView.setAdapter(cityAdapter);
                // 设置title
                tv.setText("选择开户市");
            }
        },bank_code,provinceName,provinceCode);
    }

    /**
     * 省 adapter
     */
    class ProvinceAdapter extends CommonAdapter<BankProvinceBean.DataBean.ReturnListBean> {

        public ProvinceAdapter(Context context, List<BankProvinceBean.DataBean.ReturnListBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, BankProvinceBean.DataBean.ReturnListBean returnListBean, int position) {
            holder.setText(R.id.tv,returnListBean.getProvinceName());
            // isSelect drives the check icon: visible for the selected row and gone for the rest,
            // so a recycled row view does not keep an old icon.
            if (returnListBean.isSelect){
                holder.setVisibility(R.id.iv,View.VISIBLE);
            }else {
                holder.setVisibility(R.id.iv,View.GONE);
            }
        }
        /**
         * Marks exactly one row as selected and then redraws the list. For example, position 2 in
         * five rows sets only index 2 true and the other four false.
         */
        public void notifySelect(int position) {
            if (mDatas == null) return;
            for (int i = 0; i < mDatas.size(); i++) {
                if (position == i){
                    mDatas.get(i).isSelect = true;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
            notifyDataSetChanged();
        }
    }
    /**
     * 市 adapter
     */
    class CityAdapter extends CommonAdapter<BankCityBean.DataBean.ReturnListBean>{

        public CityAdapter(Context context, List<BankCityBean.DataBean.ReturnListBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, BankCityBean.DataBean.ReturnListBean returnListBean, int position) {
            holder.setText(R.id.tv,returnListBean.getCityName());
            if (returnListBean.isSelect){
                holder.setVisibility(R.id.iv,View.VISIBLE);
            }else {
                holder.setVisibility(R.id.iv,View.GONE);
            }
        }
        /**
         * Same single-selection rule as the province list, applied to cities.
         */
        public void notifySelect(int position) {
            if (mDatas == null) return;
            for (int i = 0; i < mDatas.size(); i++) {
                if (position == i){
                    mDatas.get(i).isSelect = true;
                }else {
                    mDatas.get(i).isSelect = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the chosen province and city, each as a name and a code, after the window has
     * closed.
     */
    public interface OnCompleteListener{
        void onComplete(String provinceName,String provinceCode,String cityName,String cityCode);

    }
}
