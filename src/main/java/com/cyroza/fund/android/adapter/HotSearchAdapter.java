/*
 * Shows hot search entries, each row holding the entry's name and, below it, its code with its
 * first investment type. Rows are recycled through a HotViewHolder kept as the view's tag. The
 * holder's constructor does nothing, so its TextViews are looked up with findViewById after
 * inflation.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.HotHistorySearchBean;

import java.util.List;

/**
 * Description: 热门搜索
 */

public class HotSearchAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<HotHistorySearchBean.ParamBean> mHotSearchDatas;

    public HotSearchAdapter(List<HotHistorySearchBean.ParamBean> data, Activity activity) {
        mHotSearchDatas = data;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still expect a non-null list.
        return mHotSearchDatas == null ? 0 : mHotSearchDatas.size();
    }

    @Override
    public HotHistorySearchBean.ParamBean getItem(int position) {
        return mHotSearchDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotViewHolder viewHolder = null;
        if (convertView == null) {
            // The holder is made before the view exists. This works only because the constructor
            // ignores its argument.
            viewHolder = new HotViewHolder(convertView);
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_list_hot_search, null);
            viewHolder.mTvSearchHotCode = convertView.findViewById(R.id.tv_search_hot_code);
            viewHolder.mTvSearchHotName = convertView.findViewById(R.id.tv_search_hot_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotViewHolder) convertView.getTag();
        }
        viewHolder.mTvSearchHotName.setText(mHotSearchDatas.get(position).getFINFONAME());
        // The code line joins two fields with one space, so "000001" and "Equity" show as "000001
        // Equity".
        viewHolder.mTvSearchHotCode.setText(mHotSearchDatas.get(position).getFINFOWINDCODE1() + " " + mHotSearchDatas.get(position).getFINFOFIRSTINVESTTYPE());
        return convertView;
    }

    class HotViewHolder {
        TextView mTvSearchHotName;
        TextView mTvSearchHotCode;

        HotViewHolder(View convertView) {
        }
    }
}
