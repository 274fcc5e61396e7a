/*
 * Fills the right-hand columns of a fund rating list: each row draws one star image per STARLEVEL
 * point and carries a buy button. A tap on the button checks the network, ignores fast repeats,
 * then branches on two login flags held by ApplicationInstaller. Without the first flag the
 * password flow starts; with the first but not the second the user is sent to RegisterOneActivity;
 * with both, the M004 request runs. The M004 response decides whether the row's fund code opens
 * BuyFundActivity directly or a confirmation dialog leading to RechargeActivity.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.market.RechargeActivity;
import com.cyroza.fund.android.activity.me.BuyFundActivity;
import com.cyroza.fund.android.activity.user.RegisterOneActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundGrade;
import com.cyroza.fund.android.bean.ResultM004;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.FundFromMTYDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ARightAdapter_FundGrade extends BaseAdapter {
    /**
     * An Activity is needed because the click handler and the network callback start activities
     * and show a dialog from it.
     */
    private Activity context;
    /**
     * Read again by position inside the button handler and the network callback, so those use
     * whatever element sits at that position when they run.
     */
    List<FundGrade.FundBean> list;

    public ARightAdapter_FundGrade(Activity context, List<FundGrade.FundBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_layout_right_item_fund_grade, parent, false);
            holder.ll_star = (LinearLayout) convertView.findViewById(R.id.ll_star);
            holder.mButton = (Button) convertView.findViewById(R.id.btn_buy_fund);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // The cast relies on getView only being asked for positions below getCount.
        FundGrade.FundBean fundBean = (FundGrade.FundBean) getItem(position);
        // 得到星星种类
        int starTpye = getStarTpye(fundBean.getSTARLEVEL());
        // 动态生成星星的个数（先清楚所有的星星，在放置等级对应数量的星星）
        holder.ll_star.removeAllViews();
        // Adds starTpye images. A STARLEVEL of "3" yields three stars, and any value outside "1"
        // to "5" yields none.
        for (int i = 0; i < starTpye; i++) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(ApplicationInstaller.getContext().getResources().getDrawable(R.drawable.icon_grade_star));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ll_star.addView(image);
        }
        // The listener is replaced on every bind, so a recycled button always captures the current
        // position rather than the one it was first bound to.
        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: with no network a toast is shown and nothing else happens.
                // Then taps that DoubleClickUtils reports as a fast repeat are dropped before any
                // login check or request.
                if (!NetUtils.isNetworkAvailable
                        (ApplicationInstaller.getContext())) {
                    ToastUtils.show(Constants.NET_NOT_CONNECT, context);
                    return;
                }
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Only the exact string "1" counts for either flag; any other first-flag value
                // falls through to Common.getsurePassword.
                if (ApplicationInstaller.getPassportLogin().equals("1")) {
                    // 判断是否开户
                    if (ApplicationInstaller.getHangSengLogin().equals("1")) {
                        doPostM004(position);

                    } else {
                        ToastUtils.show(context, Constants.NOTOPEN);
                        // 已注册好生证，未开户，提示跳转到开户界面
                        context.startActivity(new Intent(context, RegisterOneActivity.class));
                    }
                } else {
                    // 未注册恒生证
                    Common.getsurePassword(context);
                }
            }
        });
        return convertView;
    }

    // M004
    private void doPostM004(final int position) {
        // Builds the form fields for the M004 call. Keys follow the fund['name'] pattern, and
        // apart from sessionkey and timestamp their values come from Constants.
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));// 商户号
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumM004));// 方法名
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));// 渠道号
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));// 用户类型

        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));// 签名方式
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));// 签名字符串
        // doPostM004 is only reached from the button when this same flag equals "1", so the
        // session key branch is the one taken there; the empty string covers any other value.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));// 登录的sessionKey
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));// 时间戳

        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));// 版本号
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));// 返回的数据格式
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));// 权限控制信息

        OkHttpHelper.ResultCallback<String> resultCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    // Any exception while parsing or while reading getResults().getFundList(),
                    // such as a missing results object, lands in the catch below. In that
                    // case a server error message is shown and no screen opens.
                    ResultM004 resultM004 = gson.fromJson(response, ResultM004.class);
                    List<ResultM004.ResultsBean.FundListBean> fundList = resultM004.getResults().getFundList();

                    // Joins the returned fund codes as "|A1|B2|", so "|" + FCODE + "|" matches a
                    // whole code only.
                    StringBuilder builder = new StringBuilder("|");
                    for (int i = 0; i < fundList.size(); i++) {
                        builder.append(fundList.get(i).getFundcode() + "|");
                    }
                    int indexOf = builder.indexOf("|" + ((FundGrade.FundBean)
                            getItem(position)).getFCODE() + "|");
                    // -1 means the code is absent from the response, so the purchase screen opens
                    // with the code as the "code" extra. Otherwise a dialog asks for confirmation
                    // before the recharge screen.
                    if (indexOf == -1) {
                        Intent buy = new Intent(context, BuyFundActivity.class);
                        buy.putExtra("code", ((FundGrade.FundBean)
                                getItem(position)).getFCODE());
                        context.startActivity(buy);

                    } else {
                        final FundFromMTYDialog riskDialog = new FundFromMTYDialog(context, "该基金是" + "\"" + "美天盈\"" + "所属产品,继续购买将进入美天盈充值页面");
                        // A tap outside the dialog does not close it; the listener's doConfirm and
                        // doCancel both dismiss it.
                        riskDialog.setCanceledOnTouchOutside(false);
                        riskDialog.show();
                        riskDialog.setClicklistener(new FundFromMTYDialog.OnClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                riskDialog.dismiss();
                                // The fund code travels under the "fundCode" extra here, not
                                // "code" as for BuyFundActivity.
                                Intent intent = new Intent(context, RechargeActivity.class);
                                // 传基金代码
                                intent.putExtra("fundCode", ((FundGrade.FundBean)
                                        getItem(position)).getFCODE());
                                context.startActivity(intent);
                            }

                            @Override
                            public void doCancel() {
                                riskDialog.dismiss();
                            }
                        });
                    }

                } catch (Exception e) {
                    ToastUtils.show(context, Constants.NET_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network or server failure only shows a toast, and no screen is opened.
                ToastUtils.show(context, Constants.NET_SERVER_ERROR);
            }
        };

        // Sends the fields to Urls.HOST_HS; resultCallback receives either the response body or
        // the failure.
        OkHttpHelper.post(Urls.HOST_HS, resultCallback, params);
    }


    // 得到星星数量，STARLEVEL
    private int getStarTpye(String RATELEVEL) {
        // Only the exact strings "1" through "5" map to a count, each parsed back to its own
        // value. Every other input, null included, returns 0, because equals is called on the
        // literal with the argument.
        if ("1".equals(RATELEVEL)) {
            return Integer.parseInt(RATELEVEL);
        } else if ("2".equals(RATELEVEL)) {
            return Integer.parseInt(RATELEVEL);
        } else if ("3".equals(RATELEVEL)) {
            return Integer.parseInt(RATELEVEL);
        } else if ("4".equals(RATELEVEL)) {
            return Integer.parseInt(RATELEVEL);
        } else if ("5".equals(RATELEVEL)) {
            return Integer.parseInt(RATELEVEL);
        }
        return 0;
    }

    /**
     * Caches the star container and buy button so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHold {
        LinearLayout ll_star;
        Button mButton;
    }
}
