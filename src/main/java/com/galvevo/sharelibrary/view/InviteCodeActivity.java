/*
 * Shows an invite screen with a QR code for a shared link. onCreate takes the binding built from
 * the layout named in createBindingConfig. initView then reads the title, content and URL extras,
 * shows and reformats the non-empty texts, encodes the URL into a QR bitmap and wires the close
 * button to finish.
 */
package com.galvevo.sharelibrary.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.sharelibrary.R;
import com.galvevo.sharelibrary.databinding.ActivityNewQrcodeInviteBinding;

public class InviteCodeActivity extends CoreActivity {
    private ActivityNewQrcodeInviteBinding mBinding;

    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast holds because createBindingConfig names the matching layout.
        mBinding = (ActivityNewQrcodeInviteBinding) getViewDataBinding();
        initView();
    }

    private void initView() {
        mShareTitle = getIntent().getStringExtra("shareTitle");
        mShareContent = getIntent().getStringExtra("shareContent");
        mShareUrl = getIntent().getStringExtra("shareUrl");
        //删除特殊的东西
        if (!TextUtils.isEmpty(mShareTitle)) {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            // For titles with the bracketed marker, spaces are dropped and each closing bracket
            // ends a line, so the marker followed by " a b" shows as the marker, then "ab" on the
            // next line.
            if (mShareTitle.contains("【示例公司】")) {
                mBinding.tvTitle.setText(mShareTitle.replaceAll(" ", "").replace("】", "】\n"));
            } else {
                mBinding.tvTitle.setText(mShareTitle);
            }
        }

        if (!TextUtils.isEmpty(mShareContent)) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            // Content with the marker phrase loses its spaces and breaks at semicolons, so the
            // phrase followed by " 5%; term 3" shows as the phrase with "5%", then "term3" on a
            // second line.
            if (mShareContent.contains("预期年化")) {
                mBinding.tvContent.setText(mShareContent.replaceAll(" ", "").replace(";", "\n"));
            } else {
                mBinding.tvContent.setText(mShareContent);
            }
        }


        setZing();

        mBinding.ivInviteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setZing() {
        //二维码默认大小
        final int QR_CODE_DEFAULT_SIZE = BGAQRCodeUtil.dp2px(this, 180.0F);

        // The bitmap is square, 180 dp on a side converted to pixels for this screen's density.
        Bitmap qRCodeBitmap = QRCodeEncoder.syncEncodeQRCode(mShareUrl, QR_CODE_DEFAULT_SIZE);
        mBinding.ivShareQrcode.setImageBitmap(qRCodeBitmap);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_new_qrcode_invite)
                .createBindingConfig();
    }

    @Override
    public Navigator createNavigator() {
        return null;
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }
}
