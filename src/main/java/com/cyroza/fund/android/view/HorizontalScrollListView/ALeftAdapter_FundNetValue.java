/*
 * Binds a list of FundNetValue.FundBean rows to the left, fixed column of a horizontally scrolling
 * fund table: a running row number, the short name, the fund code and a star drawn from each
 * item's SELECTED flag. Tapping the star checks two login flags from ApplicationInstaller, then
 * either sends the user elsewhere or posts an add or delete request for that fund code. Each
 * request shows the shared LoadingDialog. Its callback dismisses the dialog, writes the new
 * SELECTED value into the same list the adapter reads, and calls notifyDataSetChanged so getView
 * redraws the star.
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
import com.cyroza.fund.android.bean.FundNetValue;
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

public class ALeftAdapter_FundNetValue extends BaseAdapter {
    /**
     * Used as the log tag and as the fragment tag when the loading dialog is shown; getSimpleName
     * gives the runtime class name.
     */
    public final String TAG = getClass().getSimpleName();
    private Activity context;
    /**
     * Rows to display, held by reference; the request callbacks write SELECTED back into these
     * same items. May be null, in which case the adapter reports no rows.
     */
    private List<FundNetValue.FundBean> list;
    /**
     * A single dialog instance reused for every add or delete request: each request shows it and
     * each callback dismisses it.
     */
    private LoadingDialog loadingDialog;

    public ALeftAdapter_FundNetValue(Activity context, List<FundNetValue.FundBean> list) {
        this.context = context;
        this.list = list;
        loadingDialog = new LoadingDialog();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks getView for a position and
        // never reaches its unguarded list.get calls.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            // Same null guard as getCount; a position outside the list still throws from List.get.
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        // Inflate the row and look up its four child views only for a new row view; a recycled
        // view brings back the ViewHold kept in its tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_layout_left_item, null);
            // 获取第一列每一个item显示的数据
            holder.left_container_number = (TextView) convertView.findViewById(R.id.left_container_number);
            // 获取第二列每一个item显示的数据
            holder.left_container_fund_name = (TextView) convertView.findViewById(R.id.left_container_fund_name);
            // 获取第三列每一个item显示的数据
            holder.left_container_fund_code = (TextView) convertView.findViewById(R.id.left_container_fund_code);
            // 获取收藏状态的ImageView
            holder.iv_star = (ImageView) convertView.findViewById(R.id.iv_star);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // 对获取的每一行的数据绑定
        holder.left_container_number.setText(position + 1 + "");
        // The number column shows position + 1 as text, so position 0 shows "1". Name and code are
        // read from the bean on every bind because a recycled view still holds the previous row's
        // text.
        holder.left_container_fund_name.setText(list.get(position).getSHORTNAME());
        holder.left_container_fund_code.setText(list.get(position).getFCODE());
        // The tag is set to position and read back at once, so the first test always passes and
        // the icon turns only on whether SELECTED equals "1". Any other value, null included,
        // gives the gray star.
        holder.iv_star.setTag(position);
        if ((Integer) holder.iv_star.getTag() == position &&
                "1".equals(list.get(position).getSELECTED())) {
            holder.iv_star.setImageResource(R.drawable.star);
        } else {
            holder.iv_star.setImageResource(R.drawable.gray_star);
        }

        // A new listener replaces the old one on every bind and captures the final position, so a
        // tap acts on whatever row this view is showing now.
        holder.iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes. If PassportLogin is not "1", Common.getsurePassword is called.
                // If only PassportLogin is "1", NOTOPEN is shown and RegisterOneActivity is
                // opened. If both flags are "1", the fund is toggled.
                if (ApplicationInstaller.getPassportLogin().equals("1")) { //判断护照登陆的状态
                    if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
                        ToastUtils.show(context, Constants.NOTOPEN);
                        context.startActivity(new Intent(context, RegisterOneActivity.class));
                    } else {
                        // The current SELECTED value chooses the request, and only a successful
                        // response flips it, so a failed call leaves the star as it was.
                        if ("1".equals(list.get(position).getSELECTED())) {
                            doPostDeleteFund(list.get(position).getFCODE(), position);
                        } else {
                            doPostAddOptional(list.get(position).getFCODE(), position);
                        }
                    }

                } else {
                    Common.getsurePassword(context);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row; it is stored in the row view's tag.
     */
    static class ViewHold {
        TextView left_container_number; //第一列显示数字的TextView

        TextView left_container_fund_name;//第二列显示数据的TextView

        TextView left_container_fund_code;//第三列显示数据的TextView

        ImageView iv_star;  //收藏状态 的ImageView

    }

    /**
     * 基金添加自选的接口
     */

    private void doPostAddOptional(final String pCode, final int position) {
        // Posts an add request (function Constants.functionNumI002) for pCode to Urls.HOST_WD2 as
        // fund['…'] form fields. The dialog goes up first and stays until one of the callbacks
        // dismisses it.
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
        // The timestamp is taken fresh for each request rather than stored.
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['pcode']", pCode));
        // userid is the logged-in user's identity number when HangSengLogin is "1", otherwise an
        // empty string.
        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
            params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getUser().getIdentityno()));
        } else {
            params.add(new OkHttpHelper.Param("fund['userid']", ""));
        }

        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismiss before parsing so the dialog closes whatever the response holds.
                loadingDialog.dismiss();
                LogUtils.i("AleftAdapter_FundOrder:", "添加自选，请求成功--> response \n" + response);
                Gson gson = new Gson();
                try {
                    // A parse failure, or a null bean making getCode throw, falls into the catch
                    // and shows NET_SERVER_ERROR.
                    OptionalAdd optionalAdd = gson.fromJson(response, OptionalAdd.class);
                    String code = optionalAdd.getCode();
                    String mes = optionalAdd.getCode();
                    // Only code "1" counts as success: the item becomes "1" and the redraw shows
                    // the filled star. Any other code just closes the dialog with no message and
                    // no change.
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
                // Network failure: close the dialog and show NET_TIMEOUT. SELECTED stays as it
                // was, so the star is unchanged.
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
        // The removal counterpart of doPostAddOptional. It uses function Constants.functionNumI003
        // and the same fields in a different order, and it posts to Urls.HOST_WD instead of
        // HOST_WD2.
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
        if (ApplicationInstaller.getHangSengLogin().equals("1")) {
            params.add(new OkHttpHelper.Param("fund['userid']", ApplicationInstaller.getUser().getIdentityno()));
        } else {
            params.add(new OkHttpHelper.Param("fund['userid']", ""));
        }
        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                LogUtils.i(TAG, "请求成功--> response \n" + response);
                Gson gson = new Gson();
                try {
                    ManageOptionalOpenDeleteBean deleteBean = gson.fromJson(response, ManageOptionalOpenDeleteBean.class);
                    String code = deleteBean.getCode();
                    String mes = deleteBean.getMessage();
                    // On code "1" the item's SELECTED becomes "0" and notifyDataSetChanged redraws
                    // the gray star; other codes leave the item untouched.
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
                // The dialog is dismissed after the toast here rather than before it; either order
                // closes it.
                LogUtils.i(TAG, "请求失败-->");
                ToastUtils.show(context, Constants.NET_TIMEOUT);
                loadingDialog.dismiss();
            }
        };
        OkHttpHelper.post(Urls.HOST_WD, resultCallback, params);
    }
}
