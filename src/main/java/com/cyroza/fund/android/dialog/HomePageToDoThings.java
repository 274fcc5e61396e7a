/*
 * Shows the home page to-do items one at a time. getToDoThingsList requests the list and opens a
 * dialog for the first item when the total is above zero; otherwise it falls back to a popup
 * notice. A button press posts an operation through makeToDoThings, which requests the list again
 * in every parsed-response case, so the next pending item or the notice follows. The loading
 * dialog is shown only while an operation is being posted.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.view.View;

import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.ResetPwdBean;
import com.cyroza.fund.android.bean.ToDoThingsListBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class HomePageToDoThings {
    private Context mContext;
    private CommonModel commonModel;
    private LoadingDialog loadingDialog;

    public HomePageToDoThings(Context mContext) {
        this.mContext = mContext;
        commonModel = new CommonModelImpl();
        this.loadingDialog = new LoadingDialog();
    }

    /**
     * A request failure is only logged. A non-success code and a zero total both fall back to a
     * popup notice, given "4" and the last noticed value saved under "homepage_lastnoticed".
     */
    public void getToDoThingsList() {

        commonModel.getToDoThingsList(new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                ToDoThingsListBean bean = gson.fromJson(jsonStr, ToDoThingsListBean.class);
                if (bean.code.equals(Constants.SUCCESS_CODE)) {
                    // totalrecord is a string parsed with Integer.valueOf, so a non-numeric value
                    // throws NumberFormatException. Example: "2" is above zero, so only the first
                    // item's dialog is shown.
                    if (Integer.valueOf(bean.data.totalrecord) > 0) {

                        showTodoThingsTransfer(bean);

                    }else {
                        new PopupNotice(mContext, "4",
                                SPUtils.getNotCleanString(mContext, "homepage_lastnoticed", "")).getCurrentNotice();
                    }
                }else {
                    //返回码不是成功时也请求公告
                    new PopupNotice(mContext, "4",
                            SPUtils.getNotCleanString(mContext, "homepage_lastnoticed", "")).getCurrentNotice();

                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e(e.toString());
            }

        });
    }


    /**
     * Posts the user's choice for one item, "0" or "1" as passed by the dialogs. Both success and
     * a non-success code request the list again; a non-success code also toasts the server
     * message.
     */
    public void makeToDoThings(final String operation ,String serialno, String businflag,String requestno) {
        loadingDialog.show(mContext);
        commonModel.makeToDoThings(operation,serialno,businflag,requestno, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                LogUtils.i("makeToDoThings result:" + jsonStr);
                // Any parse or null error is caught, so the loading dialog is closed even for a
                // malformed reply.
                try {
                    ResetPwdBean resetPwdBean = gson.fromJson(jsonStr, ResetPwdBean.class);
                    if (resetPwdBean.getCode().equals(Constants.SUCCESS_CODE)) {
                        getToDoThingsList();
                    } else {
                        getToDoThingsList();
                        ToastUtils.show(resetPwdBean.getMsg());
                    }
                    // The list request is asynchronous, so the loading dialog closes before the
                    // refreshed list arrives.
                    dismissDialog();
                } catch (Exception ex) {
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissDialog();
            }

        });
    }

    /**
     * 适当性输出流水
     *
     * @param businflag
     * @param ipaddress
     * @param warningno
     * @param fundcode
     * @param fundRiskLevel
     * @param warningType
     */
    public void saveRequestTraceInfo(String businflag, String ipaddress, String warningno, String fundcode, String fundRiskLevel, String warningType) {
        // Fire-and-forget: the outcome is only logged and never affects the dialogs.
        commonModel.saveRequestTraceInfo(businflag, ipaddress, warningno, fundcode, fundRiskLevel, warningType, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                LogUtils.i("saveRequestTraceInfo result:" + jsonStr);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    /**
     * 待办事项 和 温馨提示
     *
     * @param todoThingsListBean
     */
    private void showTodoThingsTransfer(ToDoThingsListBean todoThingsListBean) {
        // Closes any loading dialog left from makeToDoThings before a new item dialog opens.
        dismissDialog();
        // Only the first returned item is used. "090" gets the to-do dialog and "AAA" or "BBB" get
        // the prompt. Any other flag shows nothing and does not fall back to the notice.
        if (todoThingsListBean.data.returnlist.get(0).businflag.equals("090")) {
            showTodoThingsDialog(todoThingsListBean.data.returnlist.get(0));
        } else if (todoThingsListBean.data.returnlist.get(0).businflag.equals("AAA")) {
            showWarmPromptDialog(todoThingsListBean.data.returnlist.get(0));
        } else if (todoThingsListBean.data.returnlist.get(0).businflag.equals("BBB")) {
            showWarmPromptDialog(todoThingsListBean.data.returnlist.get(0));
        }

    }

    /**
     * 温馨提示
     *
     * @param todothings
     */
    private void showWarmPromptDialog(final ToDoThingsListBean.ToDoThings todothings) {
        final CommonDialog promptDialog = new CommonDialog(mContext, "温馨提示",
                todothings.content);
        // The cancel button is hidden, so confirm is the only choice. It posts operation "0" and a
        // trace carrying only the business flag, IP and warning type.
        promptDialog.setButtonText(null, "我知道了");
        promptDialog.setCancelBtnVisibility(View.GONE);
        promptDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                makeToDoThings("0", todothings.serialno, todothings.businflag,todothings.requestno);
                saveRequestTraceInfo(todothings.businflag, NetUtils.getIPAddress(mContext), null, null, null, todothings.warningtype);
                promptDialog.dismiss();
            }

            @Override
            public void doCancel() {
                promptDialog.dismiss();

            }
        });
        promptDialog.show();

    }

    /**
     * 待办事项
     *
     * @param todothings
     */
    private void showTodoThingsDialog(final ToDoThingsListBean.ToDoThings todothings) {
        final CommonDialog todoDialog = new CommonDialog(mContext, "待办事项",
                todothings.content);
        // Confirm posts operation "0" and saves a trace; cancel posts operation "1" without a
        // trace. Both refresh the list through makeToDoThings.
        todoDialog.setButtonText("终止定投", "继续定投");
        todoDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                makeToDoThings("0", todothings.serialno, todothings.businflag,todothings.requestno);
                saveRequestTraceInfo(todothings.businflag, NetUtils.getIPAddress(mContext), null, null, null, todothings.warningtype);
                todoDialog.dismiss();
            }

            @Override
            public void doCancel() {
                makeToDoThings("1", todothings.serialno, todothings.businflag,todothings.requestno);
                todoDialog.dismiss();
            }
        });
        todoDialog.show();

    }

    /**
     * The null and isAdded checks let the success, failure and exception paths all call this
     * without tracking the dialog's state.
     */
    private void dismissDialog(){
        if (loadingDialog != null && loadingDialog.isAdded()){
            loadingDialog.dismiss();
        }
    }

}
