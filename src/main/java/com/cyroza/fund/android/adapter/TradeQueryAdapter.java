/*
 * Fills each row of a trade query list from a list of ReturnlistBean records, showing fund name
 * and code, a business type label, the apply date, a colored confirm status and the sum of applied
 * amount and share. Rows are reused: the first inflation stores a ViewHolder as the row's tag, and
 * later calls read it back instead of looking up views again. The ViewHolder's fields are filled
 * by ButterKnife.bind when the holder is built.
 */
package com.cyroza.fund.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.TradeBean.ResultsBean.ReturnlistBean;
import com.cyroza.fund.android.utils.DecimalFormatUtils;

import java.util.List;

public class TradeQueryAdapter  extends BaseAdapter{
	private List<ReturnlistBean> mData;
	private Activity mActivity;

	public TradeQueryAdapter(List<ReturnlistBean> data, Activity activity) {
		mData = data;
		mActivity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, but getItem does not check for null, so it relies on
		// getCount never reporting rows that are not there.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public ReturnlistBean getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_listview_item_trade_query, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ReturnlistBean data = getItem(i);     //依据postion获取数据
		holder.tv_jjmc.setText(data.getFundname());     //基金名称
		holder.tv_jjdm.setText(data.getFundcode());     //基金代码

		// Server text is compared with localized string resources, so a match depends on the
		// resource text being exactly equal to what the server sends.
		if(mActivity.getString(R.string.xianjinbao_deposit).equals(data.getBusinflagStr())){
			holder.tv_ywmc.setText(R.string.meitianying_recharge);
		}else if(mActivity.getString(R.string.fast_transfer).equals(data.getBusinflagStr())){
			holder.tv_ywmc.setText(R.string.fast_crash);
		} else if (data.getBusinflagStr().indexOf(mActivity.getString(R.string.periodic_quota_purchase)) != -1) {
			holder.tv_ywmc.setText(data.getBusinflagStr().replace(mActivity.getString(R.string.periodic_quota_purchase), mActivity.getString(R.string.fixed_investment)));
		} else {
			holder.tv_ywmc.setText(data.getBusinflagStr());
		}
		// 申请日期 yyyyMMdd 显示为 yy-MM-dd
		if(!TextUtils.isEmpty(data.getApplydate()) && data.getApplydate().length() >= 6 ){
			// For example "20170315" gives "17" + "-" + "03" + "-" + "15", which is "17-03-15".
			// The last part runs from index 6 to the end of the string.
			holder.tv_jyrq.setText(data.getApplydate().substring(2, 4) + "-" + data.getApplydate().substring(4, 6) + "-" + data.getApplydate().substring(6, data.getApplydate().length()));
		} else {
			holder.tv_jyrq.setText("");
		}

		// Each known status gets its own color. Any other status text is shown as sent, in orange.
		if (mActivity.getString(R.string.confirm_success).equals(data.getConfirmstat())) {
			holder.tv_operation.setText(R.string.confirm_success);
			holder.tv_operation.setTextColor(mActivity.getResources().getColor(R.color.blue_1));
		} else if (mActivity.getString(R.string.cancel_transacation).equals(data.getConfirmstat())) {
			holder.tv_operation.setText(R.string.cancel_transacation);
			holder.tv_operation.setTextColor(mActivity.getResources().getColor(R.color.gray_7));
		} else if (mActivity.getString(R.string.confirm_fail).equals(data.getConfirmstat())) {
			holder.tv_operation.setText(R.string.confirm_fail);
			holder.tv_operation.setTextColor(mActivity.getResources().getColor(R.color.red_2));
		} else {
			holder.tv_operation.setText(data.getConfirmstat());
			holder.tv_operation.setTextColor(mActivity.getResources().getColor(R.color.orange_1));
		}

		// Both fields must parse as numbers. A null or non-numeric value throws from parseDouble.
		// For example "1000" and "0" give 1000.0, and keep2 receives the text "1000.0".
		Double fe = Double.parseDouble(data.getApplysum()) + Double.parseDouble(data.getApplyshare());
		holder.tv_fe.setText(DecimalFormatUtils.keep2(String.valueOf(fe)));
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.tv_jjmc)  TextView tv_jjmc;
		@BindView(R.id.tv_jjdm) TextView tv_jjdm;
		@BindView(R.id.tv_ywmc) TextView tv_ywmc;
		@BindView(R.id.tv_jyrq) TextView tv_jyrq;
		@BindView(R.id.tv_fe) TextView tv_fe;
		@BindView(R.id.tv_operation) TextView tv_operation;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
