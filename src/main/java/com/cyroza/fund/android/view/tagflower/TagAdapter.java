/*
 * The data of a TagFlowLayout: one tag view per item, made by getView.
 */
package com.cyroza.fund.android.view.tagflower;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {

    /**
     * The given list is stored, not copied, so later changes to it show up in getCount and
     * getItem. A null list becomes an empty one.
     */
    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // An array is copied into a new ArrayList, so later changes to the array are not seen.
        this(datas == null ? null : new ArrayList<>(Arrays.asList(datas)));
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
