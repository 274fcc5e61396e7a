/*
 * Base for RxJava operators that check a server Response before it reaches a subscriber and show
 * server failures to the user. Subclasses write call() and use isSuccess() for the pass-through
 * path and interceptResponse() for everything else. The context, the success code and the
 * mShowError flag are set at construction and shared by both paths. A failure's msg field carries
 * JSON that picks between a toast and a button dialog.
 */
package com.galvevo.core.rx;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galvevo.core.bean.KeywordBean;
import com.galvevo.core.bean.Response;
import com.galvevo.core.bean.ResponseMsg;
import com.galvevo.core.bean.ResponseMsgList;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.GsonUtil;
import com.galvevo.core.utils.ToastUtil;

import java.util.List;

import rx.Observable;

public abstract class AbsApiErrorOperators<T, R> implements Observable.Operator<T, R> {
    protected Context mContext;
    /**
     * Default success code. Constructors replace it only with a non-empty value, so a null or
     * empty argument keeps it.
     */
    protected String mSuccessCode = "200";
    /**
     * Gates only the toasts from this class. Dialogs ignore it.
     */
    protected boolean mShowError = true;

    public AbsApiErrorOperators(Context context) {
        this.mContext = context;
    }

    public AbsApiErrorOperators(Context context, @Nullable String successCode) {
        this.mContext = context;
        if (!TextUtils.isEmpty(successCode)) {
            this.mSuccessCode = successCode;
        }
    }

    public AbsApiErrorOperators(Context context, @Nullable String successCode, boolean showError) {
        this.mContext = context;
        this.mShowError = showError;
        if (!TextUtils.isEmpty(successCode)) {
            this.mSuccessCode = successCode;
        }
    }

    /**
     * Either test is enough: the code equals mSuccessCode, or the Response itself reports success.
     */
    protected boolean isSuccess(Response<T> response) {
        return mSuccessCode.equals(response.getCode()) ||
                response.isSuccess();
    }

    protected void interceptResponse(Response<T> response) {
        String responseMsg = response.getMsg();
        // This one exact message text gets no toast and no dialog.
        if (responseMsg != null && responseMsg.equals("数据记录为空")) {
            return;
        }
        try {
            ResponseMsg msgBean = GsonUtil.getInstance().fromJson(
                    responseMsg, ResponseMsg.class);
            if (msgBean != null) {
                int id = msgBean.getId();
                String msg = msgBean.getMsg();
                if (msg == null) {
                    msg = "";
                }
                // An id of 0 means a plain toast. Any other id asks for a dialog.
                if (id == 0) {
                    showToast(msg);
                } else {
                    showDialog(id, msg, msgBean.getMsgc(), msgBean.getBtna());
                }
            }
        } catch (Exception e) {
            // Msg text that does not parse as ResponseMsg lands here and is toasted as it is.
            showToast(response.getMsg());
        }
    }

    private void showToast(String msg) {
        if (mShowError) {
            ToastUtil.showToast(mContext, msg);
        }
    }

    private void showDialog(int id, String title, String message, List<ResponseMsgList> btnas) {
        // With no button entries nothing is shown, even though the id asked for a dialog.
        if (btnas != null && btnas.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(btnas.get(0).getMsgb(),
                    (dialog, which) -> showDialogHelp(btnas.get(0).getBtnurl()));

            // A second button is added only for id 2. For example, id 1 with two entries still
            // shows one button.
            if (2 == id && btnas.size() > 1) {
                builder.setNegativeButton(btnas.get(1).getMsgb(),
                        (dialog, which) -> showDialogHelp(btnas.get(1).getBtnurl()));
            }
            builder.show();
        }
    }

    private void showDialogHelp(String url) {
        String contextStr = mContext.toString();
        KeywordBean keywordBean = new KeywordBean();
        keywordBean.setKeyword(url);
        keywordBean.setUrl(url);
        // If the context's string form contains StartLoadingActivity, the keyword route opens
        // after 3000 ms on a Handler. Otherwise it opens at once. Both paths pass the URL as both
        // keyword and url.
        if (contextStr.contains("StartLoadingActivity")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.getInstance(mContext).url("/keyword")
                            .addSerializableParam("keywordBean", keywordBean).open();
                }
            }, 3000);
        } else {
            Router.getInstance(mContext).url("/keyword")
                    .addSerializableParam("keywordBean", keywordBean).open();
        }
    }
}
