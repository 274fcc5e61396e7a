/*
 * Lists provinces or cities, with a check mark on the selected one. Whether rows show provinces or
 * cities depends only on the province code given at construction. notifySelect keeps a single
 * selection.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.bean.CRSSelectProvinceOrCityBean;

import java.util.List;

public class CRSProvinceCityChooseAdapter extends CommonAdapter<CRSSelectProvinceOrCityBean.ProvinceOrCity> {

    /**
     * The code is fixed for the adapter's lifetime. When it is null or empty, rows show
     * provinceName; otherwise they show cityName.
     */
    private String mProvinceCode;
    public CRSProvinceCityChooseAdapter(Context context, List<CRSSelectProvinceOrCityBean.ProvinceOrCity> mDatas, String provinceCode, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mProvinceCode = provinceCode;
    }

    @Override
    public void convert(ViewHolder holder, CRSSelectProvinceOrCityBean.ProvinceOrCity item, int position) {

        if(TextUtils.isEmpty(mProvinceCode)){
            holder.setText(R.id.tv_taxpayer_province_country, item.provinceName);
        }else {
            holder.setText(R.id.tv_taxpayer_province_country, item.cityName);
        }

        if(item.isSelect) {
            holder.setVisibility(R.id.iv_taxpayer_province_country_selected, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_taxpayer_province_country_selected, View.INVISIBLE);
        }
    }

    /**
     * Clears every isSelect flag except the one at position, then redraws all rows. Choosing index
     * 0 of five leaves only that row marked.
     */
    public void notifySelect(int position) {
        if(mDatas == null) return;
        for(int i = 0; i < mDatas.size(); i++) {
            if(position == i) {
                mDatas.get(i).isSelect = true;
            } else {
                mDatas.get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }
}
