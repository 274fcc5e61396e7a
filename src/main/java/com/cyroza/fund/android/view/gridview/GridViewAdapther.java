/*
 * Cells of the home page's shortcut grid: an icon and a title per entry, each icon an image
 * address (a grey disc until it loads), with an optional small badge image at the top right.
 */
package com.cyroza.fund.android.view.gridview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Builds each cell from scratch on every getView call and never uses convertView. icons, titles
 * and subIcons are read at the same position. The cell count comes from icons alone.
 */
public class GridViewAdapther extends BaseAdapter {

    private final Context context;
    private final String[] icons;
    private final String[] titles;
    private final List<String> subIcons;

    public GridViewAdapther(Context context, String[] icons, String[] titles, List<String> subIcons) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
        this.subIcons = subIcons;
    }

    @Override
    public int getCount() {
        // A null icons array gives an empty grid. titles must hold at least as many entries as
        // icons, or getItem and getView throw for the extra positions.
        return icons == null ? 0 : icons.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every size below is in dp and is turned into pixels by this factor. At density 2.0 the
        // icon is 80 by 80 px and the top and bottom padding is 20 px each.
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
        SimpleDraweeView icon = new SimpleDraweeView(context);
        icon.getHierarchy().setPlaceholderImage(R.drawable.gray_circle_bg_46);
        icon.setImageURI(Uri.parse(icons[position]));
        column.addView(icon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView title = new TextView(context);
        title.setText(titles[position]);
        title.setTextColor(Color.DKGRAY);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        // The column fills the cell's width, so its centre gravity puts the icon and the title in
        // the middle of the cell.
        cell.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // subIcons may be null or shorter than icons. A position past its end gets no badge, just
        // like a null or empty entry.
        String sub = subIcons != null && position < subIcons.size() ? subIcons.get(position) : null;
        if (!TextUtils.isEmpty(sub)) {
            SimpleDraweeView badge = new SimpleDraweeView(context);
            badge.setImageURI(Uri.parse(sub));
            // The badge is 24 by 14 dp and pinned to the top-end corner of the FrameLayout.
            // Because it is added after the column, it is drawn over the column and takes no space
            // of its own.
            cell.addView(badge, new FrameLayout.LayoutParams((int) (24 * density), (int) (14 * density), Gravity.TOP | Gravity.END));
        }
        return cell;
    }
}
