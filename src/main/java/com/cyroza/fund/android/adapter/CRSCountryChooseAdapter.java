/*
 * Shows a RecyclerView list of countries by Chinese name, with a check mark on the selected one.
 * The selection lives in each CountryInfo's isSelect flag. notifySelect rewrites those flags so at
 * most one is set and then redraws, and onBindViewHolder turns the flag into the mark's
 * visibility. Item clicks go to an optional listener that receives only the clicked view.
 */
package com.cyroza.fund.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.CRSSelectCountryBean;

import java.util.List;

public class CRSCountryChooseAdapter extends RecyclerView.Adapter<CRSCountryChooseAdapter.CRSCountryChooseHolder> {

    private Context mContext;

    private List<CRSSelectCountryBean.CountryInfo> mDatas;

    /**
     * This may stay null, in which case clicks are ignored.
     */
    private OnItemClickListener crsCountryChooseListener;

    public CRSCountryChooseAdapter(Context context, List<CRSSelectCountryBean.CountryInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public CRSCountryChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CRSCountryChooseHolder holder = new CRSCountryChooseHolder(LayoutInflater.from(mContext).inflate(R.layout.fund_taspayer_province_country_choose, parent, false));
        // The listener is attached once per holder, not on every bind, and it reads the field at
        // click time. setItemClickListener therefore still works after holders exist.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(crsCountryChooseListener != null) {
                    // Only the view is passed, so a caller that needs the position must derive it
                    // from the view.
                    crsCountryChooseListener.onItemClick(v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CRSCountryChooseHolder holder, int position) {
        holder.tv_taxpayer_province_country.setText(mDatas.get(position).countryNameZh);
        if(mDatas.get(position).isSelect) {
            holder.iv_taxpayer_province_country_selected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so names stay aligned whether or not a row is
            // selected.
            holder.iv_taxpayer_province_country_selected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike notifySelect, this has no null check, so a null list throws here.
        return mDatas.size();
    }

    class CRSCountryChooseHolder extends RecyclerView.ViewHolder {

        TextView tv_taxpayer_province_country;
        ImageView iv_taxpayer_province_country_selected;

        public CRSCountryChooseHolder(View itemView) {
            super(itemView);
            tv_taxpayer_province_country = (TextView) itemView.findViewById(R.id.tv_taxpayer_province_country);
            iv_taxpayer_province_country_selected = (ImageView) itemView.findViewById(R.id.iv_taxpayer_province_country_selected);
        }
    }

    /**
     * Keeps a single selection. With four countries and position 2, only index 2 ends up selected;
     * a position outside 0..size-1 clears every flag.
     */
    public void notifySelect(int position) {
        if(mDatas == null) return;
        for(int i = 0; i < mDatas.size(); i++) {
            if(position == i) {
                mDatas.get(i).isSelect = true;
            } else {
                mDatas.get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.crsCountryChooseListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
