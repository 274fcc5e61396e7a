/*
 * Trade password entry: a title with a cancel icon, six boxes that show a dot per digit typed,
 * and a number keyboard (1-9, 0, delete). The sixth digit hands the password to the listener.
 */
package com.cyroza.fund.android.view.NumKeyboardPop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The digits live only in the password buffer. The boxes just mirror how many digits it holds.
 */
public class PasswordView extends LinearLayout {
    /**
     * Sets the number of boxes, the cap on digits and the length that triggers the listener.
     */
    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private final ImageView imgCancel;
    /**
     * Not cleared after completion. While six digits are held, any digit key leaves the buffer
     * unchanged but calls the listener again with the same password.
     */
    private final StringBuilder password = new StringBuilder();
    private PasswordInputInterface onFinishInput;

    public PasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Screen density, used to turn every size below from dp into pixels.
        float dp = context.getResources().getDisplayMetrics().density;

        RelativeLayout title = new RelativeLayout(context);
        imgCancel = new ImageView(context);
        imgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        imgCancel.setContentDescription("取消");
        // No click handling is attached here. The owner reaches the icon through getImgCancel to
        // close the dialog.
        title.addView(imgCancel, new RelativeLayout.LayoutParams(Math.round(40 * dp), Math.round(40 * dp)));
        TextView tvTitle = new TextView(context);
        tvTitle.setText("请输入交易密码");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Math.round(40 * dp));
        // Centres the title over the full row while the cancel icon sits at the left.
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvTitle.setGravity(Gravity.CENTER);
        title.addView(tvTitle, tlp);
        addView(title);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(Math.round(16 * dp), Math.round(8 * dp), Math.round(16 * dp), Math.round(16 * dp));
        // One stroke template. Each box gets its own drawable made from the template's constant
        // state.
        GradientDrawable boxBg = new GradientDrawable();
        boxBg.setStroke(Math.round(dp), Color.GRAY);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setTextSize(20);
            boxes[i].setBackground(boxBg.getConstantState().newDrawable());
            // Width 0 with weight 1 gives the six boxes equal widths.
            row.addView(boxes[i], new LayoutParams(0, Math.round(44 * dp), 1));
        }
        addView(row);

        // Row-major 4×3 keypad. Index 9 is the blank key at bottom left, index 10 is "0" and index
        // 11 is delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int r = 0; r < 4; r++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                // For example, r = 3 and c = 1 gives index 10, the "0" key.
                final String key = keys[r * 3 + c];
                Button button = new Button(context);
                button.setText(key);
                // The blank key is disabled, so it never reaches onKey.
                button.setEnabled(key.length() > 0);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                keyRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow);
        }
    }

    /**
     * Delete on an empty buffer does nothing, and digits beyond six are dropped. The dots are then
     * redrawn from the buffer's length.
     */
    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        }
        for (int i = 0; i < LENGTH; i++) {
            // With three digits held, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish(password.toString());
        }
    }

    public void setOnFinishInput(PasswordInputInterface onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * The owner adds the cancel behaviour through this icon.
     */
    public ImageView getImgCancel() {
        return imgCancel;
    }
}
