/*
 * Shows search history entries in the hot-search row layout. The top line holds the bean's
 * fund name (F_INFO_NAME) and the bottom line its code and type. Rows are recycled
 * through a ViewHolder kept as the view tag. The holder's constructor does nothing, so its fields
 * are filled by findViewById after inflation.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.OptionSearch;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<OptionSearch.ReturnListBean> mReturnList;

    public SearchHistoryAdapter(Context context, List<OptionSearch.ReturnListBean> returnList) {
        mContext = context;
        mReturnList = returnList;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return mReturnList.size();
    }

    @Override
    public OptionSearch.ReturnListBean getItem(int position) {
        return mReturnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            // The holder is created while convertView is still null, which works because its
            // constructor ignores the view.
            vh = new ViewHolder(convertView);
            convertView = View.inflate(mContext, R.layout.fund_item_list_hot_search, null);
            vh.fundName=(TextView) convertView.findViewById(R.id.tv_search_hot_name);
            vh.fundCode=(TextView) convertView.findViewById(R.id.tv_search_hot_code);
            convertView.setTag(vh);
        }else{
            vh= (ViewHolder) convertView.getTag();
        }
        OptionSearch.ReturnListBean mFund=mReturnList.get(position);
        vh.fundName.setText(mFund.getF_INFO_NAME());
        // Code and type are joined by one space. A null type would print as the text "null".
        vh.fundCode.setText(mFund.getFCODE()+" "+mFund.getF_INFO_TYPE());
        return convertView;
    }
    public static class ViewHolder{
        TextView fundName;
        TextView fundCode;
        public ViewHolder(View view){

        }
    }

}
