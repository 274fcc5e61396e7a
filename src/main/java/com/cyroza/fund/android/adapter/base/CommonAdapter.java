/*
 * Base list adapter for any item type. Subclasses give one row layout id and fill each row in
 * convert. getView gets a reused or new ViewHolder for the row, passes it to convert with the item
 * and position, then returns the holder's root view. The data list can be appended to or swapped,
 * and both changes refresh the list view.
 */
package com.cyroza.fund.android.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> mDatas;
    private final int itemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDatas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // mDatas must not be null here, since it is read without a check.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end yields null instead of throwing, so convert may receive a null
        // item.
        if (position >= mDatas.size()){
            return null;
        }else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(mContext, convertView,
                parent, itemLayoutId, position);
        convert(viewHolder, getItem(position),position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item,int position);

    public List<T> getListData() {
        return mDatas;
    }

    public void addMoreData(List<T> moreData) {
        // Appends to the same list object the constructor or setNewData received, so the caller's
        // list grows as well.
        mDatas.addAll(moreData);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> currentData) {
        // Replaces the reference only. Later addMoreData calls change this new list.
        mDatas = currentData;
        notifyDataSetChanged();
    }

}
