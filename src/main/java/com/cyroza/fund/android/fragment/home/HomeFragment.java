/*
 * Builds the home screen: a banner that shows either one static image or an auto-cycling slider,
 * an eight-cell shortcut grid, a hot-fund list, a hot-attention list capped at five rows, and a
 * notice board inflated from a ViewStub when the notice text is non-empty. initView looks up the
 * plain views with findViewById, builds the banner and posts the notice request. onCreateView then
 * binds the annotated fields. The two list loaders build the same request parameter list,
 * differing only in the function number, and post it to Urls.HOST_WD2. On success each loader
 * refills the list that backs its adapter. Pull-to-refresh and onHiddenChanged rerun the loaders,
 * while the banner reuses its cached image list once that list is non-empty.
 */
package com.cyroza.fund.android.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.combineinvest.OptimumCombineActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.common.FundOrderActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainActivity;
import com.cyroza.fund.android.activity.home.TransationSafetyActivity;
import com.cyroza.fund.android.activity.main.MainActivity;
import com.cyroza.fund.android.activity.market.FundGradeActivity;
import com.cyroza.fund.android.activity.market.FundNetValueActivity;
import com.cyroza.fund.android.activity.me.BuyFundListActivity;
import com.cyroza.fund.android.activity.news.FundNewsDetailActivity;
import com.cyroza.fund.android.activity.optional.OptionalSearchActivity;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.HotAttentionBean;
import com.cyroza.fund.android.bean.HotFundBean;
import com.cyroza.fund.android.bean.ImageSlider;
import com.cyroza.fund.android.bean.SystemNoticeBean;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.intelligent.activity.ZNDTEntranceActivity;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.ListViewUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.DialogUtils;
import com.cyroza.fund.android.view.gridview.MyGridView;
import com.cyroza.fund.android.view.imageslider.SliderLayout;
import com.cyroza.fund.android.view.imageslider.SliderTypes.BaseSliderView;
import com.cyroza.fund.android.view.imageslider.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {

    /**
     * Shortcut grid; GridViewAdapter reads mGridViewIcons and mGridViewTitle by position, and the
     * click switch in initEvent uses the same positions.
     */
    @BindView(R.id.gv)
    MyGridView mGridView;
    private SliderLayout mSliderLayout;
    /**
     * Parallel to mGridViewTitle: index i of both arrays describes grid cell i, so the two arrays
     * must keep the same length and order.
     */
    private int[] mGridViewIcons = null;
    private String[] mGridViewTitle = null;
    private DefaultSliderView mDefaultSliderView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.lv_hot_fund)
    ListView lvHotFund;
    @BindView(R.id.lv_hot_attention)
    ListView lvHotAttention;
    /**
     * Backing list for HotAttentionAdapter and for the hot-attention click handler; each
     * successful load clears it and refills it from the response.
     */
    private List<HotAttentionBean.ParamBean> hotAttentionData = new ArrayList<>();
    private RelativeLayout rl_image_slider;
    private SimpleDraweeView iv_default_image;
    /**
     * Backing list for HotFundAdapter and for the fund-detail click handler, which reads the same
     * position the row was drawn from.
     */
    private List<HotFundBean.ParamBean> mListData = new ArrayList<HotFundBean.ParamBean>();
    /**
     * Placeholder for the notice board layout; the N011 success callback inflates it when the
     * notice content is non-empty.
     */
    private ViewStub mViewStub;
    private OkHttpHelper.ResultCallback<String> mNoticeDataCallback;
    private TextView mNoticeBoardText;
    private ImageView mNoticeBoardFinish;
    private Dialog mDialog;
    /**
     * Host activity, used by the "more" link to switch to tab 2.
     */
    private MainActivity mMainActivity;
    /**
     * Banner entries; kept across initImageSlider calls, so once it holds items, later calls
     * rebuild the banner from it without fetching again.
     */
    private ArrayList<ImageSlider.ResultDetailsBean> mImageArrayList = new ArrayList<ImageSlider.ResultDetailsBean>();
    private HotFundAdapter hotFundAdapter;
    private HotAttentionAdapter hotAttentionAdapter;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_attention_more)
    TextView tvAttentionMore;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The fragment must be hosted by MainActivity, otherwise this cast throws
        // ClassCastException.
        mMainActivity = (MainActivity) mActivity;
        View view = inflater.inflate(R.layout.fund_fragment_home_fund, container, false);
        mSliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        iv_default_image = (SimpleDraweeView) view.findViewById(R.id.iv_default_image);
        rl_image_slider = (RelativeLayout) view.findViewById(R.id.rl_image_slider);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipy_refresh_layout);
        mViewStub = (ViewStub) view.findViewById(R.id.vs_fragment_home_notice_board);
        // The banner is set up before the notice request is posted; both finish asynchronously,
        // after this view has been returned.
        initImageSlider();
        doPostN011();
        return view;
    }

    // 调取展示系统公告的功能
    private void doPostN011() {
        // The notice request carries only the fund channel; HttpParamsUtil combines it with the
        // N011 function number before posting.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        mNoticeDataCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gs = new Gson();
                try {
                    SystemNoticeBean systemNoticeBean = gs.fromJson(response, SystemNoticeBean.class);
                    // A null bean from Gson, for example from an empty response, makes getContent
                    // throw NullPointerException, which the catch below swallows; empty notice
                    // text leaves the stub uninflated.
                    if (mViewStub != null && !TextUtils.isEmpty(systemNoticeBean.getContent())) {
                        final View view = mViewStub.inflate();
                        mNoticeBoardFinish = (ImageView) view.findViewById(R.id.iv_notice_board_finish);
                        mNoticeBoardText = (TextView) view.findViewById(R.id.tv_notice_board_text);
                        mNoticeBoardText.setText(systemNoticeBean.getContent());
                        mNoticeBoardFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only sets the inflated notice view to GONE; it stays in
                                // the hierarchy and is not shown again by this code.
                                view.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the user sees nothing and the stub stays
                    // uninflated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Every failure shows the timeout message, whatever the exception type.
                ToastUtils.show(Constants.NET_TIMEOUT, mActivity);
            }
        };
        // The notice goes to Urls.HOST_HS, while the two list loaders post to Urls.HOST_WD2.
        OkHttpHelper.post(Urls.HOST_HS, mNoticeDataCallback, HttpParamsUtil.getInstance().addHttpParams(Constants
                .functionNumN011, params));
    }

    @Override
    public void onResume() {
        // Cycling starts in onResume and stops in onStop, so the banner rotates only between those
        // two callbacks.
        super.onResume();
        // 开始自动轮播
        mSliderLayout.startAutoCycle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止自动轮播
        mSliderLayout.stopAutoCycle();
    }

    // 轮播图
    private void initImageSlider() {
        // With no cached images, the default image is shown and the slider hidden until the fetch
        // returns; otherwise the banner is rebuilt straight from the cache.
        if (mImageArrayList.size() == 0) {
            iv_default_image.setVisibility(View.VISIBLE);
            rl_image_slider.setVisibility(View.GONE);
            mMainActivity.getImageUrl(new MainActivity.OnLoadImageSliderListener() {
                @Override
                public void loadImage(ArrayList<ImageSlider.ResultDetailsBean> canImageArrayList) {
                    // Results are appended. This branch runs only while the list is empty, so a
                    // non-empty fetch fills it once, and an empty result leaves it empty so the
                    // next call fetches again.
                    mImageArrayList.addAll(canImageArrayList);
                    if (mImageArrayList.size() != 0) {
                        // One image goes into the static default view. Two or more go into the
                        // slider; for example, three entries produce three DefaultSliderViews.
                        if (mImageArrayList.size() == 1) {
                            iv_default_image.setVisibility(View.VISIBLE);
                            rl_image_slider.setVisibility(View.GONE);
                            iv_default_image.setImageURI(mImageArrayList.get(0).getURL1());
                        } else {
                            iv_default_image.setVisibility(View.GONE);
                            rl_image_slider.setVisibility(View.VISIBLE);
                            // Existing slides are removed first, so rebuilding on refresh does not
                            // add duplicate slides.
                            mSliderLayout.removeAllSliders();
                            for (int i = 0; i < mImageArrayList.size(); i++) {
                                mDefaultSliderView = new DefaultSliderView(getContext());
                                mDefaultSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                                mDefaultSliderView.image(mImageArrayList.get(i).getURL1());
                                // The same default drawable is shown while a slide is empty and
                                // when its image fails to load.
                                mDefaultSliderView.empty(R.drawable.icon_image_slider_default);
                                mDefaultSliderView.error(R.drawable.icon_image_slider_default);
                                mDefaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {

                                    }
                                });
                                mSliderLayout.addSlider(mDefaultSliderView);
                            }
                        }
                    }
                }
            });
        } else {
            // Same one-image-or-slider choice as in the fetch callback, applied to the cached
            // list.
            if (mImageArrayList.size() == 1) {
                iv_default_image.setVisibility(View.VISIBLE);
                rl_image_slider.setVisibility(View.GONE);
                iv_default_image.setImageURI(mImageArrayList.get(0).getURL1());
            } else {
                iv_default_image.setVisibility(View.GONE);
                rl_image_slider.setVisibility(View.VISIBLE);
                // Clearing before adding keeps the slide count equal to mImageArrayList.size() on
                // every rebuild.
                mSliderLayout.removeAllSliders();
                for (int i = 0; i < mImageArrayList.size(); i++) {
                    mDefaultSliderView = new DefaultSliderView(getContext());
                    mDefaultSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                    mDefaultSliderView.image(mImageArrayList.get(i).getURL1());
                    mDefaultSliderView.empty(R.drawable.icon_image_slider_default);
                    mDefaultSliderView.error(R.drawable.icon_image_slider_default);
                    mDefaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {

                        }
                    });
                    mSliderLayout.addSlider(mDefaultSliderView);
                }
            }
        }
        // The duration of 3000 is applied on every call, including before the asynchronous fetch
        // has produced any slides.
        mSliderLayout.setDuration(3000);
    }

    @Override
    protected void initData() {
        // Grid
        mGridViewIcons = new int[]{R.drawable.icon_huoqibao2, R.drawable.icon_zuhe_fund, R.mipmap.zhinengdingtou,
                R.mipmap.gold_ingot, R.mipmap.icon_fund_grade, R.drawable.icon_fund_order,
                R.drawable.icon_fund_net_value, R.mipmap.hot_fund};
        mGridViewTitle = new String[]{"美天盈", "组合投资", "智能定投", "金元宝", "基金评级", "基金排行", "基金净值", "推荐基金"};
        mGridView.setAdapter(new GridViewAdapter());
        // A transparent selector removes the grid's default pressed highlight.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 热门基金
        hotFundAdapter = new HotFundAdapter();
        Log.i(TAG, "initData: " + hotFundAdapter);
        lvHotFund.setAdapter(hotFundAdapter);
        // The adapter is attached empty; rows appear once the asynchronous load succeeds.
        loadHotFundData();
        // 热门关注
        hotAttentionAdapter = new HotAttentionAdapter();
        Log.i(TAG, "initData: " + hotAttentionAdapter);
        lvHotAttention.setAdapter(hotAttentionAdapter);
        // The hot-attention list is also attached empty and filled by its own asynchronous load.
        loadHotAttentionData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadHotFundData();
        loadHotAttentionData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has produced the view, so the @BindView fields are
        // set only from here on.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //热门关注
    class HotAttentionViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.tv_type_attention)
        TextView tv_type_attention;

        HotAttentionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows at most the first five hot-attention entries: eight items give five rows, three give
     * three, and a null list gives none.
     */
    private class HotAttentionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (hotAttentionData != null) {
                if (hotAttentionData.size() >= 5) {
                    return 5;
                } else {
                    return hotAttentionData.size();
                }
            } else {
                return 0;
            }
        }

        @Override
        public HotAttentionBean.ParamBean getItem(int position) {
            return hotAttentionData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeFragment.HotAttentionViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_hot_attention, null);
                holder = new HomeFragment.HotAttentionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HomeFragment.HotAttentionViewHolder) convertView.getTag();
            }
            // Position stays below getCount, which never exceeds the list size, so the lookup
            // stays within hotAttentionData.
            HotAttentionBean.ParamBean data = getItem(position);
            holder.textView.setText(data.getTITLE());
            // The three known hot types "move", "tendency" and "view" each set their own label
            // text, background shape, text colour and padding; the checks are independent and at
            // most one can match.
            String hot_use = data.getHOT_TYPE();
            if ("move".equals(hot_use)) {
                holder.tv_type_attention.setText("滚动");
                holder.tv_type_attention.setBackgroundResource(R.drawable.shape_attention_type_blue);
                holder.tv_type_attention.setTextColor(getActivity().getResources().getColor(R.color.blue_3));
                // setPadding takes pixels, so this is 15 px horizontally and 5 px vertically, not
                // dp.
                holder.tv_type_attention.setPadding(15, 5, 15, 5);
            }
            if ("tendency".equals(hot_use)) {
                holder.tv_type_attention.setText("要闻");
                holder.tv_type_attention.setBackgroundResource(R.drawable.shape_attention_type_red);
                holder.tv_type_attention.setTextColor(getActivity().getResources().getColor(R.color.red_4));
                holder.tv_type_attention.setPadding(15, 5, 15, 5);
            }
            if ("view".equals(hot_use)) {
                holder.tv_type_attention.setText("观点");
                holder.tv_type_attention.setBackgroundResource(R.drawable.shape_attention_type_orange);
                holder.tv_type_attention.setTextColor(getActivity().getResources().getColor(R.color.orange_4));
                holder.tv_type_attention.setPadding(15, 5, 15, 5);
            }
            return convertView;
        }
    }

    //热门基金
    class HotFundViewHolder {
        @BindView(R.id.textView_title)
        TextView textViewTitle;
        @BindView(R.id.textView_percent)
        TextView textViewPercent;
        @BindView(R.id.textView_subtitle)
        TextView textViewSubtitle;
        @BindView(R.id.textView_tag)
        TextView textViewTag;
        @BindView(R.id.tv_percent)
        TextView tv_percent;
        @BindView(R.id.tv_fund_code)
        TextView tvFundCode;

        HotFundViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One row per entry in mListData, with no cap; a null list counts as zero rows.
     */
    private class HotFundAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListData == null ? 0 : mListData.size();
        }

        @Override
        public HotFundBean.ParamBean getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeFragment.HotFundViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_item_listview_hot_fund, null);
                holder = new HomeFragment.HotFundViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HomeFragment.HotFundViewHolder) convertView.getTag();
            }
            HotFundBean.ParamBean data = getItem(position);
            // An empty return value, or one that is exactly "%", shows "--" and hides tv_percent;
            // any other value is passed through DecimalFormatUtils.keep2 and tv_percent is shown.
            String value = data.getFAVGRETURN();
            if (TextUtils.isEmpty(value)) {
                holder.textViewPercent.setText("--");
                holder.tv_percent.setVisibility(View.GONE);
            } else {
                if (value.equals("%")) {
                    holder.textViewPercent.setText("--");
                    holder.tv_percent.setVisibility(View.GONE);
                } else {
                    String returnNum = DecimalFormatUtils.keep2(value.substring(0, value.length()));
                    holder.textViewPercent.setText(returnNum);
                    holder.tv_percent.setVisibility(View.VISIBLE);
                }
            }
            holder.textViewTitle.setText(data.getFINFONAME());
            // A missing first investment type shows "--" on a white background; otherwise the type
            // text is drawn on the type-badge shape.
            if (TextUtils.isEmpty(data.getFINFOFIRSTINVESTTYPE())) {
                holder.textViewSubtitle.setText("--");
                holder.textViewSubtitle.setBackgroundResource(R.drawable.shape_white_bg);
            } else {
                holder.textViewSubtitle.setText(data.getFINFOFIRSTINVESTTYPE());
                holder.textViewSubtitle.setBackgroundResource(R.drawable.shape_tv_type_fund);
            }
            // The fund code shown here is the same value the click handler passes as the
            // "fundCode" extra.
            holder.tvFundCode.setText(data.getFINFOWINDCODE1());
            return convertView;
        }
    }


    /**
     * 获取热门关注数据
     */
    private void loadHotAttentionData() {
        // Without a network connection only a toast is shown and no request is sent.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
        } else {
            List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
            // 设置请求参数
            params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
            params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
            params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
            params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
            params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
            // sessionkey is sent only when the login flag equals "1"; otherwise an empty string is
            // sent.
            params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals
                    ("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
            // A fresh timestamp is taken for each request.
            params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
            params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
            params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
            params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
            params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
            // Function N014 selects the hot-attention data; the parameters are otherwise identical
            // to those in loadHotFundData.
            params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN014));
            OkHttpHelper.ResultCallback<String> call = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        Gson gson = new Gson();
                        HotAttentionBean hotAttentionBean = gson.fromJson(response, HotAttentionBean.class);
                        // If parsing throws, the earlier rows stay. If getParam() returns null,
                        // the list is cleared first and addAll then throws, which leaves it empty.
                        hotAttentionData.clear();
                        hotAttentionData.addAll(hotAttentionBean.getParam());
                    } catch (Exception e) {
                    }
                    // Runs even when parsing failed, so the list height is recomputed from
                    // whatever rows the adapter now reports.
                    hotAttentionAdapter.notifyDataSetChanged();
                    ListViewUtils.setListViewHeightBasedOnChildren(lvHotAttention);
                }

                @Override
                public void onFailure(Exception exception) {
                    LogUtils.i(TAG, "");
                    // A failure shows the timeout message and leaves hotAttentionData unchanged.
                    ToastUtils.show(Constants.NET_TIMEOUT, getActivity());
                }
            };
            OkHttpHelper.post(Urls.HOST_WD2, call, params);
        }
    }


    /**
     * 获取热门基金数据
     */
    private void loadHotFundData() {
        // Same connectivity check as the hot-attention loader.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
        } else {
            OkHttpHelper.ResultCallback<String> call = new OkHttpHelper.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.i(TAG, response);
                    Gson gson = new Gson();
                    try {
                        HotFundBean hotFundBean = gson.fromJson(response, HotFundBean.class);
                        // The list is always cleared, and refilled only when the response has
                        // entries.
                        mListData.clear();
                        if (hotFundBean.getParam().size() > 0) {
                            mListData.addAll(hotFundBean.getParam());
                            // initData assigns the adapter before the first load, so the usual
                            // path is notifyDataSetChanged; the null branch creates and attaches
                            // one.
                            if (hotFundAdapter == null) {
                                hotFundAdapter = new HotFundAdapter();
                                lvHotFund.setAdapter(hotFundAdapter);
                            } else {
                                hotFundAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (hotFundAdapter != null) {
                        hotFundAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    // Unlike the other callbacks, this failure shows a fixed "请求失败" message
                    // instead of the timeout constant.
                    ToastUtils.show(getActivity(), "请求失败");
                }
            };
            List<OkHttpHelper.Param> params = new ArrayList<OkHttpHelper.Param>();
            // 设置请求参数
            params.add(new OkHttpHelper.Param("fund['merid']", Constants.merid));
            params.add(new OkHttpHelper.Param("fund['channel']", Constants.channel));
            params.add(new OkHttpHelper.Param("fund['usertype']", Constants.usertype));
            params.add(new OkHttpHelper.Param("fund['signmode']", Constants.signmode));
            params.add(new OkHttpHelper.Param("fund['signmsg']", Constants.signmsg));
            params.add(new OkHttpHelper.Param("fund['sessionkey']", ApplicationInstaller.getHangSengLogin().equals
                    ("1") ? ApplicationInstaller.getUser().getSessionkey() : ""));
            params.add(new OkHttpHelper.Param("fund['timestamp']", APPVerificationUtils.getTimesTamp()));
            params.add(new OkHttpHelper.Param("fund['version']", Constants.version));
            params.add(new OkHttpHelper.Param("fund['format']", Constants.format));
            params.add(new OkHttpHelper.Param("fund['custtrust']", Constants.custtrust));
            params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
            // Function N013 selects the hot-fund data; otherwise this is the same parameter list
            // as the hot-attention request.
            params.add(new OkHttpHelper.Param("fund['function']", Constants.functionNumN013));
            OkHttpHelper.post(Urls.HOST_WD2, call, params);
        }
    }

    /**
     * Views of one grid cell, filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_grid_pic)
        ImageView iv_grid_pic;
        @BindView(R.id.tv_grid_title)
        TextView tv_grid_title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    // 网格适配器
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before initData assigns the arrays, the grid reports zero cells.
            return mGridViewIcons == null ? 0 : mGridViewIcons.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; the grid click handler works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent without attaching gives the cell the grid's layout
                // params.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.fund_gridview_item_home, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Title and icon come from the same position, so both arrays must hold at least
            // getCount() entries.
            holder.tv_grid_title.setText(mGridViewTitle[position]);
            // Text colour is set on every bind, so recycled cells always get black_1.
            holder.tv_grid_title.setTextColor(getResources().getColor(R.color.black_1));
            holder.iv_grid_pic.setImageResource(mGridViewIcons[position]);
            return convertView;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // 搜索
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, OptionalSearchActivity.class);
                startActivity(intent);
            }
        });
        tvIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TransationSafetyActivity.class);
                startActivity(intent);
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number passed to the call dialog is the trimmed text currently shown in
                // tvCall.
                DialogUtils.showCallPhoneDialog(getActivity(), tvCall.getText().toString().trim());
            }
        });
        tvAttentionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host MainActivity to tab 2.
                mMainActivity.switchFragment(2);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases 0 to 7 follow the order of mGridViewIcons and mGridViewTitle; adding or
                // reordering a cell requires changing all three together.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mActivity, EverydayProfitHomeActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mActivity, OptimumCombineActivity.class));
                        break;
                    case 2:
                        // This entry opens through ZNDTEntranceActivity's own static starter
                        // instead of a plain Intent.
                        ZNDTEntranceActivity.intentStart(mActivity);
                        break;
                    case 3:
                        startActivity(new Intent(mActivity, GoldETFMainActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(mActivity, FundGradeActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(mActivity, FundOrderActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(mActivity, FundNetValueActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(mActivity, BuyFundListActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
        // 基金详情
        lvHotFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FundDetailActivity.class);
                // The position indexes mListData directly, because the hot-fund adapter shows
                // every entry in list order.
                intent.putExtra("fundCode", mListData.get(position).getFINFOWINDCODE1());
                intent.putExtra("fundName", mListData.get(position).getFINFONAME());
                startActivity(intent);
            }
        });
        // 热门关注详情
        lvHotAttention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FundNewsDetailActivity.class);
                Bundle bundle = new Bundle();
                // Row positions match hotAttentionData indexes, because the adapter shows the
                // first five entries in order; getData is passed under the "url" key.
                bundle.putSerializable("url", hotAttentionData.get(position).getData());
                bundle.putSerializable("title", hotAttentionData.get(position).getTITLE());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // 刷新
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The banner reuses its cache when non-empty. The two loaders run asynchronously,
                // and the spinner is hidden on a timer rather than when the responses arrive.
                initImageSlider();
                loadHotFundData();
                loadHotAttentionData();
                hideRefresh();
            }
        });
    }

    private void hideRefresh() {
        // The Handler binds to the calling thread's Looper; after 2000 ms the spinner is cleared
        // through runOnUiThread, whether or not the loads have finished.
        new Handler().postDelayed(new Runnable() // 定时器
        {
            public void run() { // 运行的方法
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }, 2000);

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }
}
