/*
 * Binds fund net-value rows for a ListView: a date, a unit value, and a daily change colored by
 * its sign, each row with a buy button. getView fills a cached ViewHold and attaches a fresh
 * button listener on every bind. A click must pass a network check, a double-click check and two
 * login-flag checks before doPostM004 runs. doPostM004 posts an M004 request, and its callback
 * matches the row's FCODE against the returned fund codes. It then opens BuyFundActivity directly,
 * or opens RechargeActivity after a confirm dialog.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.market.RechargeActivity;
import com.cyroza.fund.android.activity.me.BuyFundActivity;
import com.cyroza.fund.android.activity.user.RegisterOneActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundNetValue;
import com.cyroza.fund.android.bean.ResultM004;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.ISEmpty;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.FundFromMTYDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 右边ListView的适配器
 */
public class ARightAdapter_FundNetValue extends BaseAdapter {

    /**
     * Typed as Activity rather than Context because the click path starts activities and shows a
     * dialog from it.
     */
    private Activity context;
    /**
     * Stored without a copy and may be null, which getCount reports as zero rows.
     */
    List<FundNetValue.FundBean> list;

    public ARightAdapter_FundNetValue(Activity context, List<FundNetValue.FundBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Caches one row's four child views so a recycled row skips the findViewById lookups.
     */
    static class ViewHold {
        TextView textView1;
        TextView textView2;
        TextView right_item_date;
        Button btn_buy_fund;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the ListView from calling getView, whose casts of
        // getItem would otherwise receive null.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the index, not the fund.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHold holder;
        // A new row is inflated with attachToRoot false, because the ListView adds the row itself,
        // and its holder is stored as the tag; a recycled row gets its holder back from that tag.
        if (view == null) {
            holder = new ViewHold();
            view = LayoutInflater.from(context).inflate(R.layout.fund_layout_right_item_fund_net_value, parent, false);
            holder.textView1 = (TextView) view.findViewById(R.id.right_item_textview0);
            holder.textView2 = (TextView) view.findViewById(R.id.right_item_textview1);
            holder.right_item_date = (TextView) view.findViewById(R.id.right_item_date);
            holder.btn_buy_fund = (Button) view.findViewById(R.id.btn_buy_fund);
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }

        holder.right_item_date.setText(((FundNetValue.FundBean) getItem(position)).getFSRQ());

        // An empty DWJZ shows the literal "0.0000", otherwise DecimalFormatUtils.keep4 output; the
        // RZDF line below works the same way with keep2, a "%" suffix and the fallback "0.00%".
        holder.textView1.setText(ISEmpty.stringISEmpty(((FundNetValue.FundBean) getItem(position)).getDWJZ()) ? "0.0000" : DecimalFormatUtils.keep4(((FundNetValue.FundBean) getItem(position)).getDWJZ()));
        holder.textView2.setText(ISEmpty.stringISEmpty(((FundNetValue.FundBean) getItem(position)).getRZDF()) ? "0.00%" : DecimalFormatUtils.keep2(((FundNetValue.FundBean) getItem(position)).getRZDF()) + "%");

        // Red_2 when StringUtils.isPositive accepts RZDF, green_1 otherwise; an empty RZDF,
        // displayed as 0.00%, is red_2. Every branch sets a color, so a recycled row never keeps
        // the previous row's color.
        if (!ISEmpty.stringISEmpty(((FundNetValue.FundBean) getItem(position)).getRZDF())) {
            holder.textView2.setTextColor(StringUtils.isPositive(((FundNetValue.FundBean) getItem(position)).getRZDF()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView2.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }

        // The listener is replaced on each bind so that a recycled button acts on the current
        // position.
        holder.btn_buy_fund.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order: network, double-click throttle, passport flag "1",
                        // then the second login flag "1". A missing second flag shows a toast and
                        // opens RegisterOneActivity.
                        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                            ToastUtils.show(Constants.NET_NOT_CONNECT, context);
                            return;
                        }

                        if (DoubleClickUtils.isFastDoubleClick()) {
                            return;
                        }

                        if (ApplicationInstaller.getPassportLogin().equals("1")) {
                            if (ApplicationInstaller.getHangSengLogin().equals("1")) {

                                doPostM004(position);

                            } else {
                                ToastUtils.show(context, Constants.NOTOPEN);
                                context.startActivity(new Intent(context, RegisterOneActivity.class));
                            }
                        } else {
                            Common.getsurePassword(context);
                        }
                    }
                });


        return view;
    }

    /**
     * Sends the M004 query and routes the buy action for the row at position. The sessionkey is
     * taken from the stored user only when the second login flag is "1"; otherwise an empty string
     * is sent.
     */
    private void doPostM004(final int position) {
        List<OkHttpHelper.Param> paramslist = new ArrayList<>();
        paramslist.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        paramslist.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumM004));
        paramslist.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        paramslist.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        paramslist.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        paramslist.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        paramslist.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        paramslist.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        paramslist.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        paramslist.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        paramslist.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));


        OkHttpHelper.ResultCallback cb = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                ResultM004 msgM004;
                List<ResultM004.ResultsBean.FundListBean> fundList;
                try {
                    msgM004 = gson.fromJson(response, ResultM004.class);
                    fundList = msgM004.getResults().getFundList();
                    // Codes are joined as "|000001|000002|" and "|" + FCODE + "|" is searched, so
                    // only a whole listed code runs the dialog; an unlisted code gives -1 and
                    // BuyFundActivity opens.
                    StringBuilder result = new StringBuilder("|");
                    for (int i = 0; i < fundList.size(); i++) {
                        result.append(fundList.get(i).getFundcode() + "|");
                    }

                    // getItem(position) is read when the response arrives, so whatever the list
                    // holds at that index at that moment decides the route.
                    if (result.indexOf("|" + ((FundNetValue.FundBean) getItem(position)).getFCODE() + "|") == -1) {
                        Intent intent = new Intent(context, BuyFundActivity.class);
                        intent.putExtra("code", ((FundNetValue.FundBean) getItem(position)).getFCODE());
                        context.startActivity(intent);
                    } else {
                        // Touching outside the dialog does not close it; confirm opens
                        // RechargeActivity with the extra key "fundCode", whereas the direct path
                        // uses "code".
                        final FundFromMTYDialog fundfromMTY = new FundFromMTYDialog(context, "该基金是\"美天盈\"所属产品,继续购买将进入美天盈充值页面");
                        fundfromMTY.setCanceledOnTouchOutside(false);
                        fundfromMTY.show();
                        fundfromMTY.setClicklistener(new FundFromMTYDialog.OnClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                fundfromMTY.dismiss();
                                Intent intent = new Intent(context, RechargeActivity.class);
                                intent.putExtra("fundCode", ((FundNetValue.FundBean) getItem(position)).getFCODE());
                                context.startActivity(intent);
                            }

                            @Override
                            public void doCancel() {
                                fundfromMTY.dismiss();
                            }

                        });
                    }

                } catch (Exception e) {
                    // a malformed response shows the server-error toast
                    ToastUtils.show(context, Constants.NET_SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failed request only shows the server-error toast; nothing is retried and no
                // activity starts.
                ToastUtils.show(context, Constants.NET_SERVER_ERROR);
            }
        };
        OkHttpHelper.post(Urls.HOST_HS, cb, paramslist);
    }

}
