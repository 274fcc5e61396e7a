/*
 * Builds the fund home channel's module views on demand. getModuleView maps a module id string to
 * a builder. Each builder inflates a layout, returns it at once and fills it later from an
 * asynchronous model callback whose JSON is parsed with Gson. Several builders start their view
 * GONE and show it only when the response carries data, so a caller can add views in order without
 * waiting on the network. The single shared instance keeps some views and lists in fields that its
 * callbacks read when they run. The small private helpers at the end find children by id and set
 * text, rate colours, labels, visibility and click handlers.
 */
package com.cyroza.fund.android.channelhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.NoticeWebViewActivity;
import com.cyroza.fund.android.activity.combineinvest.CombineCreateActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestListActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.adapter.GalleryAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.CombineGroupListBean;
import com.cyroza.fund.android.bean.FundAssetsBean;
import com.cyroza.fund.android.bean.FundBrowseRecordsBean;
import com.cyroza.fund.android.bean.FundHomeModuleBean;
import com.cyroza.fund.android.bean.FundShareBean;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.bean.HomePageNoticeBean;
import com.cyroza.fund.android.bean.HomePageRollImagesBean;
import com.cyroza.fund.android.bean.HomePageTopNoticeBean;
import com.cyroza.fund.android.bean.HomePagerOrderBean;
import com.cyroza.fund.android.intelligent.activity.ZNDTFundChooseActivity;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SpannableUtil;
import com.cyroza.fund.android.view.FrescoImageLoader;
import com.cyroza.fund.android.view.PopularityRelativeLayout;
import com.cyroza.fund.android.view.VerticalTextview;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance, reached through getInstance, serves every module build, so its fields
 * always hold the views and lists of the most recent build of each field-backed module.
 */
public class FundHomeViewUtil {

    /**
     * Created lazily by getInstance and never cleared in this class, so the same instance and its
     * fields last as long as the class stays loaded.
     */
    private static FundHomeViewUtil sFundHomeViewUtil;
    /**
     * Module ids are compared as strings in getModuleView; each constant selects one builder there
     * and one keyword in the static block.
     */
    public static final String GONG_GAO_LAN = "1";
    public static final String NEW_GONG_GAO_LAN = "20";
    public static final String YIN_DAO_LAN = "2";
    public static final String BAO_KUAN_JI_JIN = "3";
    public static final String HUO_QI_LI_CAI = "4";
    public static final String ZUI_JIN_LIU_LAN = "5";
    public static final String XUE_TOU_ZI = "6";
    public static final String DA_JIA_TOU = "7";
    public static final String RE_DIAN_ZHU_TI = "8";
    public static final String RE_MEN_ZU_HE = "9";
    public static final String LUN_BO_TU = "10";
    public static final String PREFERENTIAL_AREA = "11";
    private Map<String, View> moduleViews;
    /**
     * Filled once in the static block below. The map is public, static and mutable, so any writer
     * changes the keyword sent for that module by every later request here.
     */
    public static Map<String, String> keywords = new HashMap<>();;

    /**
     * One model instance issues every home-page request in this class; builders do not create
     * their own, except where CommonModelImpl is used.
     */
    private FundChannelHomeModel mModel = new FundChannelHomeModel();
    /**
     * Written by the outer BAO_KUAN_JI_JIN callback and read by its nested callback, which is why
     * it lives on the instance rather than in a local. Any value other than "0" or "1", including
     * this default, selects the first thematic group.
     */
    private String userType = "3";

    // 静态代码块用来存放各个Module的模块id
    static {
        // Each module id maps to the keyword string that getThematicDetail or getPreferentialArea
        // sends; in this class only the BAO_KUAN_JI_JIN, HUO_QI_LI_CAI, DA_JIA_TOU and
        // PREFERENTIAL_AREA entries are read.
        keywords.put(GONG_GAO_LAN, "gonggao");
        keywords.put(NEW_GONG_GAO_LAN, "newgonggao");
        keywords.put(YIN_DAO_LAN, "yindao");
        keywords.put(PREFERENTIAL_AREA, "YHZQ");
        keywords.put(BAO_KUAN_JI_JIN, "bktj");
        keywords.put(HUO_QI_LI_CAI, "hqlc");
        keywords.put(ZUI_JIN_LIU_LAN, "zuixinliulan");
        keywords.put(XUE_TOU_ZI, "xuetouzi");
        keywords.put(DA_JIA_TOU, "djt");
        keywords.put(RE_DIAN_ZHU_TI, "redianzhuti");
        keywords.put(RE_MEN_ZU_HE, "remenzuhe");
        keywords.put(LUN_BO_TU, "lunbotu");
    }

    // 最近浏览View
    private View latestBrowseView;
    /**
     * Set by getGongGaoLan and read again inside its success callback, so getGongGaoLan must not
     * be called a second time before the first response arrives, or that response fills the newer
     * notice view.
     */
    private VerticalTextview mVerticalTextview;
    private View noticeView;
    /**
     * Root of the middle banner, replaced on every getLunBoTu call.
     */
    private View lunBoView;
    //热点主题模块
    private View hot_point_view;
    /**
     * Horizontal list inside hot_point_view; its adapter is set only after a successful response
     * with results.
     */
    private RecyclerView mHotPointRecyclerView;

    /**
     * Banner state is index-aligned: position n of lunBoimgsList is the image shown, position n of
     * lunBoimgsUrls is the page opened on click, and position n of topBannerList supplies the id
     * for the share-info lookup.
     */
    private Banner lunBobanner;
    private List<String> lunBoimgsUrls;
    private List<String> lunBoimgsList;
    /**
     * Same list object as the hot-point response results given to GalleryAdapter; the click
     * handler reads the id from here and the target address from the bean, both at the clicked
     * position.
     */
    private List<HomePageRollImagesBean.ImageValueBean> reDianList;
    private FrescoImageLoader frescoImageLoader;
    private List<HomePageRollImagesBean.ImageValueBean> topBannerList;

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * instances.
     */
    public static synchronized FundHomeViewUtil getInstance() {
        if (sFundHomeViewUtil == null) {
            sFundHomeViewUtil = new FundHomeViewUtil();
        }
        return sFundHomeViewUtil;
    }

