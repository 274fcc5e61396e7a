/*
 * Shows a list of CRS taxpayer categories and marks the chosen one with a check icon, allowing at
 * most one choice. convert draws each row from the item's desc and isSelect flag. notifySelect
 * rewrites those flags across the list and then redraws, so the selection is kept in the items
 * themselves.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.bean.CRSTaxPersonCategoryBean;

import java.util.List;

/**
 * CRS纳税人选择  适配器
 */
public class CRSTaxpayerChooseAdapter extends CommonAdapter<CRSTaxPersonCategoryBean.CRSTaxPersonCategory> {

    public CRSTaxpayerChooseAdapter(Context context, List<CRSTaxPersonCategoryBean.CRSTaxPersonCategory> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final CRSTaxPersonCategoryBean.CRSTaxPersonCategory item, int position) {
        holder.setText(R.id.tv_taxpayer_province_country, item.desc);

        if (item.isSelect == true) {
            holder.setVisibility(R.id.iv_taxpayer_province_country_selected, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row whether or not it
            // shows.
            holder.setVisibility(R.id.iv_taxpayer_province_country_selected, View.INVISIBLE);
        }
    }

    /**
     * Single-choice update: only the item at position is marked and every other item is cleared. A
     * position outside 0..size-1, such as -1, clears them all.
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
