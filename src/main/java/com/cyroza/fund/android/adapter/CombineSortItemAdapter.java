/*
 * Shows a menu of sort options as text rows, with a check icon on the row whose index equals the
 * position given at construction. The menu strings and the selected index are fixed when the
 * adapter is built. Rows reuse a holder stored in the view tag.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;

public class CombineSortItemAdapter extends BaseAdapter {
    private Context mContext;
    private int[] mMenuIcon;
    private String[] mMenu;
    /**
     * Index into mMenu of the checked option. A value outside 0..length-1 puts the check on no
     * row.
     */
    private int selectedPosition;


    public CombineSortItemAdapter(Context context, String[] menu, int position) {
        this.mContext = context;
        this.mMenu = menu;
        this.selectedPosition = position;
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
        View view = null;
        ViewHolder viewHolder;
        // convertView is null only for a fresh row. That row is inflated, and its title and check
        // icon are cached in a ViewHolder stored as the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.fund_listview_item_current_treasure_detail_item, null);
            viewHolder.mTitle = (TextView) view.findViewById(R.id.current_treasure_icon_title);
            viewHolder.mChecked = (ImageView)view.findViewById(R.id.iv_checked_current_treasure_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // 设置文字
        viewHolder.mTitle.setText(mMenu[position]);
        if (position == selectedPosition)
            viewHolder.mChecked.setVisibility(View.VISIBLE);
        else
            viewHolder.mChecked.setVisibility(View.INVISIBLE);
        return view;
    }

    public static class ViewHolder {
        TextView mTitle;
        ImageView mChecked;
    }

}
