/*
 * Shows a list of plain strings, one per row in the choose-text layout, and recycles rows through
 * a ViewHolder kept as the view's tag. The list is held by reference, so the adapter shows
 * whatever the list holds when rows are next bound.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.utils.LogUtils;

import java.util.List;

public class SimpleTextListAdapter extends BaseAdapter {
    private List<String> mDatas;
    private Context mContext;

    public SimpleTextListAdapter(Context context, List<String> list) {
        mDatas = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor must not be null.
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LogUtils.d("SimpleTextListAdapter", "getView的位置position:" + position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_item_listview_choose_text, null);
            viewHolder.tv_choose_text = (TextView) convertView.findViewById(R.id.tv_choose_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_choose_text.setText(mDatas.get(position));
        return convertView;
    }

    /**
     * The holder's single TextView is looked up once per inflated row and reused when the row is
     * recycled.
     */
    static class ViewHolder {
        private TextView tv_choose_text;
    }
}
