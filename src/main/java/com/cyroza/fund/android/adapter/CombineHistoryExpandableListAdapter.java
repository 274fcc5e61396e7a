/*
 * Backs an expandable list of portfolio update history. Each group is an update heading and its
 * children are fund names, all taken from the groupTypes and childTypes arrays. Child counts
 * follow the row lengths of childTypes, so groups can differ in size; the third group has two
 * funds. ButterKnife fills both view holders from their annotated fields, and child rows are not
 * selectable.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;

public class CombineHistoryExpandableListAdapter extends BaseExpandableListAdapter {

    private String[] groupTypes = {"更新时间2016年8月1日", "更新时间2016年8月2日", "更新时间2016年8月3日"};
    /**
     * Row i holds the children of group i, so the number of rows must match the length of
     * groupTypes.
     */
    private String[][] childTypes = {
            {"博时价值成长基金", "中加货币A", "易方达稳健收益债券A"},
            {"博时价值成长基金", "中加货币A", "易方达稳健收益债券A"},
            {"博时价值成长基金", "中加货币A"}
    };
    private Context mContext;

    public CombineHistoryExpandableListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return groupTypes.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes childTypes by group, so a group index without a matching row would throw
        // ArrayIndexOutOfBoundsException.
        return childTypes[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTypes[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childTypes[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and bound once; a recycled row brings its holder back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fund_item_expandablelistview_history_group, null);
            holder = new CombineHistoryExpandableListAdapter.GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (groupPosition == 0) {
            holder.mLineTop.setVisibility(View.GONE);
        } else {
            holder.mLineTop.setVisibility(View.VISIBLE);
        }
        holder.mTvElvGroup.setText(groupTypes[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fund_item_expandablelistview_history_child, null);
            childViewHolder = new CombineHistoryExpandableListAdapter.ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (CombineHistoryExpandableListAdapter.ChildViewHolder) convertView.getTag();
        }
        // The child text comes through getChild, so it always matches the array that the child
        // counts are taken from.
        childViewHolder.mTvElvChildName.setText(getChild(groupPosition, childPosition).toString());
        childViewHolder.mTvElvChildPercent.setText("2.7"+childPosition/10+"%");
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class GroupViewHolder {
        @BindView(R.id.tv_elv_group)
        TextView mTvElvGroup;
        @BindView(R.id.line_top)
        View mLineTop;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.tv_elv_child_name)
        TextView mTvElvChildName;
        @BindView(R.id.tv_elv_child_percent)
        TextView mTvElvChildPercent;

        /**
         * Does the same binding for the child row's name and percent views.
         */
        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
