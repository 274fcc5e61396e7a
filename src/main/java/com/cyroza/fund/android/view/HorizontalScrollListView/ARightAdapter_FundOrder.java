/*
 * Binds fund ranking rows for a ListView: a date, a unit value, and ten period returns, from daily
 * change through since-founding. Each return is colored by its sign, and each row has a buy
 * button. getView reuses a cached ViewHold, writes every text and color on each bind and attaches
 * a new button listener, so a recycled row shows only the current fund. A click passes a network
 * check, a double-click throttle and two login flags before doPostM004 runs. doPostM004 asks the
 * server for a fund list and, from whether the row's FCODE appears in that list, opens either
 * BuyFundActivity or, after a confirm dialog, RechargeActivity. The row is fetched again via
 * getItem(position) inside the callback, so the list's contents at response time matter.
 */
package com.cyroza.fund.android.view.HorizontalScrollListView;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cyroza.fund.android.bean.FundOrder;
import com.cyroza.fund.android.bean.ResultM004;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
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
public class ARightAdapter_FundOrder extends BaseAdapter {

    /**
     * Typed as Activity because the click path calls startActivity on it and builds a dialog from
     * it.
     */
    private Activity context;
    /**
     * Package-private and stored without a copy; a null list means zero rows.
     */
    List<FundOrder.FundBean> list;

    public ARightAdapter_FundOrder(Activity context, List<FundOrder.FundBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Holds one row's views; eleven TextViews plus the date and the button are looked up when a
     * row is first inflated.
     */
    static class ViewHold {
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        TextView textView9;
        TextView textView10;
        TextView textView11;
        TextView textView12;
        TextView right_item_date;
        Button btn_buy_fund;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so getView, which casts getItem's result without a null
        // check, is never asked for a row.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The index serves as the id, so ids shift whenever the list changes order.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //每一个item的复用
        View view = convertView;
        ViewHold holder;
        if (view == null) {
            holder = new ViewHold();
            // Inflated with attachToRoot false because the ListView attaches the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.fund_layout_right_item_a, parent, false);

            // Each textViewN is bound to right_item_textview(N-1): textView1 reads
            // right_item_textview0, and textView11 reads right_item_textview10.
            holder.textView1 = (TextView) view.findViewById(R.id.right_item_textview0);
            holder.textView2 = (TextView) view.findViewById(R.id.right_item_textview1);
            holder.textView3 = (TextView) view.findViewById(R.id.right_item_textview2);
            holder.textView4 = (TextView) view.findViewById(R.id.right_item_textview3);
            holder.textView5 = (TextView) view.findViewById(R.id.right_item_textview4);
            holder.textView6 = (TextView) view.findViewById(R.id.right_item_textview5);
            holder.textView7 = (TextView) view.findViewById(R.id.right_item_textview6);
            holder.textView8 = (TextView) view.findViewById(R.id.right_item_textview7);
            holder.textView9 = (TextView) view.findViewById(R.id.right_item_textview8);
            holder.textView10 = (TextView) view.findViewById(R.id.right_item_textview9);
            holder.textView11 = (TextView) view.findViewById(R.id.right_item_textview10);
            holder.right_item_date = (TextView) view.findViewById(R.id.right_item_date);
            holder.btn_buy_fund = (Button) view.findViewById(R.id.btn_buy_fund);
            // The holder rides on the row as its tag; the else branch depends on every row having
            // been built here first.
            view.setTag(holder);
        } else {
            holder = (ViewHold) view.getTag();
        }

        // FSRQ is shown as received, with no formatting and no empty fallback.
        holder.right_item_date.setText(((FundOrder.FundBean) getItem(position)).getFSRQ());


        // TextUtils.isEmpty treats null and "" alike, so either shows "0.0000"; otherwise the text
        // comes from DecimalFormatUtils.keep4. This value never gets a sign color.
        holder.textView1.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getDWJZ()) ? "0.0000" : DecimalFormatUtils.keep4(((FundOrder.FundBean) getItem(position)).getDWJZ()));

