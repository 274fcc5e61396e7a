/*
 * Shows a centred dialog that holds one string resource, with a transparent frame and a close
 * button. The constructor only stores the context and the string id. onCreate styles the window,
 * inflates the layout, sizes it to nine tenths of the screen width and fills in the text. A tap on
 * the close view or outside the dialog dismisses it.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyroza.fund.android.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Resource id of the message; it is resolved with context.getString only in onCreate.
     */
    private int stringId;
    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context context;

    public CustomDialog(Context context, int stringId) {
        super(context);
        this.context = context;
        this.stringId = stringId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // Looks up the platform title divider by name at run time; if no such view is found,
            // the null check skips it.
            View titleDivider = this.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
            if (titleDivider != null) {
                titleDivider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.fund_dialog_everyday_profit_home);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a display 1080 pixels wide gives 1080 * 9 / 10 = 972; integer division drops
        // any fraction.
        lp.width = display.getWidth() * 9 / 10;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_custom_dialog_finish).setOnClickListener(this);

        TextView tv = (TextView) findViewById(R.id.tv_custom_dialog_text);
        tv.setText(context.getString(stringId));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_custom_dialog_finish) {
            dismiss();
        }
    }
}
