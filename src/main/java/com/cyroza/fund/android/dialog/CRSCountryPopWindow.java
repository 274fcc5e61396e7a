/*
 * Shows a full-screen country picker with popular countries as tags in a TagFlowLayout and the
 * full list in a RecyclerView, both lists supplied by the caller at construction. The tag adapter
 * and its click listener are wired in the constructor, while the full-list adapter is built only
 * when showCountryChoose opens the window and the full list is non-empty. A pick from either part
 * passes that country's hundsunCode and countryNameZh to the listener stored by showCountryChoose,
 * then closes the popup after 200 ms. The back layout closes it at once.
 */
package com.cyroza.fund.android.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.CRSCountryChooseAdapter;
import com.cyroza.fund.android.bean.CRSSelectCountryBean;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.view.tagflower.FlowLayout;
import com.cyroza.fund.android.view.tagflower.TagAdapter;
import com.cyroza.fund.android.view.tagflower.TagFlowLayout;

import java.util.List;

/**
 * Function: 国家选择弹窗
 */
public class CRSCountryPopWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout ll_crs_taxpayer_pop_back;
    private RecyclerView rv_crs_country;
    private TextView tv_crs_taxpayer_title;
    private PopupWindow popupWindow;
    private Activity activity;
    private OnCompleteListener onCompleteListener;
    /**
     * Click positions index straight into this list and mTotalResults, so both must keep the same
     * order and size as the adapters built from them.
     */
    private List<CRSSelectCountryBean.CountryInfo> mPopularResults;
    private List<CRSSelectCountryBean.CountryInfo> mTotalResults;
    private TagFlowLayout tfl_hot_country;
    private CRSCountryChooseAdapter mCrsCountryChooseAdapter;// 全部国家列表

    public CRSCountryPopWindow(Activity activity, List<CRSSelectCountryBean.CountryInfo> popularResults, List<CRSSelectCountryBean.CountryInfo> totalResults) {
        View view = LayoutInflater.from(activity).inflate(R.layout.crs_select_country_pop, null);
        popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        this.activity = activity;
        this.mPopularResults = popularResults;
        this.mTotalResults = totalResults;
        init(view);
    }

    private void init(View view) {
        // Hides the soft keyboard as the popup is built, before it is shown.
        Common.hideKeyBoard(activity);
        ll_crs_taxpayer_pop_back = (LinearLayout) view.findViewById(R.id.ll_crs_taxpayer_pop_back);
        rv_crs_country = (RecyclerView) view.findViewById(R.id.rv_crs_country);
        rv_crs_country.setNestedScrollingEnabled(false);
        tv_crs_taxpayer_title = (TextView) view.findViewById(R.id.tv_crs_taxpayer_title);
        tfl_hot_country = (TagFlowLayout) view.findViewById(R.id.tfl_hot_country);
        tv_crs_taxpayer_title.setText(R.string.tax_user_identity);
        ll_crs_taxpayer_pop_back.setOnClickListener(this);
        initFlowlayout();
    }

    private void initFlowlayout() {
        final LayoutInflater mInflater = LayoutInflater.from(activity);
        // Each tag is inflated without attaching it to the layout, because the TagFlowLayout adds
        // it itself. The name is trimmed only for display.
        tfl_hot_country.setAdapter(new TagAdapter<CRSSelectCountryBean.CountryInfo>(mPopularResults) {
            @Override
            public View getView(FlowLayout parent, int position, CRSSelectCountryBean.CountryInfo countryInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        tfl_hot_country, false);
                tv.setText(countryInfo.countryNameZh.trim());
                return tv;
            }
        });
        tfl_hot_country.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(final View view, final int position, FlowLayout parent) {
                if (onCompleteListener != null) {
                    // The listener gets the untrimmed countryNameZh, which may differ from the
                    // trimmed tag text.
                    onCompleteListener.onComplete(mPopularResults.get(position).hundsunCode, mPopularResults.get(position).countryNameZh);
                }
                // Same 200 ms delayed close as a full-list pick, posted on the UI thread that
                // delivers the tag click.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismiss();
                    }

                }, 200);
                return true;
            }
        });
    }

    /**
     * 选择国籍
     *
     * @param onCompleteListener 完成监听
     */
    public void showCountryChoose(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        // If the window is already showing, only the listener is replaced and the list is not
        // rebuilt.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Set before showAtLocation so the animation applies to this showing.
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            getAllCountryList();
        }
    }

    private void getAllCountryList() {
        // With a null or empty full list no adapter is set, so only the popular tags can be
        // picked.
        if (mTotalResults != null && mTotalResults.size() > 0) {
            // A new adapter and click listener are built on every showing.
            mCrsCountryChooseAdapter = new CRSCountryChooseAdapter(activity, mTotalResults);
            mCrsCountryChooseAdapter.setItemClickListener(new CRSCountryChooseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    // The position is worked out from the clicked child view, then used for both
                    // the selection mark and the lookup in mTotalResults.
                    int pos = rv_crs_country.getChildAdapterPosition(v);
                    mCrsCountryChooseAdapter.notifySelect(pos);
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete(mTotalResults.get(pos).hundsunCode, mTotalResults.get(pos).countryNameZh);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismiss();
                        }
                    }, 200);
                }
            });
            rv_crs_country.setLayoutManager(new LinearLayoutManager(activity));
            rv_crs_country.setAdapter(mCrsCountryChooseAdapter);
            rv_crs_country.setFocusable(true);
        }
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        if (v == ll_crs_taxpayer_pop_back) {
            dismiss();
        }
    }

    /**
     * Closes only the inner window and does nothing when it is not showing, so the delayed close
     * after a back tap is harmless.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnCompleteListener {
        /**
         * 完成时执行的方法
         */
        void onComplete(String countryCode, String countryName);
    }
}