        // Every return from RZDF through SINCEFOUND follows one rule: empty shows "0.00%",
        // otherwise keep2 output with "%" appended. An RZDF of "1.5", for example, shows whatever
        // keep2 makes of "1.5", followed by "%".
        holder.textView2.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getRZDF()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getRZDF()) + "%");

        // Column order continues WEEK, MONTH, QUARTER, HALFYEAR and THISYEAR into textView3 to
        // textView7.
        holder.textView3.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getWEEK()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getWEEK()) + "%");

        holder.textView4.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getMONTH()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getMONTH()) + "%");

        holder.textView5.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getQUARTER()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getQUARTER()) + "%");

        holder.textView6.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getHALFYEAR()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getHALFYEAR()) + "%");

        holder.textView7.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getTHISYEAR()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getTHISYEAR())+ "%");

        // LASTYEAR, TWOYEA, THREEYEAR and SINCEFOUND fill textView8 to textView11.
        holder.textView8.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getLASTYEAR()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getLASTYEAR()) + "%");

        holder.textView9.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getTWOYEA()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getTWOYEA()) + "%");

        holder.textView10.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getTHREEYEAR()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getTHREEYEAR()) + "%");

        holder.textView11.setText(TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getSINCEFOUND()) ? "0.00%" : DecimalFormatUtils.keep2(((FundOrder.FundBean) getItem(position)).getSINCEFOUND()) + "%");
        // For each return, red_2 is used when StringUtils.isPositive accepts the value and green_1
        // otherwise; an empty value, displayed as 0.00%, is red_2. Since every branch sets a
        // color, a recycled row cannot carry over the previous fund's colors.
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getRZDF())) {
            holder.textView2.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getRZDF()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView2.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        // Each color block must test the same getter that filled that view's text, or a column
        // would be colored by another column's value.
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getWEEK())) {
            holder.textView3.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getWEEK()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView3.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getMONTH())) {
            holder.textView4.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getMONTH()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView4.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        // Adding a column takes a holder field, a findViewById line, a text line and a color
        // block, all naming the same getter.
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getQUARTER())) {
            holder.textView5.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getQUARTER()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView5.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getHALFYEAR())) {
            holder.textView6.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getHALFYEAR()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView6.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        // THISYEAR colors textView7 under the same red_2/green_1 rule as the columns before it.
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getTHISYEAR())) {
            holder.textView7.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getTHISYEAR()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView7.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getLASTYEAR())) {
            holder.textView8.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getLASTYEAR()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView8.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        // TWOYEA colors textView9; its empty case falls to red_2 like the rest.
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getTWOYEA())) {
            holder.textView9.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getTWOYEA()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView9.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getTHREEYEAR())) {
            holder.textView10.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getTHREEYEAR()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView10.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }
        // SINCEFOUND is the last colored column; textView1 is never recolored, so it keeps the
        // layout's own text color.
        if(!TextUtils.isEmpty(((FundOrder.FundBean) getItem(position)).getSINCEFOUND())) {
            holder.textView11.setTextColor(StringUtils.isPositive(((FundOrder.FundBean) getItem(position)).getSINCEFOUND()) ? ApplicationInstaller.getContext().getResources().getColor(R.color.red_2) : ApplicationInstaller.getContext().getResources().getColor(R.color.green_1));
        } else {
            holder.textView11.setTextColor(ApplicationInstaller.getContext().getResources().getColor(R.color.red_2));
        }

        // A new listener replaces the old one on every bind, so a recycled button acts on this
        // bind's position.
        holder.btn_buy_fund.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in this order: network, then the double-click throttle, then
                        // the passport flag, then the second login flag. The first check that
                        // fails ends the click.
                        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
                            ToastUtils.show(Constants.NET_NOT_CONNECT, context);
                            return;
                        }

                        if (DoubleClickUtils.isFastDoubleClick()) {
                            return;
                        }

                        if (ApplicationInstaller.getPassportLogin().equals("1")) {
                            // With passport login but no second login flag "1", a NOTOPEN toast
                            // shows and RegisterOneActivity opens instead of sending a query.
                            if (ApplicationInstaller.getHangSengLogin().equals("1")) {

                              doPostM004(position);

                            } else {
                                ToastUtils.show(context, Constants.NOTOPEN);
                                context.startActivity(new Intent(context, RegisterOneActivity.class));
                            }
                        } else {

                            // Without passport login, control passes to Common.getsurePassword
                            // with the hosting Activity.
                            Common.getsurePassword(context);
                        }
                    }
                });



        return view;
    }

    /**
     * Sends the M004 query for the row at position and routes the buy action from the reply.
     */
    private void doPostM004(final int position) {
        List<OkHttpHelper.Param> paramslist = new ArrayList<>();
        // Each parameter name is wrapped as fund['...']; every value except sessionkey and
        // timestamp comes from Constants.
        paramslist.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        paramslist.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumM004));
        paramslist.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        paramslist.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        paramslist.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        paramslist.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The sessionkey comes from the stored user only when the second login flag is "1";
        // otherwise an empty string is sent. The click path has already required that flag before
        // calling here.
        paramslist.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        // The timestamp is taken when the request is built, not when it is sent.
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
                    // Fund codes are joined as "|000001|000002|" and "|" + FCODE + "|" is
                    // searched, so only a whole listed code matches.
                    StringBuilder result = new StringBuilder("|");
                    for (int i = 0; i < fundList.size(); i++) {
                        result.append(fundList.get(i).getFundcode() + "|");
                    }

                    // -1 means the code is absent, so BuyFundActivity opens with the extra "code".
                    // Any match shows the confirm dialog instead. getItem(position) is read at
                    // response time.
                    if (result.indexOf("|" + ((FundOrder.FundBean) getItem(position)).getFCODE() + "|")  == -1) {
                        Intent intent = new Intent(context, BuyFundActivity.class);
                        intent.putExtra("code", ((FundOrder.FundBean) getItem(position)).getFCODE());
                        context.startActivity(intent);
                    } else {
                        // setCanceledOnTouchOutside(false) leaves confirm and cancel as the only
                        // ways to close the dialog.
                        final FundFromMTYDialog fundfromMTY = new FundFromMTYDialog(context, "该基金是\"美天盈\"所属产品,继续购买将进入美天盈充值页面");
                        fundfromMTY.setCanceledOnTouchOutside(false);
                        fundfromMTY.show();
                        fundfromMTY.setClicklistener(new FundFromMTYDialog.OnClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                // Confirm closes the dialog before starting RechargeActivity,
                                // passing the code under "fundCode" rather than "code".
                                fundfromMTY.dismiss();
                                Intent intent = new Intent(context, RechargeActivity.class);
                                intent.putExtra("fundCode", ((FundOrder.FundBean) getItem(position)).getFCODE());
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
                // A transport failure only shows the server-error toast; no activity starts and
                // the row is unchanged.
                ToastUtils.show(context, Constants.NET_SERVER_ERROR);
            }
        };
        // Posted to Urls.HOST_HS; navigation happens only later in the callback, never in the
        // click itself.
        OkHttpHelper.post(Urls.HOST_HS, cb, paramslist);
    }

}
