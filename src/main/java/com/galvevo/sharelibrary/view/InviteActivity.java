/*
 * Opens the share panel for a ShareBean passed in the intent extras under "shareBean", configuring
 * a ShareHelper and showing it during onCreate.
 */
package com.galvevo.sharelibrary.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galvevo.core.bean.ShareBean;
import com.galvevo.sharelibrary.ShareHelper;

public class InviteActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareHelper helper = new ShareHelper(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ShareBean shareBean = (ShareBean) bundle.getSerializable("shareBean");

        //显示图片时，先判断是否显示图片，如果要显示图片，只能显示本地图片
        if (TextUtils.isEmpty(shareBean.getIconPath())) {
            // With no local icon path, every text, link and type field is copied; the image path
            // set below is then empty.
            helper.setTitle(shareBean.getTitle());
            helper.setText(shareBean.getContent());
            helper.setImageUrl(shareBean.getIcon());
            helper.setImagePath(shareBean.getIconPath());
            helper.setTitleUrl(shareBean.getUrl());
            helper.setUrl(shareBean.getUrl());
            helper.setSiteUrl(shareBean.getUrl());
            helper.setType(shareBean.getType());
        } else {
            // A local icon path skips all other fields, so only that image is shared.
            helper.setImagePath(shareBean.getIconPath());
        }
        helper.show();
    }


}
