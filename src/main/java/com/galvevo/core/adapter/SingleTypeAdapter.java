/*
 * A BaseAdapter over one list with one row type: view type 1 of the binding config map.
 */
package com.galvevo.core.adapter;

import android.content.Context;

import java.util.List;

public abstract class SingleTypeAdapter<T> extends BaseAdapter {
    public static final int VIEW_TYPE = 1;
    private final List<T> mList;

    public SingleTypeAdapter(Context context, List<T> list) {
        super(context);
        mList = list;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }
}
