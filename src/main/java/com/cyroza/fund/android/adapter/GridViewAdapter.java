/*
 * Fills a grid of shortcut cells, each an icon over a title taken from the two arrays at the same
 * position, in the home grid's cell layout. Rows are recycled through a ViewHolder kept as the tag.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;

public class GridViewAdapter extends BaseAdapter {
    private int[] mIcons;
    private String[] mTitles;
    private Context mContext;

    public GridViewAdapter(int[] icons, String[] titles, Context context) {
        mIcons = icons;
        mTitles = titles;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mIcons == null ? 0 : mIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return mTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fund_gridview_item_home, parent, false);
            holder = new ViewHolder();
            holder.iv_grid_pic = (ImageView) convertView.findViewById(R.id.iv_grid_pic);
            holder.tv_grid_title = (TextView) convertView.findViewById(R.id.tv_grid_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_grid_pic.setImageResource(mIcons[position]);
        holder.tv_grid_title.setText(mTitles[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_grid_pic;
        TextView tv_grid_title;
    }
}
