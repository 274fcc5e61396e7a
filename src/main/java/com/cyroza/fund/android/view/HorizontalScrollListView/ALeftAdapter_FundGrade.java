/*
 * List adapter for fund grade rows: each row shows a 1-based number, short name and code from
 * FundGrade.FundBean, plus a star whose image mirrors the bean's SELECTED flag ("1" filled,
 * anything else gray). Tapping the star checks two login flags held by ApplicationInstaller, then
 * posts either an add or a delete request through OkHttpHelper. A shared LoadingDialog covers each
 * request, and on a response code of "1" the callback flips SELECTED on the bean and calls
 * notifyDataSetChanged, so getView redraws the star from the data rather than the click toggling
 * the view.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.user.RegisterOneActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundGrade;
import com.cyroza.fund.android.bean.ManageOptionalOpenDeleteBean;
import com.cyroza.fund.android.bean.OptionalAdd;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ALeftAdapter_FundGrade extends BaseAdapter {

    private Activity context;
    /**
     * Kept by reference; the network callbacks write SELECTED back into these beans, so the
     * caller's list sees the change too.
     */
    private List<FundGrade.FundBean> list;

    /**
     * Serves as the fragment tag for the loading dialog and as the log tag of the delete request.
     */
    public final String TAG = getClass().getSimpleName();
    private LoadingDialog loadingDialog;

    public ALeftAdapter_FundGrade(Activity context, List<FundGrade.FundBean> list) {
        this.context = context;
        this.list = list;
        // One dialog instance serves both requests for the adapter's lifetime; it is shown before
        // each post and dismissed in every callback branch.
        loadingDialog = new LoadingDialog();
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of failing; getItem mirrors this by returning null.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold hold;
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_layout_left_item, null);
            hold.left_container_number = (TextView) convertView.findViewById(R.id.left_container_number);
            hold.left_container_fund_name = (TextView) convertView.findViewById(R.id.left_container_fund_name);
            hold.left_container_fund_code = (TextView) convertView.findViewById(R.id.left_container_fund_code);
            hold.iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // Rows are numbered from 1, so position 0 shows "1"; appending the empty string turns the
        // int into text.
        hold.left_container_number.setText((position + 1) + "");
        hold.left_container_fund_name.setText(list.get(position).getSHORTNAME());
        hold.left_container_fund_code.setText(list.get(position).getFCODE());
        //设置点击效果
        hold.iv_star.setTag(position);
        // The tag was set to position just above, so the first test always holds and the star
        // depends only on SELECTED; both branches set an image, so a recycled row never keeps the
        // previous position's star.
        if ((int) hold.iv_star.getTag() == position && "1".equals(list.get(position).getSELECTED())) {
            hold.iv_star.setImageResource(R.drawable.star);
        } else {
            hold.iv_star.setImageResource(R.drawable.gray_star);
        }
        // A new listener replaces the old one on each bind, so the captured position matches the
        // row currently shown.
        hold.iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passport login must be "1" or Common.getsurePassword is called; then the
                // HangSeng flag must be "1" or the NOTOPEN toast shows and RegisterOneActivity
                // starts. A request goes out only when both hold.
                if (ApplicationInstaller.getPassportLogin().equals("1")) {
                    if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                        //网络处理
                        //判断是删除还是添加
                        if ("1".equals(list.get(position).getSELECTED())) {
                            // The action follows the data, not the image: SELECTED "1" means
                            // delete, anything else, including null, means add.
                            doPostDeleteFund(list.get(position).getFCODE(), position);
                        } else {
                            doPostAddOptional(list.get(position).getFCODE(), position);
                        }
                    } else {
                        ToastUtils.show(context, Constants.NOTOPEN);
                        context.startActivity(new Intent(context, RegisterOneActivity.class));
                    }

                } else {
                    Common.getsurePassword(context);
                }
            }
        });
        return convertView;
    }

    //添加自选
    private void doPostAddOptional(String fund_code, final int position) {
        // Shown through the Activity's fragment manager under TAG; the matching dismiss is the
        // first step of both callbacks below.
        loadingDialog.show(context.getFragmentManager(), TAG);
        LogUtils.i("AleftAdapter_FundOrder:", "开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // All fields except function, timestamp, pcode and userid come unchanged from Constants;
        // function is functionNumI002 here and functionNumI003 in the delete request.
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI002));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        // A fresh timestamp from APPVerificationUtils is taken for each request.
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));

        params.add(new OkHttpHelper.Param("fund['pcode']", fund_code));
        // userid is the logged-in user's identity number when the HangSeng flag is "1", else
        // empty; the click handler only reaches here with that flag set.
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.
                ResultCallback<String>() {
            //从网络上响应成功后，从当前界面回调此方法接收Json字符串
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i("AleftAdapter_FundOrder:", "添加自选，请求成功-->" + " response " + "\n" + response);
                Gson gson = new Gson();
                try {
                    OptionalAdd optionalAdd = gson.fromJson(response, OptionalAdd.class);
                    String code = optionalAdd.getCode();
                    String message = optionalAdd.getCode();
                    // Only code "1" changes state: the bean is marked selected and
                    // notifyDataSetChanged makes getView redraw a filled star; any other code just
                    // closes the dialog with no toast.
                    if ("1".equals(code)) {
                        ToastUtils.show(context, "添加成功");
                        //修改状态
                        list.get(position).setSELECTED("1");
                        //刷新Adapter
                        notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the response, such as malformed JSON,
                    // is reported as a server error and leaves SELECTED unchanged.
                    ToastUtils.show(context, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure shows the timeout message; the star and the bean stay as
                // they were.
                loadingDialog.dismiss();
                LogUtils.i("AleftAdapter_FundOrder:", "请求失败-->");
                ToastUtils.show(context, Constants.NET_TIMEOUT);
            }
        };
        // The add request posts to Urls.HOST_WD2, whereas the delete request posts to
        // Urls.HOST_WD.
        OkHttpHelper.post(Urls.HOST_WD2, callback, params);
    }

    //删除自选
    private void doPostDeleteFund(String fund_code, final int position) {
        // Uses the same dialog and parameter set as the add request, apart from function I003,
        // field order and the target host.
        loadingDialog.show(context.getFragmentManager(), TAG);
        LogUtils.i(TAG, "删除基金，开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI003));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));


        params.add(new OkHttpHelper.Param("fund['pcode']", fund_code));
        params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getIdentityno() : ""));
        OkHttpHelper.ResultCallback<String> callback = new OkHttpHelper.ResultCallback<String>() {
            //从网络上响应成功后，从当前界面回调此方法接收Json字符串
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功-->" + " response " + "\n" + response);
                //把接收to响应的字符串response 转换为页面的数据bean
                Gson gson = new Gson();
                try {
                    ManageOptionalOpenDeleteBean manageOptionalOpenDeleteBean = gson.fromJson(response, ManageOptionalOpenDeleteBean.class);
                    String code = manageOptionalOpenDeleteBean.getCode();
                    String message = manageOptionalOpenDeleteBean.getMessage();
                    // On code "1" SELECTED becomes "0" and the refresh turns the star gray; other
                    // codes leave it unchanged.
                    if ("1".equals(code)) {
                        ToastUtils.show(context, "删除成功");
                        //将源数据修改
                        list.get(position).setSELECTED("0");
                        //刷新Adapter
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show(context, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(context, Constants.NET_TIMEOUT);
                // Here the dialog is dismissed after logging and the toast rather than first, but
                // it closes on this path too.
                loadingDialog.dismiss();
            }
        };

        OkHttpHelper.post(Urls.HOST_WD, callback, params);
    }

    /**
     * Caches the row's child views in the row's tag so getView looks them up only when it inflates
     * a new row.
     */
    static class ViewHold {
        TextView left_container_number;
        TextView left_container_fund_name;
        TextView left_container_fund_code;

        ImageView iv_star;

    }

}
