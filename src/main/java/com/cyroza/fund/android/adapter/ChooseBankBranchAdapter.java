/*
 * Lists bank branch names in a ListView, one TextView per row filled from getBranchBankName. The
 * adapter keeps the caller's list reference. notifyData swaps in a new list and refreshes. Rows
 * reuse inflated views through a holder stored in the view tag.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.bean.BankBranchBean;

import java.util.ArrayList;

public class ChooseBankBranchAdapter extends BaseAdapter {

	private ArrayList<BankBranchBean.DataBean.ReturnListBean> branchList;
	private Activity mActivity;

	public ChooseBankBranchAdapter(Activity activity,ArrayList<BankBranchBean.DataBean.ReturnListBean> listBean) {
		this.branchList = listBean;
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		return (branchList.size() == 0) ? 0 : branchList.size();
	}

	@Override
	public BankBranchBean.DataBean.ReturnListBean getItem(int position) {

		return branchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		View view = null;
		// A recycled convertView already carries its ViewHold in the tag, so inflating and
		// findViewById run only for brand-new rows.
		if (convertView == null) {
			viewHold = new ViewHold();
			view = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_choose_bank_branch, null);
			viewHold.tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
			view.setTag(viewHold);
		} else {
			view = convertView;
			viewHold = (ViewHold) view.getTag();
		}
		viewHold.tv_bank_name.setText(branchList.get(position).getBranchBankName());
		return view;
	}

	static class ViewHold {
		TextView tv_bank_name;
	}

	/**
	 * Replaces the reference rather than copying it, so later changes the caller makes to this
	 * list appear on the next redraw.
	 */
	public void notifyData(ArrayList<BankBranchBean.DataBean.ReturnListBean> branchList) {
		this.branchList = branchList;
		notifyDataSetChanged();
	}
}
