/*
 * Shows a two-level asset-allocation list. Each group is a ReturnList2Bean whose name heads the
 * group, and each child is an entry of its result list showing an asset name and a percent. The
 * adapter keeps its own returnList and copies incoming data into it. setData fills that list
 * without a redraw, while updateAdapter also triggers one. Group and child views reuse inflated
 * rows through holders stored in the view tag.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.CombineAssetDeployBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CombineAssetDeployExpandableListViewAdapter extends BaseExpandableListAdapter {

	/**
	 * The two-argument constructor stores the caller's list by reference, while setColors refills
	 * whichever list is held in place.
	 */
	private ArrayList<Integer>  colorList = new ArrayList<>();//颜色集合
	private Context mContext;
	/**
	 * Starts empty rather than null, so the group count is 0 before any data arrives.
	 */
	private List<CombineAssetDeployBean.ReturnList2Bean> returnList =new ArrayList<>();

	public  CombineAssetDeployExpandableListViewAdapter(Context context){
		this.mContext = context;
	}

	public  CombineAssetDeployExpandableListViewAdapter(Context context,ArrayList<Integer> colors){

		this.mContext = context;
		this.colorList=colors;

	}

	/**
	 * Copies the entries without notifying, so it fits a call made before the adapter is attached
	 * or one followed by notifyDataSetChanged.
	 */
	public void setData(List<CombineAssetDeployBean.ReturnList2Bean> returnList) {
		this.returnList.clear();
		this.returnList.addAll(returnList);
	}

	/**
	 * Does the same copy as setData, then redraws so an attached list picks up the new groups.
	 */
	public void updateAdapter(List<CombineAssetDeployBean.ReturnList2Bean> returnList) {
		this.returnList.clear();
		this.returnList.addAll(returnList);
		notifyDataSetChanged();
	}

	/**
	 * Clears and refills the held list instead of replacing it, so a list passed to the
	 * two-argument constructor is changed in place.
	 */
	public void setColors(ArrayList<Integer> colors) {
		colorList.clear();
		this.colorList.addAll(colors);
	}


	@Override
	public int getGroupCount() {
		return returnList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's result list must be non-null; its size is the number of child rows under
		// that group.
		return returnList.get(groupPosition).result.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return returnList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return returnList.get(groupPosition).result.get(childPosition);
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

		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = View.inflate(mContext, R.layout.fund_item_expandable_listview_assetdeploy_group, null);
			groupViewHolder.view_group_divider = convertView.findViewById(R.id.view_group_divider);
			groupViewHolder.view_group_color = convertView.findViewById(R.id.view_group_color);
			groupViewHolder.tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
			groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}


		// Only the first group hides its divider, so no divider appears above the top group. Both
		// states are set because a recycled view keeps whatever visibility it had last.
		if(groupPosition==0){
			groupViewHolder.view_group_divider.setVisibility(View.GONE);
		}else{
			groupViewHolder.view_group_divider.setVisibility(View.VISIBLE);
		}

		// Each group's colour mark takes the chart colour at the same index, as the pie chart does.
		if (!colorList.isEmpty()) {
			groupViewHolder.view_group_color.setBackgroundColor(colorList.get(groupPosition % colorList.size()));
		}
		groupViewHolder.tv_group_title.setText(returnList.get(groupPosition).name);
		groupViewHolder.tv_name.setText(returnList.get(groupPosition).name);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder childViewHolder;

		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = View.inflate(mContext, R.layout.fund_item_expandable_listview_assetdeploy_child, null);
			childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			childViewHolder.tv_proportion = (TextView) convertView.findViewById(R.id.tv_proportion);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		childViewHolder.tv_name.setText(returnList.get(groupPosition).result.get(childPosition).asset);
		// The numeric percent is concatenated into a string and passed to DecimalFormatUtils,
		// which produces the text shown.
		childViewHolder.tv_proportion.setText(DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(returnList.get(groupPosition).result.get(childPosition).percent+""));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class ChildViewHolder {
		private TextView tv_name;
		private TextView tv_proportion;
	}

	static class GroupViewHolder {
		private View view_group_divider;
		private View view_group_color;
		private TextView tv_group_title;
		private TextView tv_name;
	}
}
