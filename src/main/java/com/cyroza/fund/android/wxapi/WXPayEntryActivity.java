/*
 * The WeChat SDK's pay callback: WeChat opens it with the answer to the PayReq that the web bridge's
 * "gome_insured_wxpay" sent. The response's errCode goes to the page through
 * DefaultInitRegisterHandler.sPayResult; then it closes.
 */
package com.cyroza.fund.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvevo.weblibrary.common.DefaultInitRegisterHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, null);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        DefaultInitRegisterHandler.sPayResult.onNext(resp.errCode);
        finish();
    }
}
