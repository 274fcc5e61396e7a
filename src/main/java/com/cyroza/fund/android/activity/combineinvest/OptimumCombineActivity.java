/*
 * Shows fund combinations grouped by category in an expandable list, loaded by one POST request
 * when initData runs. doPost builds the request parameters and posts them. Its callback parses the
 * JSON into CombineOptimumBean, copies each non-empty category into groupDatas (order) and
 * childDatas (rows by name), refreshes the adapter and expands every group. The inner adapter
 * reads those two collections directly, so they must stay in step: every name in groupDatas needs
 * a list in childDatas. Group clicks are swallowed so groups stay open, and only rows of the CXZH
 * group open CombineCreateActivity with that fund's fields.
 */
package com.cyroza.fund.android.activity.combineinvest;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.CombineOptimumBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.utils.StringUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精准投资 -- 优选组合Activity页面
 *
 */
public class OptimumCombineActivity extends BaseActivity {

    private LinearLayout llBack; //返回按钮，点击关闭当前页面;
    private LinearLayout llNoMessage; //无数据页面，当没有获取到服务器数据时调用；
    private ExpandableListView expandableListView; // 一级，二级列表；
    public static final String url = "http://203.0.113.24:8080/fund-app/fundApp/wandeRequest.json?";

    private LoadDialog loadDialog; //加载对话框；
    /**
     * Built in initData before the request is sent, so the callback only has to notify it.
     */
    private OptimumCombineExpandableListAdapter mAdapter;

    /**
     * A name's index in this list is its group position in the adapter; it is filled only by the
     * success callback and never cleared.
     */
    private List<String> groupDatas = new ArrayList<String>(); //一级标题name数据源；

    /**
     * Keyed by the same name strings as groupDatas; a repeated name keeps only the later list,
     * while groupDatas gets a second entry that shows that same list.
     */
    private Map<String, List<CombineOptimumBean.ReturnListBean.ResultBean>> childDatas=new HashMap<String, List<CombineOptimumBean.ReturnListBean.ResultBean>>();//二级标题数据源

    private OkHttpHelper.ResultCallback<String> mOptimumCombineCallback; //网络请求回调；

    /**
     * Raw categories from the last parse, including empty ones that were skipped when the groups
     * were filled.
     */
    private List<CombineOptimumBean.ReturnListBean> returnList;

    private List<CombineOptimumBean.ReturnListBean.ResultBean> resultBean; // 二级

    /**
     * Overwritten by getChildView each time a row is bound, so they hold the values of the row
     * bound last, not of a clicked row.
     */
    private String mFundName, mRate, mMinMoney, mCode; //二级基金名称，今年以来平均收益率，起投金额；基金代码；
    private String investmentName;


    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, otherwise they find nothing
        // and return null.
        setContentView(R.layout.fund_activity_optimum_combinationt_list);
        StatusBarUtil.setColor(OptimumCombineActivity.this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
        llBack= (LinearLayout) findViewById(R.id.ll_back);
        llNoMessage = (LinearLayout) findViewById(R.id.ll_no_message);
        expandableListView = (ExpandableListView) findViewById(R.id.expand_listview_optimum_combination);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Depends on expandableListView having been found in initView; the adapter is attached
        // before doPost so the callback can refresh it.
        mAdapter = new OptimumCombineExpandableListAdapter(this);
        expandableListView.setAdapter(mAdapter);
        loadDialog = new LoadDialog(this);
        doPost();
    }

