/*
 * Shows a fixed menu in which each row pairs an icon resource with a title at the same index. One
 * row, chosen at construction, is marked with a check image. The arrays and the checked index are
 * set once in the constructor and nothing in this class changes them later, so showing a different
 * selection needs a new adapter.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;

public class CurrentTreasureDetailItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * mMenu sets the row count. mMenuIcon is indexed with the same position, so it must be at
     * least as long, or getView throws ArrayIndexOutOfBoundsException.
     */
    private String[] mMenu;
    /**
     * Holds drawable resource ids, because each entry is passed straight to setImageResource.
     */
    private int[] mMenuIcon;
    /**
     * Compared with each position; a value such as -1, or one not below mMenu.length, matches no
     * row.
     */
    private int mCheckedPosition;

    public CurrentTreasureDetailItemAdapter(Context context, String[] menu, int[] menuIcon, int checkedPosition) {
        this.mContext = context;
        this.mMenu = menu;
        this.mMenuIcon = menuIcon;
        this.mCheckedPosition = checkedPosition;
    }

    @Override
    public int getCount() {
        return mMenu.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the three view lookups run only for a new row; a recycled row brings its
        // holder in the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fund_listview_item_current_treasure_detail_item, null);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.current_treasure_icon);
            holder.mTitle = (TextView) convertView.findViewById(R.id.current_treasure_icon_title);
            holder.mChecked = (ImageView) convertView.findViewById(R.id.iv_checked_current_treasure_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mIcon.setImageResource(mMenuIcon[position]);
        holder.mTitle.setText(mMenu[position]);

        if (position == mCheckedPosition) {
            holder.mChecked.setVisibility(View.VISIBLE);
        } else {
            holder.mChecked.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView mIcon;
        TextView mTitle;
        ImageView mChecked;
    }

}
