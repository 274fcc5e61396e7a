/*
 * Fetches the current pop-up notice for one channel and shows it as a non-cancellable dialog whose
 * buttons can open web pages. getCurrentNotice sends the channel and the last notice id through
 * CommonModel. When the reply has a success code and a non-empty id, channels "4" and "5" get
 * showNoticeDialog and other channels get nothing. Both buttons store mLastNoticeId in SPUtils
 * under a per-channel key, then act on their link type and set a static return flag in Constants.
 * mLastNoticeId is shared state: each reply overwrites it, and a button with an empty URL fetches
 * again using the new value.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.CurrentNoticeBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;

public class PopupNotice {

    private Context mContext;
    private CommonModel commonModel;
    /**
     * mOwnedChannel selects both the storage key and the return flag. mLastNoticeId is replaced by
     * each reply's noticeId.
     */
    private String mOwnedChannel, mLastNoticeId;


    public PopupNotice(Context context, String mOwnedChannel, String mLastNoticeId) {
        mContext = context;
        commonModel = new CommonModelImpl();
        this.mOwnedChannel = mOwnedChannel;
        this.mLastNoticeId = mLastNoticeId;
    }


    public void getCurrentNotice() {
        commonModel.getCurrentNotice(mOwnedChannel, mLastNoticeId, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The whole handler is wrapped so that a malformed body or a reply without a data
                // object is only printed instead of being thrown out of the callback.
                try {
                    final CurrentNoticeBean currentNoticeBean = new Gson().fromJson(result, CurrentNoticeBean.class);
                    // Assigned before the code check, so an error reply that still carries data
                    // also updates the id sent by later requests.
                    mLastNoticeId = currentNoticeBean.data.noticeId;
                    if (!currentNoticeBean.code.equals(Constants.SUCCESS_CODE)) {
                        return;
                    } else {
                        // An empty noticeId means there is no notice to show.
                        if (TextUtils.isEmpty(mLastNoticeId)) {
                            return;
                        } else {
                            // Both channels call the same method. The channel matters again only
                            // inside the dialog's button handlers.
                            if ("4".equals(mOwnedChannel)) {
                                showNoticeDialog(currentNoticeBean, mLastNoticeId);

                            } else if ("5".equals(mOwnedChannel)) {
                                showNoticeDialog(currentNoticeBean, mLastNoticeId);
                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    //显示公告弹窗
    private void showNoticeDialog(final CurrentNoticeBean currentNoticeBean, final String noticeId) {
        final CommonDialog noticeDialog = new CommonDialog(mContext, currentNoticeBean.data.popupTitle, currentNoticeBean.data.popupContent);
        // Not cancelable, so the dialog only closes through a button, and both buttons store the
        // notice id first.
        noticeDialog.setCancelable(false);
        // With buttonCount "1" the OK button is hidden. That leaves only doCancel, so
        // single-button notices are driven by the buttonLeft* fields.
        if (currentNoticeBean.data.buttonCount.equals("1")) {
            noticeDialog.setButtonText(currentNoticeBean.data.buttonLeftName, null);
            noticeDialog.setOKBtnVisibility(View.GONE);
        } else {
            noticeDialog.setButtonText(currentNoticeBean.data.buttonLeftName, currentNoticeBean.data.buttonRightName);

        }
        noticeDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                // doConfirm handles the right button and reads buttonRight* fields, while doCancel
                // reads buttonLeft* fields.
                if ("4".equals(mOwnedChannel)) {
                    SPUtils.putNotCLeanString(mContext, "homepage_lastnoticed", mLastNoticeId);
                } else if ("5".equals(mOwnedChannel)) {
                    SPUtils.putNotCLeanString(mContext, "mty_lastnoticed", mLastNoticeId);
                }

                // Link type "1" opens the announcement-detail web page with this noticeId as its
                // query value. Type "2" opens buttonRightUrl. Any other type only stores the id
                // and closes the dialog.
                if (currentNoticeBean.data.buttonRightLinkType.equals("1")) {
                    Router.getInstance(mContext)
                            .url("/web")
                            .addParam("url", "https://m.fundapp.example/tpl/announcementDetails/announcementDetails.html?announcementDetails=" + currentNoticeBean.data.noticeId)
                            .open();
                    // Channel "4" sets RETURN_FUND_HOME. Every other channel, not just "5", sets
                    // RETURN_EVERYDAYPROFIT.
                    if ("4".equals(mOwnedChannel)) {
                        Constants.RETURN_FUND_HOME = true;
                    } else {
                        Constants.RETURN_EVERYDAYPROFIT = true;
                    }

                } else if (currentNoticeBean.data.buttonRightLinkType.equals("2")) {
                    if (!TextUtils.isEmpty(currentNoticeBean.data.buttonRightUrl)) {
                        Router.getInstance(mContext)
                                .url("/web")
                                .addParam("url", currentNoticeBean.data.buttonRightUrl)
                                .open();
                        if ("4".equals(mOwnedChannel)) {
                            Constants.RETURN_FUND_HOME = true;
                        } else {
                            Constants.RETURN_EVERYDAYPROFIT = true;
                        }
                    } else {
                        // With an empty URL the notice is requested again using the updated
                        // mLastNoticeId. The reply arrives asynchronously, so a fresh dialog can
                        // appear after this one closes.
                        getCurrentNotice();
                    }
                }
                noticeDialog.dismiss();


            }

            @Override
            public void doCancel() {
                // Stores the id the same way as doConfirm, so either button records it for the
                // channel.
                if ("4".equals(mOwnedChannel)) {
                    SPUtils.putNotCLeanString(mContext, "homepage_lastnoticed", mLastNoticeId);
                } else if ("5".equals(mOwnedChannel)) {
                    SPUtils.putNotCLeanString(mContext, "mty_lastnoticed", mLastNoticeId);
                }

                if (currentNoticeBean.data.buttonLeftLinkType.equals("1")) {
                    Router.getInstance(mContext)
                            .url("/web")
                            .addParam("url", ("https://m.fundapp.example/tpl/announcementDetails/announcementDetails.html?announcementDetails=" + currentNoticeBean.data.noticeId))
                            .open();

                    if ("4".equals(mOwnedChannel)) {
                        Constants.RETURN_FUND_HOME = true;
                    } else {
                        Constants.RETURN_EVERYDAYPROFIT = true;
                    }
                } else if (currentNoticeBean.data.buttonLeftLinkType.equals("2")) {
                    // Same empty-URL rule as the right button: a blank buttonLeftUrl triggers a
                    // new request instead of opening a page.
                    if (!TextUtils.isEmpty(currentNoticeBean.data.buttonLeftUrl)) {
                        Router.getInstance(mContext)
                                .url("/web")
                                .addParam("url", currentNoticeBean.data.buttonLeftUrl)
                                .open();


                        if ("4".equals(mOwnedChannel)) {
                            Constants.RETURN_FUND_HOME = true;
                        } else {
                            Constants.RETURN_EVERYDAYPROFIT = true;
                        }
                    } else {
                        getCurrentNotice();
                    }
                }
                noticeDialog.dismiss();

            }
        });
        noticeDialog.show();
    }

}
