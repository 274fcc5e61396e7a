/*
 * Sizes a ListView so every row is shown at once, by measuring each adapter row and setting the
 * view's height to their sum plus the dividers between them.
 */
package com.cyroza.fund.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 功能描述: ListView的util类
 */
public class ListViewUtils {
    /***
     * <p>功能描述: 重新计算listView的高度, 此方法是重新计算ListView的Adapter中各项的高度</p>
     * <p>
     * <p>注意: 必须在ListView设置完Adapter之后调用</p>
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;
        
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;
        int totalHeight = 0;
        // A new row view is built for every position because null is passed as convertView, so the
        // cost grows with the item count.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            // listAdapter.getView(i, null, listView)
            // 用来计算子项Item View的宽和高
            View listItem = listAdapter.getView(i, null, listView);
            // Measure specs of 0 mean UNSPECIFIED, so each row reports its natural height with no
            // width limit.
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        
        
        // Height is total row height plus count − 1 dividers: three rows of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304 px. getLayoutParams must return non-null, so the list
        // must already be in a layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取单个分隔线的高度;
        // listAdapter.getCount() - 1获取的是Adapter中所有项之间的间隔数
        int height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        
        // 设置总高度
        params.height = height;
        
        // 设置生效后的布局参数
        listView.setLayoutParams(params);
    }
}
