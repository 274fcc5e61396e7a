/*
 * Share panel: a choice between the system share sheet (title, text and link sent as plain text)
 * and the invite QR code page (InviteCodeActivity). Closing the panel finishes the activity that
 * shows it.
 */
package com.galvevo.sharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.galvevo.sharelibrary.view.InviteCodeActivity;

/**
 * Setters fill the fields and show() builds the menu from them; the menu actions read the fields
 * at click time, so a setter called after show() but before a choice still changes what is sent.
 */
public class ShareHelper {

    /**
     * Used for strings, the dialog and starting activities, and finished when the dialog closes.
     */
    private final Activity mActivity;
    private String mTitle;
    private String mText;
    private String mImageUrl;
    private String mImagePath;
    private String mTitleUrl;
    private String mUrl;
    private String mSiteUrl;
    private int mType;

    public ShareHelper(Activity activity) {
        mActivity = activity;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public void setType(int type) {
        mType = type;
    }

    public void show() {
        // A null or empty mUrl leaves only the system item, so index 1 (the QR page) is offered
        // only when a URL was set at show() time.
        String[] items = TextUtils.isEmpty(mUrl)
                ? new String[]{mActivity.getString(R.string.share_system)}
                : new String[]{mActivity.getString(R.string.share_system), mActivity.getString(R.string.share_qrcode)};
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.share_to)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        shareBySystem();
                    } else {
                        showQrCode();
                    }
                })
                .setOnDismissListener(dialog -> mActivity.finish())
                .show();
    }

    private void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mText)) text.append(mText);
        // mTitleUrl wins over mUrl; for text Hi and url u with no title URL, the text becomes Hi,
        // a newline, then u.
        String link = TextUtils.isEmpty(mTitleUrl) ? mUrl : mTitleUrl;
        if (!TextUtils.isEmpty(link)) text.append(text.length() > 0 ? "\n" : "").append(link);
        // An image is sent only when there is no text or link at all; otherwise plain text goes
        // out, even if it is empty.
        if (!TextUtils.isEmpty(mImagePath) && TextUtils.isEmpty(text)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("file://" + mImagePath));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        // The subject is set even when mTitle is null.
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share_to)));
    }

    private void showQrCode() {
        Intent intent = new Intent(mActivity, InviteCodeActivity.class);
        intent.putExtra("shareTitle", mTitle);
        intent.putExtra("shareContent", mText);
        intent.putExtra("shareUrl", mUrl);
        mActivity.startActivity(intent);
    }
}
