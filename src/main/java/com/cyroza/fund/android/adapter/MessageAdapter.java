/*
 * Shows the user's messages, one title per row, with a dot on each message not yet read (read
 * ones carry toReadFlg "Y"). The list is held by reference; the owner changes it and calls
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MessageBean.ReturnListBean> mData;
    private Context mContext;

    public MessageAdapter(List<MessageBean.ReturnListBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.fund_item_listview_message, null);
            holder = new ViewHolder();
            holder.iv_unread = convertView.findViewById(R.id.iv_unread);
            holder.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageBean.ReturnListBean message = mData.get(position);
        holder.tv_msg_title.setText(message.getMsgTitle());
        holder.iv_unread.setVisibility("Y".equals(message.getToReadFlg()) ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        View iv_unread;
        TextView tv_msg_title;
    }
}
