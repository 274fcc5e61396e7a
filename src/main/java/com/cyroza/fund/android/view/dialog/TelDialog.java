/*
 * Offers to call a phone number; "呼叫" opens the dialer with it.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TelDialog extends TextDialog {
    private final String tel;

    public TelDialog(Context context, String tel) {
        super(context, null, tel, "取消", "呼叫");
        this.tel = tel;
    }

    @Override
    protected void onOk() {
        dismiss();
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
