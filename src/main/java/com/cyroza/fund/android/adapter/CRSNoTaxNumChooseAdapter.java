/*
 * Shows the reasons for having no tax number, one CRSTaxPersonInfoListBean per row, using the
 * country chooser's view ids. A check mark shows on the selected reason, and notifySelect keeps
 * the selection to at most one item.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.bean.CRSTaxPersonInfoListBean;

import java.util.List;

public class CRSNoTaxNumChooseAdapter extends CommonAdapter<CRSTaxPersonInfoListBean> {

    public CRSNoTaxNumChooseAdapter(Context context, List<CRSTaxPersonInfoListBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, CRSTaxPersonInfoListBean item, int position) {
        holder.setText(R.id.tv_taxpayer_province_country, item.noTaxNoReason);
        // INVISIBLE rather than GONE keeps the row text aligned whether or not the mark shows.
        if(item.isSelect) {
            holder.setVisibility(R.id.iv_taxpayer_province_country_selected, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_taxpayer_province_country_selected, View.INVISIBLE);
        }
    }

    /**
     * For position 1 among three reasons, only index 1 stays selected. An out-of-range position
     * clears them all, and then the list redraws.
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
