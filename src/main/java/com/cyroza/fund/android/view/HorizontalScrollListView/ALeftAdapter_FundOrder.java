/*
 * Binds FundOrder.FundBean rows to the left, fixed column of a horizontally scrolling fund table:
 * a running row number, short name, fund code and a star drawn from each item's SELECTED flag. The
 * click listener sits on the ll_star layout that wraps the star, so the whole star cell takes the
 * tap. A tap checks the PassportLogin and HangSengLogin flags, then posts an add or delete request
 * for the row's fund code. On success the callback writes the new SELECTED value into the shared
 * list and calls notifyDataSetChanged, which rebinds every visible row through getView.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.user.RegisterOneActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundOrder;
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

public class ALeftAdapter_FundOrder extends BaseAdapter {
    /**
     * Log tag, and the fragment tag under which the loading dialog is shown.
     */
    public final String TAG = getClass().getSimpleName();
    private Activity context;
    /**
     * Rows to display, held by reference; the callbacks update SELECTED on these same items. A
     * null list makes the adapter empty.
     */
    private List<FundOrder.FundBean> list;
    /**
     * One dialog reused for every request; each request shows it and each callback closes it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds only the ViewHold of the row most recently bound. The click listener captures position
     * rather than mHold, so later binds do not change which fund a tap acts on.
     */
    private ViewHold mHold;

    public ALeftAdapter_FundOrder(Activity context, List<FundOrder.FundBean> list) {
        this.context = context;
        this.list = list;
        loadingDialog = new LoadingDialog();
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, so getView, which calls list.get without a null
        // check, is never asked for a row.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            // Same null guard as getCount; an out-of-range position still throws from List.get.
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a new row view is inflated and has its five child views looked up; a recycled view
        // returns its holder from the tag.
        if (convertView == null) {
            mHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_layout_left_item, null);
            // 获取第一列每一个item显示的数据
            mHold.left_container_number = (TextView) convertView.findViewById(R.id.left_container_number);
            // 获取第二列每一个item显示的数据
            mHold.left_container_fund_name = (TextView) convertView.findViewById(R.id.left_container_fund_name);
            // 获取第三列每一个item显示的数据
            mHold.left_container_fund_code = (TextView) convertView.findViewById(R.id.left_container_fund_code);
            // 获取收藏按钮的图片
            mHold.iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
            // 获取收藏按钮整个Linear布局
            mHold.ll_star = (LinearLayout) convertView.findViewById(R.id.ll_star);
            convertView.setTag(mHold);
        } else {
            mHold = (ViewHold) convertView.getTag();
        }

        // 对获取的每一行的数据绑定
        mHold.left_container_number.setText(position + 1 + "");
        // The number column shows position + 1, so position 4 shows "5". Name and code are
        // rewritten on every bind because recycled views keep the last row's text.
        mHold.left_container_fund_name.setText(list.get(position).getSHORTNAME());
        mHold.left_container_fund_code.setText(list.get(position).getFCODE());
        // The tag is set and immediately compared with the same position, so that test always
        // holds and the icon depends only on SELECTED being "1"; null or any other value gives the
        // gray star.
        mHold.iv_star.setTag(position);
        if ((Integer) mHold.iv_star.getTag() == position &&
                "1".equals(list.get(position).getSELECTED())) {
            mHold.iv_star.setImageResource(R.drawable.star);
        } else {
            mHold.iv_star.setImageResource(R.drawable.gray_star);
        }

        // A fresh listener replaces any earlier one on the recycled layout, capturing this bind's
        // position.
        mHold.ll_star.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If PassportLogin is not "1", Common.getsurePassword runs. If HangSengLogin is
                // not "1", NOTOPEN is shown and RegisterOneActivity opens. If both are "1", the
                // current SELECTED value decides between delete and add.
                if (ApplicationInstaller.getPassportLogin().equals("1")) { //判断护照登陆的状态
                    if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                        //未开户的情况下跳转开户页面
                        ToastUtils.show(context, Constants.NOTOPEN);
                        // No request is sent on this path and the star stays as drawn.
                        context.startActivity(new Intent(context, RegisterOneActivity.class));
                    } else {
                        //已开户
                        if ("1".equals(list.get(position).getSELECTED())) {
                            //删除基金
                            doPostDeleteFund(list.get(position).getFCODE(), position);
                        } else {
                            //添加自选
                            doPostAddOptional(list.get(position).getFCODE(), position);
                        }
                    }
                } else {
                    // Without a PassportLogin of "1", nothing is posted and the row is not
                    // changed.
                    Common.getsurePassword(context);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views, including the ll_star wrapper that receives clicks; kept in
     * the row view's tag.
     */
    static class ViewHold {
        TextView left_container_number; //第一列显示数字的TextView

        TextView left_container_fund_name;//第二列显示数据的TextView

        TextView left_container_fund_code;//第三列显示数据的TextView

        ImageView iv_star;  //收藏按钮的ImageView

        LinearLayout ll_star; //收藏按钮的整个Linear布局。
    }

    /**
     * 基金添加自选的接口
     */

    private void doPostAddOptional(final String pCode, final int position) {
        // Posts an add request (function Constants.functionNumI002) for pCode to Urls.HOST_WD2.
        // The dialog is shown before the fields are built and stays up until a callback dismisses
        // it.
        loadingDialog.show(context.getFragmentManager(), TAG);
        LogUtils.i("AleftAdapter_FundOrder:", "开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumI002));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        params.add(new OkHttpHelper.Param("fund['sessionkey']", Constants.sessionkey));
        // A new timestamp is taken for every request.
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['pcode']", pCode));
        // userid is the logged-in user's identity number when HangSengLogin is "1", else an empty
        // string.
        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
            params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getUser().getIdentityno()));
        } else {
            params.add(new OkHttpHelper.Param("fund['userid']", ""));
        }

        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Close the dialog first so it goes away whether or not the body parses.
                loadingDialog.dismiss();
                LogUtils.i("AleftAdapter_FundOrder:", "添加自选，请求成功--> response \n" + response);
                Gson gson = new Gson();
                try {
                    // Malformed JSON, or a null bean making getCode throw, is caught below and
                    // shows NET_SERVER_ERROR.
                    OptionalAdd optionalAdd = gson.fromJson(response, OptionalAdd.class);
                    String code = optionalAdd.getCode();
                    String mes = optionalAdd.getCode();
                    // Only code "1" is success: the item is marked "1" and the redraw shows the
                    // filled star. Other codes close the dialog silently and change nothing.
                    if ("1".equals(code)) {
                        ToastUtils.show(context, "添加成功");
                        list.get(position).setSELECTED("1");
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show(context, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // On network failure the dialog closes, NET_TIMEOUT is shown and SELECTED is
                // unchanged.
                loadingDialog.dismiss();
                LogUtils.i("AleftAdapter_FundOrder:", "请求失败-->");
                ToastUtils.show(context, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post(Urls.HOST_WD2, resultCallback, params);

    }

    /**
     * 删除基金自选（取消关注）
     */
    private void doPostDeleteFund(final String pCode, final int position) {
        // Removal counterpart of doPostAddOptional: function Constants.functionNumI003, the same
        // fields in a different order, posted to Urls.HOST_WD rather than HOST_WD2.
        loadingDialog.show(context.getFragmentManager(), TAG);
        LogUtils.i(TAG, "删除基金，开始请求-->");
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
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
        params.add(new OkHttpHelper.Param("fund['pcode']", pCode));
        // Same userid rule as the add request.
        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
            params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getUser().getIdentityno()));
        } else {
            params.add(new OkHttpHelper.Param("fund['userid']", ""));
        }
        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismiss before parsing so any outcome closes the dialog.
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                Gson gson = new Gson();
                try {
                    // Parse errors and a null bean are caught and reported as NET_SERVER_ERROR.
                    ManageOptionalOpenDeleteBean deleteBean = gson.fromJson(response, ManageOptionalOpenDeleteBean.class);
                    String code = deleteBean.getCode();
                    String mes = deleteBean.getMessage();
                    // On code "1" SELECTED becomes "0" and the redraw shows the gray star; any
                    // other code leaves the item as it was.
                    if ("1".equals(code)) {
                        ToastUtils.show(context, "删除成功");
                        list.get(position).setSELECTED("0");
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtils.show(context, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Failure path: the toast is shown before the dialog closes, and SELECTED is not
                // touched.
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(context, Constants.NET_TIMEOUT);
                loadingDialog.dismiss();
            }
        };
        // The callbacks run later, when the response or failure arrives, so nothing after this
        // call may assume the item has changed yet.
        OkHttpHelper.post(Urls.HOST_WD, resultCallback, params);
    }
}