    @Override
    protected void initListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 禁止折叠;
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; //返回true表示消费点击事件，组不会折叠。
            }
        });

        // Child clicks are always consumed; only rows in the CXZH group start another screen, rows
        // of the other groups do nothing.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                //二级监听事件;
                if ("CXZH".equals(groupDatas.get(groupPosition))) {
                    Intent intent = new Intent(OptimumCombineActivity.this, CombineCreateActivity.class);
                    // Each extra reads the same row from childDatas by group name and child
                    // position, e.g. group 0 named CXZH and child 1 give the second fund of that
                    // category; values are passed on as the bean returns them.
                    intent.putExtra("combinefundName", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getFUND_NAME());
                    intent.putExtra("combinefundCode", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getFUND_CODE());
                    intent.putExtra("mFundName", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getFUND_NAME());
                    intent.putExtra("mRate", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getF_AVGRETURN_THISYEAR());
                    intent.putExtra("mMinMoney", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getMIN_MONEY());
                    intent.putExtra("mFundCode", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getFUND_CODE());
                    intent.putExtra("mUrl", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getURL());
                    intent.putExtra("mAvgreturn", childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getF_AVGRETURN_DAY());
                    startActivity(intent);
                }

                return true;
            }
        });
    }

    //网络请求；
    private void doPost(){
        // With no network a toast is shown and no request is made, so the dialog never opens and
        // the list keeps its current state.
        if (NetUtils.isNetworkAvailable(this)){
            loadDialog.show();
        }else {
            ToastUtils.show(this, Constants.NET_NOT_CONNECT);
            return;
        }
        // Both callback branches dismiss the dialog shown above.
        mOptimumCombineCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Dismissed first so the dialog closes whether parsing succeeds or throws.
                loadDialog.dismiss();
                try {
                    // Any exception from parsing or from filling the lists reaches the catch
                    // below, which shows the server error toast and the no-data view.
                    CombineOptimumBean bean = new Gson().fromJson(response, CombineOptimumBean.class);
                    if (bean != null){
                        returnList = bean.getReturnList();
                        if (returnList != null && returnList.size() != 0){
                            for (int i = 0; i < returnList.size(); i++) {
                                // Categories with a null or empty result are skipped entirely, so
                                // they get no group header.
                                if (returnList.get(i).getResult() != null && returnList.get(i).getResult().size() > 0) {
                                    groupDatas.add(returnList.get(i).getName());
                                    childDatas.put(returnList.get(i).getName(), returnList.get(i).getResult());
                                }
                            }
                            // The list view learns of the new groups through this call, which the
                            // expandGroup loop below relies on; every group is expanded because
                            // group clicks cannot toggle them.
                            mAdapter.notifyDataSetChanged();
                            // 展开组
                            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                                expandableListView.expandGroup(i);
                            }
                        }

                        // Visibility is decided from groupDatas, so a response whose categories
                        // are all empty still shows the no-data view.
                        if (groupDatas.size() == 0) {
                            expandableListView.setVisibility(View.GONE);
                            llNoMessage.setVisibility(View.VISIBLE);
                        } else {
                            expandableListView.setVisibility(View.VISIBLE);
                            llNoMessage.setVisibility(View.GONE);
                        }
                    }else {
                        // A null bean shows the no-data view without any toast.
                        expandableListView.setVisibility(View.GONE);
                        llNoMessage.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    ToastUtils.show(OptimumCombineActivity.this, Constants.NET_SERVER_ERROR);
                    expandableListView.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Every failure is reported with the timeout message, whatever the exception.
                ToastUtils.show(OptimumCombineActivity.this,Constants.NET_TIMEOUT);
                loadDialog.dismiss();
                expandableListView.setVisibility(View.GONE);
                llNoMessage.setVisibility(View.VISIBLE);
            }
        };

        // 网络参数；
        List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        // All values are sent under fund['...'] keys; all but the session key and timestamp come
        // from fixed constants.
        params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
        params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN018));
        params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
        params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
        params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
        params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
        // The session key is sent only when the login flag equals "1", otherwise an empty value
        // goes out; equals is called on the flag's value, so it must not be null.
        params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
        // Taken anew each time doPost runs.
        params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
        params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
        params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
        params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));

        // Posts to Urls.HOST_WD2; the outcome arrives in mOptimumCombineCallback.
        OkHttpHelper.post(Urls.HOST_WD2, mOptimumCombineCallback, params);
    }


    // 展开列表适配器，一级，二级listView展开；
    class OptimumCombineExpandableListAdapter extends BaseExpandableListAdapter{

        private Context context;
        public OptimumCombineExpandableListAdapter(Context mcontext){
            context = mcontext;
        }

        @Override
        public int getGroupCount() {
            return groupDatas.size();
        }

        // 每组最多显示两条
        @Override
        public int getChildrenCount(int groupPosition) {
            // Caps the rows per group at two, e.g. 5 results show 2 rows and 1 result shows 1; the
            // lookup assumes childDatas holds a list for every group name, which the success
            // callback ensures by filling both together.
            int number = childDatas.get(groupDatas.get(groupPosition)).size();
            if ("" + number == null || number == 0) {
                return 0;
            } else if (number > 0 && number < 2) {
                return number;
            }
            return 2;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupDatas.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childDatas.get(groupDatas.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, reported as stable through hasStableIds.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // A new header is inflated and its views cached in a holder stored as the tag; a
            // recycled view takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fund_activity_optimum_expendlist_group, null);
                holder = new GroupViewHolder();

                holder.tv_combination_name = (TextView) convertView.findViewById(R.id.tv_combination_name);
                holder.iv_name_pic = (ImageView) convertView.findViewById(R.id.iv_name_pic);
                holder.tv_explain = (TextView) convertView.findViewById(R.id.tv_explain);
                holder.tv_more_recommendation = (TextView) convertView.findViewById(R.id.tv_more_recommendation);
                holder.relayout_combination_top= (LinearLayout) convertView.findViewById(R.id.relayout_combination_top);

                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            // 一级标题文字与图标设置
            if ("YXZH".equals(groupDatas.get(groupPosition))) {
                holder.tv_combination_name.setText("优选组合");
                holder.iv_name_pic.setImageResource(R.drawable.combine_youxuan2x);
                holder.tv_explain.setText("精准择基，量化优选");
            }

            // 创新组合
            if ("CXZH".equals(groupDatas.get(groupPosition))) {
                holder.tv_combination_name.setText("创新组合");
                holder.iv_name_pic.setImageResource(R.drawable.combine_chuangxin2x);
                holder.tv_explain.setText("创新源于洞见");
            }

            if ("LDZH".equals(groupDatas.get(groupPosition))) {
                holder.tv_combination_name.setText("轮动组合");
                holder.iv_name_pic.setImageResource(R.drawable.combine_lundong2x);
                holder.tv_explain.setText("热点急先锋");
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            ItemViewHolder holder;
            if (convertView == null) {
                // Same holder pattern as getGroupView, so findViewById runs only once per inflated
                // row.
                convertView = LayoutInflater.from(context).inflate(R.layout.fund_activity_optimum_expendlist_item, null);
                holder = new ItemViewHolder();

                holder.tv_optimum_fund = (TextView) convertView.findViewById(R.id.tv_optimum_fund);
                holder.tv_optimum_rate = (TextView) convertView.findViewById(R.id.tv_optimum_rate);
                holder.tv_optimum_year = (TextView) convertView.findViewById(R.id.tv_optimum_year);
                holder.tv_money_num = (TextView) convertView.findViewById(R.id.tv_money_num);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // The row is read straight from childDatas; childPosition is never above 1 because
            // getChildrenCount returns at most 2.
            mFundName = childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getFUND_NAME();
            mRate = childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getF_AVGRETURN_THISYEAR();
            mCode = childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getFUND_CODE();
            mMinMoney = childDatas.get(groupDatas.get(groupPosition)).get(childPosition).getMIN_MONEY();

            // A null fund name shows "--" instead.
            if (mFundName == null) {
                holder.tv_optimum_fund.setText("--");
            } else {
                holder.tv_optimum_fund.setText(mFundName);
            }

            // A null rate shows 0.00% in black without any parsing.
            if (mRate == null) {
                holder.tv_optimum_rate.setText("0.00%");
                holder.tv_optimum_rate.setTextColor(getResources().getColor(R.color.black_1));
            } else {

                // The rate is parsed as a fraction and scaled by 100 before keep2 formats it, e.g.
                // "0.5" becomes 50.0, which is passed on as the string "50.0" before the percent
                // sign is added.
                // An empty or non-numeric rate is shown like a null rate, as 0.00%.
                String mrate;
                try {
                    mrate = DecimalFormatUtils.keep2(""+(Double.valueOf(mRate)*100));
                } catch (NumberFormatException e) {
                    mrate = "0.00";
                }
                holder.tv_optimum_rate.setText(mrate + "%");

                // Colour follows the sign reported by isPositiveZero for the formatted rate: zero
                // black, negative green, positive red.
                if (StringUtils.isPositiveZero(mrate) == 0) {
                    holder.tv_optimum_rate.setTextColor(getResources().getColor(R.color.black_1));
                } else if (StringUtils.isPositiveZero(mrate) < 0) {
                    holder.tv_optimum_rate.setTextColor(getResources().getColor(R.color.green_1));
                } else {
                    holder.tv_optimum_rate.setTextColor(getResources().getColor(R.color.red_2));
                }
            }

            // A null minimum amount shows "--"; otherwise the value is shown as text.
            if (mMinMoney == null) {
                holder.tv_money_num.setText("--");
            } else {
                holder.tv_money_num.setText(mMinMoney + "");
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the child click listener set in initListener would
            // not be called.
            return true;
        }

        /**
         * Caches the header views found once per inflated header so rebinding a recycled view
         * needs no lookups.
         */
        class GroupViewHolder {

            public TextView tv_combination_name; //一级标题，例如"轮动组合";
            public TextView tv_explain; //一级标题中，例如"热点急先锋";
            public TextView tv_more_recommendation; //一级标题中的更多推荐
            public ImageView iv_name_pic;
            public View fen_ge;
            public LinearLayout relayout_combination_top;
        }

        /**
         * Caches the row views found once per inflated row so rebinding a recycled row needs no
         * lookups.
         */
        class ItemViewHolder{
            public TextView tv_optimum_fund; //二级标题，基金名称
            public TextView tv_optimum_rate; //二级标题，今年以来的平均收益率
            public TextView tv_optimum_year;
            public TextView tv_money_num; //二级标题，起投金额
        }
    }
}
