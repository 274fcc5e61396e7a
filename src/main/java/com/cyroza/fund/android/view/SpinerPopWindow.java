/*
 * A drop-down list of choices under a button. The list has a header row, so item positions given
 * to the OnItemClickListener start at 1; the chosen item (setSelectItemData) is highlighted.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Selection is compared with equals, so T needs a meaningful equals.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    private final ArrayAdapter<T> adapter;
    /**
     * Null until setSelectItemData is called, so at first no row is highlighted.
     */
    private T selectItem;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        // 12dp in pixels, used for row padding and, halved, for the header's height.
        final int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                T item = getItem(position);
                // Only the row equal to the chosen item gets the highlight colour. Null items are
                // never highlighted.
                tv.setTextColor(item != null && item.equals(selectItem) ? Color.rgb(0xf5, 0x5a, 0x4e) : Color.DKGRAY);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(padding, padding, padding, padding);
                return tv;
            }
        };
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        View header = new View(context);
        // A blank 6dp spacer above the first choice.
        header.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding / 2));
        // Not selectable, so taps on it never reach the listener. It still takes position 0, so
        // list item k arrives as position k + 1.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, so the popup closes on an outside tap or on back.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setSelectItemData(T item) {
        selectItem = item;
        // Redraws the rows so the highlight moves to the new item.
        adapter.notifyDataSetChanged();
    }
}
