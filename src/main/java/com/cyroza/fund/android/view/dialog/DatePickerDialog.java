/*
 * Bottom picker over a list of texts (plan cycles, deduction days): a wheel and a "确定" button
 * that hands the chosen text to the listener. builder() makes the dialog; the setters chain.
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

import java.util.List;

/**
 * builder() has to run before setCancelable or setCanceledOnTouchOutside, since both use the
 * dialog it creates; show() calls builder() itself only when no dialog exists yet.
 */
public class DatePickerDialog {
    private final Context context;
    private final List<String> data;
    /**
     * May be null; the confirm button then only closes the dialog.
     */
    private final DialogListener listener;
    private Dialog dialog;
    private NumberPicker picker;

    public DatePickerDialog(Context context, List<String> data, DialogListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public DatePickerDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button confirm = new Button(context);
        confirm.setText("确定");
        layout.addView(confirm);
        picker = new NumberPicker(context);
        // Blocking focus on the wheel's inner field keeps the keyboard away, so only the listed
        // texts can be picked.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With an empty list the wheel keeps its default range and shows no texts, and confirm
        // passes nothing to the listener.
        if (!data.isEmpty()) {
            picker.setDisplayedValues(null);
            // The range is the list's indexes, so the wheel value is the index of the chosen text:
            // three texts give 0 to 2.
            picker.setMinValue(0);
            picker.setMaxValue(data.size() - 1);
            picker.setDisplayedValues(data.toArray(new String[0]));
        }
        // The wheel stops at the first and last text instead of wrapping round.
        picker.setWrapSelectorWheel(false);
        layout.addView(picker);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the text at the wheel's current index goes to the
                // listener.
                dialog.dismiss();
                if (listener != null && !data.isEmpty()) {
                    listener.confirm(data.get(picker.getValue()));
                }
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // Pinned to the bottom edge at full screen width, its height following the button and
        // wheel.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public DatePickerDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DatePickerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        if (dialog == null) {
            builder();
        }
        dialog.show();
    }

    public interface DialogListener {
        void confirm(String date);
    }
}
