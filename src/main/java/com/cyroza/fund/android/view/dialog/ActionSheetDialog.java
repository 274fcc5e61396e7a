/*
 * Bottom picker of a province and one of its cities; "确定" hands both names to the listener.
 * builder() makes the dialog; the setters chain.
 */
package com.cyroza.fund.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * The dialog exists only after builder() or show(). setCancelable and setCanceledOnTouchOutside
 * use it directly, so builder() must run before them.
 */
public class ActionSheetDialog {
    /**
     * Each row holds a province followed by its cities, and needs at least one city for the city
     * picker's range. Municipalities list themselves as their only city.
     */
    private static final String[][] AREAS = {
            {"北京", "北京"},
            {"上海", "上海"},
            {"天津", "天津"},
            {"重庆", "重庆"},
            {"广东", "广州", "深圳", "珠海", "佛山", "东莞"},
            {"江苏", "南京", "苏州", "无锡", "常州"},
            {"浙江", "杭州", "宁波", "温州"},
            {"山东", "济南", "青岛", "烟台"},
            {"四川", "成都", "绵阳"},
            {"湖北", "武汉", "宜昌"},
    };
    private final Context context;
    private final DialogListener listener;
    /**
     * Null until builder() runs.
     */
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;

    public ActionSheetDialog(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call builds a new dialog and new pickers, replacing the previous ones.
     */
    public ActionSheetDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button confirm = new Button(context);
        confirm.setText("确定");
        // The confirm button sits above the two pickers.
        layout.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        // Province names come from the first entry of each row.
        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0];
        }
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setDisplayedValues(provinces);
        // Changing the province refills the city picker.
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(newVal);
            }
        });
        // Starts the city picker on the first province's cities.
        fillCities(0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provincePicker, lp);
        // A copy of the params, so each picker owns its own layout params.
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(lp));
        layout.addView(wheels);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the choice.
                dialog.dismiss();
                // For example, province 4 with city 1 gives area[2], which is 深圳 under 广东.
                String[] area = AREAS[provincePicker.getValue()];
                if (listener != null) {
                    listener.refreshActivity(area[0], area[1 + cityPicker.getValue()]);
                }
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private void fillCities(int province) {
        String[] area = AREAS[province];
        String[] cities = new String[area.length - 1];
        System.arraycopy(area, 1, cities, 0, cities.length);
        // Clears the old names before the range changes, so the old array never has to match the
        // new range. This matters when moving from 北京's one city to 广东's five.
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cities.length - 1);
        cityPicker.setDisplayedValues(cities);
        // Each province change starts at its first city.
        cityPicker.setValue(0);
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Builds on first use, so show() works without builder().
     */
    public void show() {
        if (dialog == null) {
            builder();
        }
        dialog.show();
    }

    public interface DialogListener {
        /**
         * Receives the chosen province name and city name.
         */
        void refreshActivity(String province, String city);
    }
}
