/*
 * Shows the fund code, name and current dividend mode of the record passed in the "model" extra,
 * and submits a change of that mode with function T007. Tapping the mode label opens a chooser
 * screen, and its result rewrites the label. Tapping confirm checks the network and opens a
 * password keypad. When the password is entered, the request is posted, and the callback built in
 * doPostT007 handles the reply. The mode label is both what the user sees and the source of the
 * mode that is submitted. mData, set in initData, must exist before any click is handled.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.ChangeBonusList;
import com.cyroza.fund.android.bean.FundChangeSubmitBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.cyroza.fund.android.view.dialog.ChangeShareDialog;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金修改分红方式确认界面：展示基金信息，输入交易密码后提交修改
 * 分红方式标识：1：现金分红 0：分红再投资
 */
public class FundChangeShareOutBonusTypeOfOneActivity extends BaseActivity {
    @BindView(R.id.tv_change_fund_code)
    TextView mTvChangeFundCode;//基金代码
    @BindView(R.id.tv_change_fund_name)
    TextView mTvChangeFundName;//基金名字
    @BindView(R.id.tv_change_bonustype)
    TextView mTvChangeBonustype;//基金分红方式
    private Bundle bundle;
    /**
     * Fund record from the "model" extra. Its bonustype is the mode before any change ("0"
     * reinvestment, otherwise cash), and it is compared with the label after submission.
     */
    private ChangeBonusList.ResultsBean.ItemsBean mData;
    private FundChangeSubmitBean mSubmitBean; //基金修改分红方式提交后返回的bean
    /**
     * One login dialog is shared by the relogin and not-logged-in paths. isAdded checks keep it
     * from being added twice.
     */
    private LoginAgainDialog dialog;//跳转登录Activity
    private String code;
    private String message;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_change_share_out_bonus_type_of_one);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        dialog = new LoginAgainDialog();
        bundle = getIntent().getExtras();
        // The caller must put an ItemsBean under "model". Every later method reads mData without a
        // null check.
        mData = (ChangeBonusList.ResultsBean.ItemsBean) bundle.get("model");
        // Registering here lets the result screen's finishAllActivity close this screen too.
        ActivityContainer.getInstance().addActivity(this);
        mTvChangeFundCode.setText(mData.getFundcode());
        mTvChangeFundName.setText(mData.getFundname());
        // Only "0" shows reinvestment. Any other value, including "1" or null, shows cash bonus,
        // because "0".equals is called on the constant.
        mTvChangeBonustype.setText(getString("0".equals(mData.getBonustype()) ? R.string.dividend_reinvestment: R.string.cash_bonus));
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:  //返回箭头
                this.finish();
                break;
            case R.id.btn_ok://点击确定提交修改分红方式
                if (DoubleClickUtils.isFastDoubleClick()) {
                    //防止重复点击
                    return;
                } else {
                    doPostT007();//请求T007数据
                }
                break;
        }
    }

    /**
     * 请求T007   修改分红方式
     */
    private void doPostT007() {
        //判断当前是否断网
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
            // The callback does not run here. It goes to the password popup and runs only after
            // the password is entered and the post finishes.
            showPopEnterPassword(new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    //数据请求成功
                    Gson gson = new Gson();
                    try {
                        // A parse error or a null results object lands in the catch below as a
                        // server-error toast.
                        mSubmitBean = gson.fromJson(response, FundChangeSubmitBean.class);
                        if (Constants.ETS5BP0000.equals(mSubmitBean.getResults().getCode())) {//提交修改基金分红方式成功
                            //先判断要修改的分红方式是否是当前分红方式
                            if (mData.getBonustype().equals(mTvChangeBonustype.getText().equals(getString(R.string.dividend_reinvestment)) ? "0" : "1")) {
                                ChangeShareDialog mdialog = new ChangeShareDialog(FundChangeShareOutBonusTypeOfOneActivity.this, getString(R.string.constant_dividend));
                                mdialog.show();
                                mdialog.setClicklistener(new ChangeShareDialog.OnClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        mdialog.dismiss();
                                    }
                                });
                            } else {
                                Intent intent=new Intent(FundChangeShareOutBonusTypeOfOneActivity.this,FundChangeShareOutBonusTypeResultActivity.class);
                                startActivity(intent);

                            }
                        } else if (Constants.ETS2B300.equals(mSubmitBean.getResults().getCode())||Constants.ETS5BP9951.equals(mSubmitBean.getResults().getCode())) {//提示重新登录
                            if (!dialog.isAdded()) {
                                dialog.show(getSupportFragmentManager(), TAG);
                            }
                        } else {
                            // This local dialog hides the login dialog field inside this branch.
                            // It shows the server's message for any other result code.
                            ChangeShareDialog dialog = new ChangeShareDialog(FundChangeShareOutBonusTypeOfOneActivity.this, mSubmitBean.getResults().getMessage());
                            dialog.show();
                            dialog.setClicklistener(new ChangeShareDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    dialog.dismiss();
                                }
                            });
                        }



                    } catch (Exception e) {
                        ToastUtils.show(Constants.NET_SERVER_ERROR, FundChangeShareOutBonusTypeOfOneActivity.this);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Any transport failure is reported as a timeout, whatever the exception.
                    ToastUtils.show(Constants.NET_TIMEOUT, FundChangeShareOutBonusTypeOfOneActivity.this);
                }
            });
    }

    /**
     * 修改分红方式
     */
    @OnClick(R.id.tv_change_bonustype)
    public void onClick() {
        // The login flag must equal "1". Otherwise the login dialog is shown and the chooser is
        // not opened.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), TAG);
            }
        } else {  //已经登录
            Intent intent=new Intent(this,FundChangeShareOutBonusTypeActivity.class);
            // The chooser receives the label text, not mData's bonustype, so it sees any mode
            // already picked earlier.
            intent.putExtra("bonustype", mTvChangeBonustype.getText());
            intent.putExtra("fundName", mData.getFundname());
            intent.putExtra("fundCode", mData.getFundcode());
            intent.putExtra("fundType", mData.getFundtype());
            startActivityForResult(intent,1);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result "0" sets reinvestment and "1" sets cash. Any other value leaves the label
        // unchanged.
        String result=data.getExtras().getString("result");
        if(result.equals("0")){
            mTvChangeBonustype.setText(R.string.dividend_reinvestment);
        }else if(result.equals("1")){
            mTvChangeBonustype.setText(R.string.cash_bonus);
        }

    }

    /**
     * Kept as a field so that inputFinish can dismiss the popup it belongs to.
     */
    private PopEnterPassword popEnterPassword = null;
    /**
     * 设置支付密码PopWindow
     */
    private void showPopEnterPassword(final OkHttpHelper.ResultCallback loadDataCallback) {
        // A new popup is built on every confirm, so no earlier password stays in it.
        popEnterPassword = new PopEnterPassword(this,R.style.ActionSheetDialogStyle);

        popEnterPassword.show();
        //键盘输入监听
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(String password) {
                // The keypad is dismissed before the request is built, so the password is entered
                // once per tap.
                popEnterPassword.dismiss();
                List<OkHttpHelper.Param> paramList = new ArrayList<>();
                paramList.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));//渠道编号
                paramList.add(new OkHttpHelper.Param("fund['fundcode']", mData.getFundcode()));//基金代码
                paramList.add(new OkHttpHelper.Param("fund['sharetype']", mData.getSharetype()));//份额类别
                paramList.add(new OkHttpHelper.Param("fund['tradeacco']", mData.getTradeacco()));//交易账号
                // The submitted mode comes from the label text. The literal "现金分红" gives "1", and
                // any other text gives "0".
                paramList.add(new OkHttpHelper.Param("fund['melonmethod']", mTvChangeBonustype.getText().equals("现金分红") ? "1" : "0"));//分红方式
                //交易密码
                paramList.add(new OkHttpHelper.Param("fund['tradepassword']", password));
                // The T007 function number and the parameter list are wrapped and posted to
                // HOST_HS. The reply goes to the callback from doPostT007.
                OkHttpHelper.post(Urls.HOST_HS, loadDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumT007, paramList));
            }
        });
    }
}