    /**
     * Returns null for an id with no case, for example "12", so callers must skip null views. A
     * null moduleId throws NullPointerException, because a switch on a String dereferences it.
     */
    public View getModuleView(Context context, String moduleId) {
        View moduleView = null;
        switch (moduleId) {
            case NEW_GONG_GAO_LAN:
                moduleView = getNewGongGaoLan(context);
                break;
            case GONG_GAO_LAN:
                moduleView = getGongGaoLan(context);
                break;
            case YIN_DAO_LAN:
                moduleView = getYinDaoLan(context);
                break;
            case PREFERENTIAL_AREA:
                moduleView = getPreferentialArea(context);
                break;
            case BAO_KUAN_JI_JIN:
                moduleView = getBaoKuanTuiJian(context);
                break;
            case HUO_QI_LI_CAI:
                moduleView = getHuoQiLiCai(context);
                break;
            case ZUI_JIN_LIU_LAN:
                moduleView = getZuiXinLiuLan(context);
                break;
            case XUE_TOU_ZI:
                moduleView = getXueTouZi(context);
                break;
            case DA_JIA_TOU:
                moduleView = getDaJiaTou(context);
                break;
            case RE_DIAN_ZHU_TI:
                moduleView = getReDianZhuTi(context);
                break;
            case RE_MEN_ZU_HE:
                moduleView = getReMenZuHe(context);
                break;
            case LUN_BO_TU:
                moduleView = getLunBoTu(context);
                break;
            default:
                break;
        }
        return moduleView;
    }

