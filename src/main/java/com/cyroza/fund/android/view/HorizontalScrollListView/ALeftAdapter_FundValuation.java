/*
 * Supplies the fixed left-hand column rows of a horizontally scrolling fund valuation list. Each
 * row shows a 1-based rank, the fund's short name and code, and a star icon that toggles on tap.
 * Rows are inflated once and reused through a ViewHold tag. The star's on/off state is kept as a
 * drawable id in the icon's own tag and, per fund code, in the adapter, not in the list data.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.FundValuation;
import com.cyroza.fund.android.utils.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ALeftAdapter_FundValuation extends BaseAdapter {
    /**
     * Held as an Activity so the inflater and ToastUtils can use it. The list may be null, in
     * which case getCount reports no rows and getView is never asked for one.
     */
    private Activity context;
    private List<FundValuation.DatasBean> list;
    private Set<String> starredCodes = new HashSet<String>();

    public ALeftAdapter_FundValuation(Activity context, List<FundValuation.DatasBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_layout_left_item, null);
            holder.left_container_number = (TextView) convertView.findViewById(R.id.left_container_number);
            holder.left_container_fund_name = (TextView) convertView.findViewById(R.id.left_container_fund_name);
            holder.left_container_fund_code = (TextView) convertView.findViewById(R.id.left_container_fund_code);
            holder.iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // Rank is position plus one, so the item at position 0 shows "1".
        holder.left_container_number.setText("" + (position + 1));
        holder.left_container_fund_name.setText(list.get(position).getSHORTNAME());
        holder.left_container_fund_code.setText(list.get(position).getFCODE());
        final String code = list.get(position).getFCODE();
        if (starredCodes.contains(code)) {
            holder.iv_star.setImageResource(R.drawable.star);
            holder.iv_star.setTag(R.drawable.star);
        } else {
            holder.iv_star.setImageResource(R.drawable.gray_star);
            holder.iv_star.setTag(null);
        }

        final ViewHold holderRef = holder;
        // A new listener is attached on every bind; holderRef is the final copy the anonymous
        // class needs to reach the holder.
        holder.iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No tag means the star has never been tapped here and counts as off, so the first
                // tap turns it on. A tag holding any id other than gray_star counts as on, so the
                // tap switches the icon to gray_star and records that id.
                if (holderRef.iv_star.getTag() != null) {
                    if (Integer.parseInt(holderRef.iv_star.getTag().toString()) != R.drawable.gray_star) {
                        holderRef.iv_star.setImageResource(R.drawable.gray_star);
                        holderRef.iv_star.setTag(new Integer(R.drawable.gray_star));
                        starredCodes.remove(code);
                        ToastUtils.show("删除自选成功", context);
                    } else {
                        holderRef.iv_star.setImageResource(R.drawable.star);
                        holderRef.iv_star.setTag(R.drawable.star);
                        starredCodes.add(code);
                        ToastUtils.show("添加自选成功", context);
                    }
                } else {
                    holderRef.iv_star.setImageResource(R.drawable.star);
                    holderRef.iv_star.setTag(R.drawable.star);
                    starredCodes.add(code);
                    ToastUtils.show("添加自选成功", context);
                }
            }
        });
        return convertView;
    }

    static class ViewHold {
        TextView left_container_number;
        TextView left_container_fund_name;
        TextView left_container_fund_code;
        ImageView iv_star;
    }

}