    /**
     * Uses a local view rather than a field, so repeated calls build independent views. The view
     * stays hidden unless the response has success set and non-null data; on failure it stays
     * hidden as well.
     */
    public View getNewGongGaoLan(final Context context) {
        final View baseView = View.inflate(context, R.layout.fund_new_home_page_top_notice, null);
        baseView.setVisibility(View.GONE);

        final TextView tv_new_notice = (TextView) baseView.findViewById(R.id.tv_new_notice);
        mModel.getHomePageTopNotice(new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                // The null check on the parsed bean covers a response Gson cannot map to an
                // object, and isSuccess and getData gate the display.
                final HomePageTopNoticeBean noticeBean = new Gson().fromJson(response, HomePageTopNoticeBean.class);
                if (noticeBean != null && noticeBean.isSuccess() && noticeBean.getData() != null) {
                    baseView.setVisibility(View.VISIBLE);
                    tv_new_notice.setText(noticeBean.getData().getTitle());
                    // Listeners are attached only once the data is known. The handler captures
                    // this response's bean, so a tap opens the title and content that were current
                    // when the view was filled.
                    setClick(baseView, R.id.tv_new_notice, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NoticeWebViewActivity.intentStart(context, noticeBean.getData().getTitle(), noticeBean.getData().getNoticeContent());
                        }
                    });
                    setClick(baseView, R.id.ll_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "more" entry always opens the same notice list page through the
                            // Router "/web" route, whatever the response held.
                            Router.getInstance(context).url("/web").addParam("url", "https://m.wealth-portal.example/noticeList").open();
                        }
                    });
                } else {
                    baseView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
            }
        });
        return baseView;
    }

    /**
     * 公告栏
     *
     * @param context
     * @return
     */
    public View getGongGaoLan(final Context context) {
        // Stored in a field because the callback below reads noticeView and mVerticalTextview when
        // it runs, not the values they held at call time.
        noticeView = View.inflate(context, R.layout.fund_new_home_page_notice, null);
        noticeView.setVisibility(View.GONE);
        mVerticalTextview = (VerticalTextview) noticeView.findViewById(R.id.tv_fund_new_home_page_notice);
        mVerticalTextview.setText(13, 5, Color.BLACK);
        mVerticalTextview.setTextStillTime(3000);
        mVerticalTextview.setAnimTime(300);
        // No onFailure override here, so a failed request leaves the view hidden, as set above.
        mModel.getHomePageIndexNotice(new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                HomePageNoticeBean data = new Gson().fromJson(response, HomePageNoticeBean.class);
                // Titles and ids are appended in the same order, so index i of one list always
                // matches index i of the other. The item click handler depends on this to pair a
                // tapped title with its id.
                final List mNoticeTitleList = new ArrayList<String>();
                final List IDAndURLList = new ArrayList<String>();
                for (HomePageNoticeBean.Notice bean : data.data) {
                    mNoticeTitleList.add(bean.title);
                    IDAndURLList.add(bean.id);
                }
                if (mNoticeTitleList.size() > 0) {
                    // One title uses the single-text display and two or more start the
                    // auto-scroll; for example, three notices scroll through in turn.
                    if (mNoticeTitleList.size() == 1) {
                        mVerticalTextview.startSingleTextShow();
                    } else {
                        mVerticalTextview.startAutoScroll();
                    }
                    noticeView.setVisibility(View.VISIBLE);
                    mVerticalTextview.setTextList((ArrayList<String>) mNoticeTitleList);
                    mVerticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The clicked position indexes both lists. The title goes into the
                            // analytics event and the id is appended as the announcementDetails
                            // query parameter of the detail page address.
                            if (IDAndURLList != null && IDAndURLList.size() > 0) {
                                TCAgent.onEvent(context, "070021", mNoticeTitleList.get(position).toString());
                                Router.getInstance(context).url("/web").addParam("url", "https://m.wealth-portal.example/tpl/announcementDetails/announcementDetails.html" + "?announcementDetails=" + IDAndURLList.get(position)).open();
                            }
                        }
                    });
                } else {
                    // An empty notice list keeps the bar hidden, so no scrolling starts.
                    noticeView.setVisibility(View.GONE);
                }
            }
        });
        return noticeView;
    }

    /**
     * 引导栏
     *
     * @param context
     * @return
     */
    public View getYinDaoLan(final Context context) {
        // Hidden until notifyModuleData decides which guide state applies; if the user state
        // request fails or returns an unknown code, it stays hidden.
        final View view = View.inflate(context, R.layout.fund_home_quick_open_account, null);
        view.setVisibility(View.GONE);
        notifyModuleData(context, view, YIN_DAO_LAN);
        return view;
    }

    /**
     * 刷新模块数据
     *
     * @param context
     * @param view
     * @param guideTag
     */
    public void notifyModuleData(final Context context, final View view, String guideTag) {
        // Public, so a caller can refresh an existing module view by passing it back with its
        // module id. Only ZUI_JIN_LIU_LAN, YIN_DAO_LAN and BAO_KUAN_JI_JIN are handled; any other
        // tag returns without a request, and a null view returns before any request.
        if (view == null) {
            return;
        }
        switch (guideTag) {
            case ZUI_JIN_LIU_LAN:
                // Uses OkHttpHelper.ResultCallback directly rather than BaseCallback; on failure
                // it only prints the stack trace, so the view keeps whatever visibility it already
                // had.
                mModel.getBrowseRecords(new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Any exception while parsing or filling is swallowed here, leaving the
                        // view as it was at that point.
                        try {
                            final FundBrowseRecordsBean fundBrowseRecordsBean = new Gson().fromJson(response, FundBrowseRecordsBean.class);
                            // Only the first browse record is shown; an empty results list hides
                            // the view.
                            if (fundBrowseRecordsBean.data != null && view != null && fundBrowseRecordsBean.data.results.size() > 0) {
                                view.setVisibility(View.VISIBLE);
                                setText(view, R.id.tv_new_record, fundBrowseRecordsBean.data.results.get(0).fundName);
                                // Colour depends on the sign of the yield. "3.5" is shown red
                                // (#EB3434) with "%", "-1.2" green (#44CF89) with "%", null grey
                                // (#333333) without "%", and a zero value such as "0.00" falls to
                                // the last branch and is shown red with "%". A non-numeric value
                                // throws inside the try after the view is already visible and the
                                // name set, so the yield text stays as the layout had it.
                                String yieldValue = fundBrowseRecordsBean.data.results.get(0).yieldValue;
                                if(yieldValue != null && Float.valueOf(yieldValue) != 0f){
                                    if (Float.valueOf(yieldValue) > 0f) {
                                        setHtmlText(view, R.id.tv_half_year_yield, "近半年收益率" + " <font color='#EB3434'>" + DecimalFormatUtils.keep2(yieldValue) + "%</font>");
                                    } else if (Float.valueOf(yieldValue) < 0f) {
                                        setHtmlText(view, R.id.tv_half_year_yield, "近半年收益率" + " <font color='#44CF89'>" + DecimalFormatUtils.keep2(yieldValue) + "%</font>");
                                    }
                                }else if(yieldValue == null){
                                    setHtmlText(view, R.id.tv_half_year_yield, "近半年收益率" + " <font color='#333333'>" + DecimalFormatUtils.keep2(yieldValue) + "</font>");
                                }else{
                                    setHtmlText(view, R.id.tv_half_year_yield, "近半年收益率" + " <font color='#EB3434'>" + DecimalFormatUtils.keep2(yieldValue) + "%</font>");
                                }
                                // The whole card is the click target. It sends an event carrying
                                // the first record's name and code, then opens the footprint
                                // screen rather than the fund detail.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> event = new HashMap<String, String>();
                                        event.put("基金名称",fundBrowseRecordsBean.data.results.get(0).fundName);
                                        event.put("基金代码",fundBrowseRecordsBean.data.results.get(0).fundCode);
                                        TCAgent.onEvent(context, "070026",fundBrowseRecordsBean.data.results.get(0).fundName,event);
                                        FundFootMarkActivity.intentStart(context);
                                    }
                                });
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case YIN_DAO_LAN:// 引导栏
                // A fresh CommonModelImpl is created on every refresh, because only the user state
                // request goes through it.
                CommonModelImpl commonModel = new CommonModelImpl();
                commonModel.getUserState(new BaseCallback<String>(context) {

                    @Override
                    protected void success(String response) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv);

                        GetUserStateBean bean = new Gson().fromJson(response, GetUserStateBean.class);
                        // Clears any root handler left by an earlier refresh in the trade-record
                        // state, so a view that moves to another state is not still clickable as a
                        // trade-record link.
                        setClick(view, R.id.rl_root, null);// 一开始将点击取消，
                        // A null bean or a non-success code stops here; on the first build the
                        // view is still hidden, and on a refresh it keeps its previous content.
                        if (bean == null || !bean.code.equals(Constants.request_success)) {
                            return;
                        }
                        String userState = bean.data.userState;
                        // States "0" and "1" share the open-account layout and differ only in the
                        // button. "0" shows the login proxy and "1" opens OpenAccountActivity.
                        if ("1".equals(userState) || "0".equals(userState)) {// 未登录未开户
                            imageView.setImageResource(R.mipmap.kuaisukaihu);
                            view.setVisibility(View.VISIBLE);
                            setText(view, R.id.tv_login, "立即开户");
                            setText(view, R.id.tv_des, "快乐理财，快乐生活");
                            setText(view, R.id.tv_title, "免费快速开户");
                            setVisibility(view, R.id.tv_des, View.VISIBLE);
                            setVisibility(view, R.id.tv_record, View.GONE);
                            setVisibility(view, R.id.tv_login, View.VISIBLE);
                            if ("0".equals(userState)) {
                                setClick(view, R.id.tv_login, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TCAgent.onEvent(context, "070022", "立即开户");
                                        LoginProxy.getInstance().showLogin(context);
                                    }
                                });
                            } else {
                                setClick(view, R.id.tv_login, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TCAgent.onEvent(context, "070022", "立即开户");
                                        OpenAccountActivity.intentStart(context);
                                    }
                                });
                            }
                        } else if ("2".equals(userState) && !"0".equals(bean.data.riskQueryState)) {// 已开户未评测
                            imageView.setImageResource(R.mipmap.kuaisukaihu);
                            view.setVisibility(View.VISIBLE);
                            setText(view, R.id.tv_title, "风险测评");
                            setText(view, R.id.tv_des, "了解自己，是为了更好的投资");
                            setVisibility(view, R.id.tv_des, View.VISIBLE);
                            setVisibility(view, R.id.tv_record, View.GONE);
                            setVisibility(view, R.id.tv_login, View.VISIBLE);
                            setText(view, R.id.tv_login, "立即测评");
                            setClick(view, R.id.tv_login, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TCAgent.onEvent(context, "070022", "风险评测");
                                    RiskAssessmentReadyActivity.intentStart(context);
                                }
                            });
                        } else {
                            // This nested request decides visibility in the remaining case: the
                            // card appears only when the unconfirmed trade count is non-zero.
                            mModel.queryTradeCount(new BaseCallback<String>(context) {
                                @Override
                                protected void success(String response) {
                                    imageView.setImageResource(R.mipmap.jiaoyijilu);
                                    final FundAssetsBean assets = new Gson().fromJson(response, FundAssetsBean.class);
                                    // The count arrives as a string and is parsed as an int; "0"
                                    // hides the card and returns before any text or click handler
                                    // is set.
                                    if (Integer.parseInt(assets.data.unconfirmedCount) == 0) { // 没有确认中的交易时隐藏
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                        }
                                        return;
                                    }
                                    view.setVisibility(View.VISIBLE);
                                    // For a count of "3" the text reads 有3笔交易确认中, with the part
                                    // matching the count coloured #48BAF5 by SpannableUtil.
                                    SpannableUtil.setPartTextColor((TextView) view.findViewById(R.id.tv_record), assets.data.unconfirmedCount, "有" + assets.data.unconfirmedCount + "笔交易确认中", "#48BAF5");
                                    setText(view, R.id.tv_title, "交易记录");
                                    setVisibility(view, R.id.tv_des, View.GONE);
                                    setVisibility(view, R.id.tv_record, View.VISIBLE);
                                    setVisibility(view, R.id.tv_login, View.GONE);
                                    // In this state the root becomes the click target while
                                    // tv_login is hidden, which is why the root handler was
                                    // cleared at the start of this callback.
                                    setClick(view, R.id.rl_root, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TCAgent.onEvent(context, "070022", "交易记录");
                                            FundRouter.getInstance().uri(context, "/FundAssetTradeRecordActivity").startActivity();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                break;

            case BAO_KUAN_JI_JIN:// 爆款基金
                // Two requests in sequence: the page order call supplies the user level, then the
                // thematic detail call for this module's keyword supplies the funds. The second
                // request starts only after the first succeeds.
                mModel.getHomePageOrder(new BaseCallback<String>(context) {
                    @Override
                    protected void success(String response) {
                        HomePagerOrderBean bean = new Gson().fromJson(response, HomePagerOrderBean.class);
                        // Stored before the nested request is issued, so the nested success
                        // callback reads this response's user level.
                        userType = bean.getData().getUserLeve();
                        mModel.getThematicDetail(keywords.get(BAO_KUAN_JI_JIN), new BaseCallback<String>(context) {
                            @Override
                            protected void success(String response) {
                                FundHomeModuleBean moduleBean = new Gson().fromJson(response, FundHomeModuleBean.class);
                                final FundHomeModuleBean.DataBean data = moduleBean.getData();

                                final FundHomeModuleBean.DataBean.ThematicDatasBean.RhematicFundDetailsBean fundDetail;
                                // Levels "0" and "1" take the second thematic group when there are
                                // at least two, otherwise the first; every other level takes the
                                // first. For example, level "1" with two groups shows the first
                                // fund of group index 1.
                                if ("0".equals(userType) || "1".equals(userType)) {
                                    if (data.getThematicDatas().size() == 1) {
                                        fundDetail = data.getThematicDatas().get(0).getRhematicFundDetails().get(0);
                                    } else {
                                        fundDetail = data.getThematicDatas().get(1).getRhematicFundDetails().get(0);
                                    }
                                } else {
                                    fundDetail = data.getThematicDatas().get(0).getRhematicFundDetails().get(0);
                                }
                                final String fundCode = fundDetail.getFundCode();
                                final String fundName = fundDetail.getFundName();

                                setClick(view, R.id.btn_buy, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The try lets the navigation below run even when the
                                        // event label cannot be built, for instance when there is
                                        // only one thematic group and get(1) throws.
                                        try {
                                            Map<String, String> event = new HashMap<String, String>();
                                            event.put("基金名称",fundName);
                                            event.put("基金代码",fundCode);
                                            TCAgent.onEvent(context, "070023",String.valueOf(data.getThematicDatas().get(0).getRhematicFundDetails().get(0))+"丶"+String.valueOf(data.getThematicDatas().get(1).getRhematicFundDetails().get(0)),event);
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                        FundDetailActivity.intentStart(context, fundCode);
                                    }
                                });
                                // The title always comes from the first thematic group, even when
                                // the fund shown was taken from the second.
                                setText(view, R.id.tv_title, data.getThematicDatas().get(0).getModuleName());
                                setLabel(view, fundDetail);
                                setText(view, R.id.tv_fundDes, fundDetail.getDisplayName());
                                setText(view, R.id.tv_fundName, fundDetail.getFundName());
                                setRateText(view, R.id.tv_rate, fundDetail.getProfit());
                                setText(view, R.id.tv_rate_type, getProfitTyprDes(fundDetail.getProfitType()));
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Maps profit type codes "0" to "7" to their label; any other code gives an empty label. A
     * null type throws NullPointerException, because the switch dereferences the string.
     */
    private String getProfitTyprDes(String type) {
        String desc = "";
        switch (type) {
            case "0":
                desc = "近一周收益率";
                break;
            case "1":
                desc = "近一月收益率";
                break;
            case "2":
                desc = "近三月收益率";
                break;
            case "3":
                desc = "近半年收益率";
                break;
            case "4":
                desc = "近一年收益率";
                break;
            case "5":
                desc = "今年来收益率";
                break;
            case "6":
                desc = "成立以来收益率";
                break;
            case "7":
                desc = "七日年化收益率";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * Returns null for null input. Otherwise the share address is the link with the advert id
     * added as a query parameter; link "L" and advert id "7" give "L?advertiseType=7".
     */
    private ShareBean getShareBean(FundShareBean.DataBean dataBean) {
        if (dataBean != null) {
            ShareBean bean = new ShareBean();
            bean.setTitle(dataBean.getTitle());
            bean.setUrl(dataBean.getLink() + "?advertiseType=" + dataBean.getAdvertId());
            bean.setIcon(dataBean.getPicture());
            bean.setContent(dataBean.getDes());
            return bean;
        } else {
            return null;
        }
    }

    /**
     * 爆款基金
     *
     * @return
     */
    public View getBaoKuanTuiJian(final Context context) {
        // Unlike the guide view, this card is not hidden first, so it shows its layout defaults
        // until the nested requests fill it.
        View view = View.inflate(context, R.layout.fund_home_baokuantuijian, null);
        notifyModuleData(context, view, BAO_KUAN_JI_JIN);
        return view;
    }

    /**
     * 根据服务器返回的字符串截取
     *
     * @param value
     * @return
     */
    private String handleResponse(String value) {
        // Returns the input unchanged when it both starts with "{" and ends with "}". Otherwise it
        // cuts from the first "{" to the last "}" inclusive, so "abc{x}def" gives "{x}".
        if (value.startsWith("{") && value.endsWith("}")) {
            return value;
        } else {
            int start = value.indexOf("{");
            int end = value.lastIndexOf("}");
            return value.substring(start, end + 1);
        }
    }

    /**
     * 活期理财
     *
     * @return
     */
    public View getHuoQiLiCai(final Context context) {
        // Filled from the first fund of the first thematic group returned for this module's
        // keyword; the view is never hidden here.
        final View view = View.inflate(context, R.layout.fund_home_huoqilicai, null);
        mModel.getThematicDetail(keywords.get(HUO_QI_LI_CAI), new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                FundHomeModuleBean moduleBean = new Gson().fromJson(response, FundHomeModuleBean.class);
                final FundHomeModuleBean.DataBean data = moduleBean.getData();

                FundHomeModuleBean.DataBean.ThematicDatasBean.RhematicFundDetailsBean fundDetailsBean = data.getThematicDatas().get(0).getRhematicFundDetails().get(0);
                setClick(view, R.id.btn_buy, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(context, "070024");
                        // The buy button opens EverydayProfitHomeActivity with a plain Intent and
                        // no extras, whatever fund the card shows.
                        Intent intent = new Intent(context, EverydayProfitHomeActivity.class);
                        context.startActivity(intent);
                    }
                });
                setText(view, R.id.tv_title, data.getThematicDatas().get(0).getModuleName());
                setText(view, R.id.tv_description, data.getThematicDatas().get(0).getTtitle());
                setLabel(view, fundDetailsBean);
                setRateText(view, R.id.tv_rate, fundDetailsBean.getProfit());
                setText(view, R.id.tv_rate_type, getProfitTyprDes(fundDetailsBean.getProfitType()));
                // The "more" entry always opens the same fixed subject page through the "/web"
                // route.
                setClick(view, R.id.ll_more, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(context, "070025");
                        Router.getInstance(context).url("/web").addParam("url", "https://m.wealth-portal.example/fundsubject/MTYZTKSGG").open();
                    }
                });
            }
        });
        return view;
    }

    /**
     * 学投资
     *
     * @return
     */
    public View getXueTouZi(final Context context) {
        // Makes no request: the three entries are fixed and each sends the same event id with its
        // own label before navigating.
        View view = View.inflate(context, R.layout.fund_home_xuetouzi, null);
        setClick(view, R.id.rl_beginner, new OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(context, "070032", "菜鸟请进");
                Router.getInstance(context).url("/web").addParam("url", Urls.H5_QING_CAI_NIAO).open();
            }
        });
        setClick(view, R.id.rl_qinglicai, new OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(context, "070032", "轻理财");
                Router.getInstance(context).url("/web").addParam("url", "https://m.wealth-portal.example/tpl/subjectPage.html?name=APP_QLC").open();
            }
        });
        setClick(view, R.id.ll_zndt, new OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(context, "070032", "智能定投");
                ZNDTFundChooseActivity.intentStart(context);
            }
        });
        return view;
    }

    /**
     * 大家投
     *
     * @return
     */
    public View getDaJiaTou(final Context context) {
        // Shows at most two fund cards from the first thematic group; each card is bound to a
        // fixed view id, dajiatou1 or dajiatou2.
        View view = View.inflate(context, R.layout.fund_home_dajiatou, null);
        mModel.getThematicDetail(keywords.get(DA_JIA_TOU), new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                FundHomeModuleBean moduleBean = new Gson().fromJson(response, FundHomeModuleBean.class);
                final FundHomeModuleBean.DataBean data = moduleBean.getData();
                final List<FundHomeModuleBean.DataBean.ThematicDatasBean.RhematicFundDetailsBean> detailsDatas = data.getThematicDatas().get(0).getRhematicFundDetails();

                // The loop stops at the shorter of the fund count and two. Five funds fill only
                // cards 0 and 1, and one fund fills only the first card, so the second keeps its
                // layout default visibility.
                for (int i = 0; i < detailsDatas.size() && i < 2; i++) {
                    // A final copy of the index is needed so each anonymous listener reads the
                    // fund at its own position when tapped.
                    final int finalI = i;
                    View itemView;
                    if (i == 0) {
                        itemView = view.findViewById(R.id.dajiatou1);

                        // setClick searches itemView for its own id; Android's View.findViewById
                        // returns the view itself when the id matches, so the listener lands on
                        // the card.
                        setClick(itemView, R.id.dajiatou1, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> event = new HashMap<String, String>();
                                event.put("基金名称",detailsDatas.get(finalI).getFundName());
                                event.put("基金代码",detailsDatas.get(finalI).getFundCode());
                                TCAgent.onEvent(context, "070030",detailsDatas.get(finalI).getFundName(),event);
                                FundDetailActivity.intentStart(context, detailsDatas.get(finalI).getFundCode());
                            }
                        });
                    } else {
                        itemView = view.findViewById(R.id.dajiatou2);
                        setClick(itemView, R.id.dajiatou2, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> event = new HashMap<String, String>();
                                event.put("基金名称",detailsDatas.get(finalI).getFundName());
                                event.put("基金代码",detailsDatas.get(finalI).getFundCode());
                                TCAgent.onEvent(context, "070030",detailsDatas.get(finalI).getFundName(),event);
                                FundDetailActivity.intentStart(context, detailsDatas.get(finalI).getFundCode());
                            }
                        });
                    }
                    itemView.setVisibility(View.VISIBLE);
                    setLabel(itemView, detailsDatas.get(i));
                    setRateText(itemView, R.id.tv_rate, detailsDatas.get(i).getProfit());
                    setText(itemView, R.id.tv_rate_type, getProfitTyprDes(detailsDatas.get(i).getProfitType()));
                    setText(itemView, R.id.tv_fundName, detailsDatas.get(i).getDisplayName());
                    ((PopularityRelativeLayout) itemView.findViewById(R.id.ll_popularity)).setPopularity(Integer.parseInt(detailsDatas.get(i).getExponent()));
                }
                // Title, description and the "more" link are set after the cards and always use
                // the first thematic group.
                setText(view, R.id.tv_title, data.getThematicDatas().get(0).getModuleName());
                setText(view, R.id.tv_description, data.getThematicDatas().get(0).getTtitle());
                setClick(view, R.id.ll_more, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(context, "070031");
                        Router.getInstance(context).url("/web").addParam("url", "https://m.wealth-portal.example/tpl/subjectPage.html?name=APP_DJT").open();
                    }
                });
            }
        });
        return view;
    }

    /**
     * 利率优惠 利率优惠专区
     *
     * @return
     */
    public View getPreferentialArea(final Context context) {
        // Hidden when the response holds no thematic groups; otherwise it shows up to two cards
        // from each group whose module location is "2".
        final View view = View.inflate(context, R.layout.fund_home_rate_preference, null);
        mModel.getPreferentialArea(keywords.get(PREFERENTIAL_AREA), new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                FundHomeModuleBean moduleBean = new Gson().fromJson(response, FundHomeModuleBean.class);
                final FundHomeModuleBean.DataBean data = moduleBean.getData();

                if (data.getThematicDatas() == null || data.getThematicDatas().size() == 0) {
                    view.setVisibility(View.GONE);
                    return;
                }
                for (FundHomeModuleBean.DataBean.ThematicDatasBean bean : data.getThematicDatas()) {
                    // If several groups have location "2", each one writes into the same two cards
                    // and description, so the last matching group is what remains visible.
                    if ("2".equals(bean.getModuleLocation())) {// 只显示位置2
                        final List<FundHomeModuleBean.DataBean.ThematicDatasBean.RhematicFundDetailsBean> detailsDatas = bean.getRhematicFundDetails();
                        for (int i = 0; i < detailsDatas.size() && i < 2; i++) {
                            final int finalI = i;
                            View itemView;
                            if (i == 0) {
                                itemView = view.findViewById(R.id.ll_rate_preference_cardview1);
                                // Tapping a card opens the fund detail for that card's fund code.
                                setClick(itemView, R.id.ll_rate_preference_cardview1, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> event = new HashMap<String, String>();
                                        event.put("基金名称",detailsDatas.get(finalI).getFundName());
                                        event.put("基金代码",detailsDatas.get(finalI).getFundCode());
                                        FundDetailActivity.intentStart(context, detailsDatas.get(finalI).getFundCode());
                                    }
                                });
                            } else {
                                itemView = view.findViewById(R.id.ll_rate_preference_cardview2);
                                setClick(itemView, R.id.ll_rate_preference_cardview2, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> event = new HashMap<String, String>();
                                        event.put("基金名称",detailsDatas.get(finalI).getFundName());
                                        event.put("基金代码",detailsDatas.get(finalI).getFundCode());
                                        FundDetailActivity.intentStart(context, detailsDatas.get(finalI).getFundCode());
                                    }
                                });
                            }
                            itemView.setVisibility(View.VISIBLE);
                            setLabel(itemView, detailsDatas.get(i));
                            setRateText(itemView, R.id.tv_rate, detailsDatas.get(i).getProfit());
                            // Unlike the other fund cards, these also show the fund's discount
                            // text.
                            setText(itemView, R.id.fund_home_rate_mark, detailsDatas.get(i).getDiscount());
                            setText(itemView, R.id.tv_rate_type, getProfitTyprDes(detailsDatas.get(i).getProfitType()));
                            setText(itemView, R.id.tv_rate_preference_fund_name, detailsDatas.get(i).getDisplayName());
                        }
                        setText(view, R.id.tv_description, bean.getTtitle());
                    }
                }
                // The heading comes from the data-level discount name and is set even when no
                // group matched location "2".
                setText(view, R.id.tv_title, data.getDiscountname());
                setClick(view, R.id.ll_more, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance(context).url("/web").addParam("url", "https://m.wealth-portal.example/tpl/subjectPage.html?name=YHZQ").open();
                    }
                });
            }
        });
        return view;
    }

    /**
     * 热点主题
     *
     * @return
     */
    public View getReDianZhuTi(final Context context) {
        // Starts visible and is hidden only when the response has the success code but no results;
        // a response with any other code leaves it visible with an empty list.
        hot_point_view = View.inflate(context, R.layout.fund_home_redianzhuti, null);
        hot_point_view.setVisibility(View.VISIBLE);
        mHotPointRecyclerView = (RecyclerView) hot_point_view.findViewById(R.id.rv_point_subject);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotPointRecyclerView.setLayoutManager(manager);
        mModel.getPointSubject(new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                final HomePageRollImagesBean mHomePageRollImagesBean = new Gson().fromJson(response, HomePageRollImagesBean.class);
                if (mHomePageRollImagesBean.code.equals(Constants.SUCCESS_CODE)) {
                    // The same results list is kept in reDianList so the click handler can look up
                    // the item id by position.
                    reDianList = mHomePageRollImagesBean.data.results;
                    if (mHomePageRollImagesBean.data.results != null && mHomePageRollImagesBean.data.results.size() > 0) {
                        GalleryAdapter adapter = new GalleryAdapter(context, mHomePageRollImagesBean.data.results);
                        mHotPointRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                try {
                                    // Only items with a non-empty imgUrl trigger the share-info
                                    // request. When that request succeeds, imgUrl opens in the
                                    // "/web" route for either status value.
                                    if (!TextUtils.isEmpty(mHomePageRollImagesBean.data.results.get(position).imgUrl)) {
                                        LoadingDialog dialog = new LoadingDialog();
                                        dialog.show(context);
                                        new CommonModelImpl().getShareInfo(reDianList.get(position).id, new BaseCallback<String>(context, dialog) {
                                            @Override
                                            protected void success(String response) {
                                                FundShareBean fundShareBean = new Gson().fromJson(response, FundShareBean.class);
                                                if ("1".equals(fundShareBean.getData().getStatus())) {
                                                    Router.getInstance(context).url("/web").addParam("url", mHomePageRollImagesBean.data.results.get(position).imgUrl).open();
                                                } else {
                                                    Router.getInstance(context).url("/web").addParam("url", mHomePageRollImagesBean.data.results.get(position).imgUrl).open();
                                                }
                                            }
                                        });
                                    }
                                    // The event, made of the position and imgUrl, is sent on every
                                    // click, including clicks on items whose imgUrl is empty.
                                    TCAgent.onEvent(context, "070027", position + "+" + mHomePageRollImagesBean.data.results.get(position).imgUrl);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        hot_point_view.setVisibility(View.GONE);
                    }
                }
            }
        });
        return hot_point_view;
    }

    /**
     * 热门组合
     * @param context
     * @return
     */
    public View getReMenZuHe(final Context context) {
        // Adds one inflated item per combination to ll_root, with no upper limit; every call
        // inflates a fresh container, so items never pile up across builds.
        final View view = View.inflate(context, R.layout.fund_home_remenzuhe, null);
        final LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        mModel.getGroupInvestmentList(new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                CombineGroupListBean bean = new Gson().fromJson(response, CombineGroupListBean.class);
                // A null bean returns before the heading and the "more" link are set, so the
                // layout defaults remain.
                if (bean == null) {
                    return;
                }
                List<CombineGroupListBean.DataBean.GroupInvestmentListBean> groupInvestmentList = bean.getData().getGroupInvestmentList();
                // An empty or null list adds no items, but the heading and the "more" link are
                // still set below.
                if (groupInvestmentList == null || groupInvestmentList.size() == 0) {
                } else {
                    for (int i = 0; i < groupInvestmentList.size(); i++) {
                        final int finalI = i;
                        View itemView = View.inflate(context, R.layout.fund_home_item_remenzuhe, null);
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TCAgent.onEvent(context, "070028", groupInvestmentList.get(finalI).getName());
                                CombineCreateActivity.intentStart(context, groupInvestmentList.get(finalI).getGroupInvestmentCode(),groupInvestmentList.get(finalI).getName());
                            }
                        });
                        setLabel(itemView, groupInvestmentList.get(i));
                        // The accumulated return goes through setRateTextPercentage, which formats
                        // it with DecimalFormatUtils.decimalToPercentage instead of appending "%"
                        // to the raw value.
                        setRateTextPercentage(itemView, R.id.tv_rate, groupInvestmentList.get(i).getAccumulativeReturn());
                        setText(itemView, R.id.tv_rate_type, "累计收益率");
                        setText(itemView, R.id.tv_fundDes, groupInvestmentList.get(i).getFeature());
                        setText(itemView, R.id.tv_fundName, groupInvestmentList.get(i).getName());
                        ll_root.addView(itemView);
                    }
                }
                setText(view, R.id.tv_title, "热门组合");
                setText(view, R.id.tv_description, "平衡风险，发现价值");
                setClick(view, R.id.ll_more, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(context, "070029");
                        CombineInvestListActivity.intentStart(context);
                    }
                });
            }
        });
        return view;
    }

    public View getLunBoTu(final Context context) {

        // Each call replaces the banner fields. The callbacks below read those fields when they
        // run, so a second call before the first response arrives makes that response fill the
        // newer banner.
        lunBoView = View.inflate(context, R.layout.fund_home_middle_banner, null);
        lunBobanner = (Banner) lunBoView.findViewById(R.id.home_page_middle_banner);
        lunBoimgsList = new ArrayList<String>();
        // One placeholder entry gives the banner something to start with before the response
        // arrives; no click listener is attached at this stage.
        lunBoimgsList.add("");
        lunBoimgsUrls = new ArrayList<String>();
        frescoImageLoader = new FrescoImageLoader();
        lunBobanner.setImages(lunBoimgsList).setDelayTime(3 * 1000).setImageLoader(frescoImageLoader).start();

        //设置点击事件
        OnBannerListener onBannerListener = new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                LoadingDialog dialog = new LoadingDialog();
                // Taps before topBannerList is loaded, or when it is empty, do nothing; the dialog
                // is created first but shown only after this check.
                if (topBannerList == null || topBannerList.size() == 0) {
                    return;
                }
                dialog.show(context);
                new CommonModelImpl().getShareInfo(topBannerList.get(position).id, new
                        BaseCallback<String>(context, dialog) {
                            @Override
                            protected void success(String response) {
                                FundShareBean fundShareBean = new Gson().fromJson(response, FundShareBean.class);
                                if ("1".equals(fundShareBean.getData().getStatus())) {
                                    // Opens the page at the same position as the tapped image
                                    // unless its address is empty, and the status value does not
                                    // change that.
                                    if (!lunBoimgsUrls.get(position).equals("")) {
                                        TCAgent.onEvent(context, "070033", position + "+" + lunBoimgsUrls.get(position));
                                        Router.getInstance(context).url("/web").addParam("url", lunBoimgsUrls.get(position)).open();
                                    }
                                } else {
                                    if (!lunBoimgsUrls.get(position).equals("")) {
                                        TCAgent.onEvent(context, "070033", position + "+" + lunBoimgsUrls.get(position));
                                        Router.getInstance(context).url("/web").addParam("url", lunBoimgsUrls.get(position)).open();
                                    }
                                }
                            }
                        });
            }
        };

        mModel.getHomePageMiddleBanner(new BaseCallback<String>(context) {
            @Override
            protected void success(String response) {
                // The placeholder is removed before real images are added. lunBoimgsUrls was
                // created empty by this same build, so it needs no clearing.
                lunBoimgsList.clear();
                Gson gson = new Gson();
                try {
                    HomePageRollImagesBean bean = gson.fromJson(response, HomePageRollImagesBean.class);
                    // A response whose code differs from Constants.SUCCESS_CODE leaves the banner
                    // running with the list just cleared.
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        topBannerList = bean.data.results;
                        for (HomePageRollImagesBean.ImageValueBean imageValue : bean.data.results) {
                            lunBoimgsList.add(imageValue.imgShow);
                            lunBoimgsUrls.add(imageValue.imgUrl);
                        }
                        // With no images the banner restarts without the click listener; with at
                        // least one it restarts with the listener attached.
                        if (lunBoimgsList.size() <= 0) {
                            lunBobanner.setImages(lunBoimgsList).setDelayTime(3 * 1000).setImageLoader(frescoImageLoader).start();
                        } else {
                            lunBobanner.setImages(lunBoimgsList).setDelayTime(3 * 1000).setOnBannerListener(onBannerListener).setImageLoader(frescoImageLoader).start();
                        }
                    }
                } catch (Exception e) {
                    // Any parsing or null failure above lands here and is only logged with the
                    // request_fail string.
                    LogUtils.i(getClass().getSimpleName(), context.getString(R.string.request_fail));
                }
            }
        });
        return lunBoView;
    }

    /**
     * 最新浏览
     */
    public View getZuiXinLiuLan(Context context) {
        // Kept in a field and hidden until notifyModuleData finds at least one browse record.
        latestBrowseView = View.inflate(context, R.layout.fund_home_zuixinliulan, null);
        latestBrowseView.setVisibility(View.GONE);
        notifyModuleData(context, latestBrowseView, ZUI_JIN_LIU_LAN);
        return latestBrowseView;
    }

    /**
     * 设置可见性的方法
     */
    private void setVisibility(View view, int resId, int visibility) {
        // Tolerates a missing child id by doing nothing, unlike setText, which needs the id to
        // exist.
        View v = view.findViewById(resId);
        if (v == null) {
            return;
        }
        v.setVisibility(visibility);
    }

    /**
     * 设置文本的方法
     */
    private TextView setText(View view, int resId, String text) {
        // Returns the TextView so callers can chain setTextColor. The layout must contain resId,
        // since a missing child makes tv null and setText then throws.
        TextView tv = (TextView) view.findViewById(resId);
        tv.setText(text);
        return tv;
    }


    /**
     * 设置HTML格式文本的方法
     */
    private TextView setHtmlText(View view, int resId, String strHtml) {
        // Html.fromHtml turns the font color tags built in the browse record branch into coloured
        // spans.
        TextView tv = (TextView) view.findViewById(resId);
        tv.setText(Html.fromHtml(strHtml));
        return tv;
    }

    /**
     * 设置文字颜色
     */
    private TextView setTextColor(View view, int resId, int color) {
        TextView tv = (TextView) view.findViewById(resId);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * 设置比率类文本（小数类显示百分比形式）
     */
    private void setRateTextPercentage(View view, int resId, String rate) {
        // Zero and above show in #FF6045 and negatives in #3AB88E, after
        // DecimalFormatUtils.decimalToPercentage formats the value. A non-numeric string shows
        // "--" in #FF6045.
        try {
            if (Double.parseDouble(rate) >= 0) {
                setText(view, resId, DecimalFormatUtils.decimalToPercentage(rate)).setTextColor(Color.parseColor("#FF6045"));
            } else {
                setText(view, resId, DecimalFormatUtils.decimalToPercentage(rate)).setTextColor(Color.parseColor("#3AB88E"));
            }
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            setText(view, resId, "--").setTextColor(Color.parseColor("#FF6045"));
        }
    }

    /**
     * 设置比率类文本
     */
    private void setRateText(View view, int resId, String rate) {
        // Empty or null input leaves the layout text untouched. "5.2" becomes "5.2%" in #FF6045,
        // "-1.3" becomes "-1.3%" in #3AB88E, zero counts as non-negative, and "abc" becomes "--"
        // in #FF6045.
        if (TextUtils.isEmpty(rate)) {
            return;
        }
        try {
            if (Double.parseDouble(rate) >= 0) {
                setText(view, resId, rate + "%").setTextColor(Color.parseColor("#FF6045"));
            } else {
                setText(view, resId, rate + "%").setTextColor(Color.parseColor("#3AB88E"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setText(view, resId, "--").setTextColor(Color.parseColor("#FF6045"));
        }
    }

    /**
     * 设置标签
     */
    private void setLabel(View view, FundHomeModuleBean.DataBean.ThematicDatasBean.RhematicFundDetailsBean data) {
        // Only ever makes views visible and never hides them, so for empty labels the layout
        // defaults decide what shows. The second and third labels also reveal their separators,
        // view1 and view2.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getLabelOne())) {
            setText(view, R.id.tv_label1, data.getLabelOne());
            setVisibility(view, R.id.ll_labels, View.VISIBLE);
            setVisibility(view, R.id.tv_label1, View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getLabelTwo())) {
            setText(view, R.id.tv_label2, data.getLabelTwo());
            setVisibility(view, R.id.ll_labels, View.VISIBLE);
            setVisibility(view, R.id.tv_label2, View.VISIBLE);
            setVisibility(view, R.id.view1, View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getLabelThree())) {
            setText(view, R.id.tv_label3, data.getLabelThree());
            setVisibility(view, R.id.ll_labels, View.VISIBLE);
            setVisibility(view, R.id.tv_label3, View.VISIBLE);
            setVisibility(view, R.id.view2, View.VISIBLE);
        }
    }

    /**
     * 设置标签
     */
    private void setLabel(View view, CombineGroupListBean.DataBean.GroupInvestmentListBean data) {
        // Same rule as the fund overload, for combination items; no separators are toggled here.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getLabel1())) {
            setText(view, R.id.tv_label1, data.getLabel1());
            setVisibility(view, R.id.ll_labels, View.VISIBLE);
            setVisibility(view, R.id.tv_label1, View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getLabel2())) {
            setText(view, R.id.tv_label2, data.getLabel2());
            setVisibility(view, R.id.ll_labels, View.VISIBLE);
            setVisibility(view, R.id.tv_label2, View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getLabel3())) {
            setText(view, R.id.tv_label3, data.getLabel3());
            setVisibility(view, R.id.ll_labels, View.VISIBLE);
            setVisibility(view, R.id.tv_label3, View.VISIBLE);
        }
    }


    /**
     * 设置点击事件
     */
    private void setClick(View view, int resId, View.OnClickListener onClickListener) {
        // A null view is ignored, but a missing child id throws. Passing a null listener removes
        // the earlier one, as the guide module does on every refresh.
        if (view == null) {
            return;
        }
        view.findViewById(resId).setOnClickListener(onClickListener);
    }

    /**
     * Stores the given map reference as passed, replacing any earlier one.
     */
    public void setModuleViews(Map<String, View> moduleViews) {
        this.moduleViews = moduleViews;
    }
}
