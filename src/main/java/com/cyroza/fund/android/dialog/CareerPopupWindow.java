/*
 * Shows a full-screen popup that loads the occupation list from the server and returns the entry
 * the user taps. showCareer stores the listener, shows the inner PopupWindow, sets the title and
 * starts the request through OpenAccountModelImpl behind a loading dialog. Only when the success
 * callback has parsed the JSON with Gson is a CareerAdapter built and attached. A tap marks that
 * row, closes the window and then passes the whole ResultsBean to the listener. Every showing
 * fetches and parses again, so selections from earlier showings are not carried over.
 */
package com.cyroza.fund.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.contract.OpenAccountContract;
import com.cyroza.fund.android.activity.register.model.OpenAccountModelImpl;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.IndustryListBean;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

/**
 * 职务
 */
public class CareerPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView tv;
    private RelativeLayout rl_root;
    private ListView listView;

    private Activity activity;
    private PopupWindow popupWindow;
    /**
     * Shown before each request and handed to BaseCallback together with the activity.
     */
    private LoadingDialog loadingDialog;

    private CareerAdapter careerAdapter;
    /**
     * Created once per popup and reused for every fetch.
     */
    private OpenAccountContract.Model mModel = new OpenAccountModelImpl();

    private String provinceCode;
    private String provinceName;
    private String cityName;
    private String bank_code;

    private OnCompleteListener onCompleteListener;

    public CareerPopupWindow(Activity activity) {
        // Reuses the fund_popupwindow_address layout; the title text is set in code each time the
        // list loads.
        View view = LayoutInflater.from(activity).inflate(R.layout.fund_popupwindow_address, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        loadingDialog = new LoadingDialog();

        init(view);
    }

    private void init(View view) {
        tv = view.findViewById(R.id.tv);
        rl_root = view.findViewById(R.id.rl_root);
        listView = view.findViewById(R.id.lv);

        rl_root.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes before the listener runs, so the listener finds it already
                // hidden.
                careerAdapter.notifySelect(position);
                dismiss();
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(careerAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == rl_root) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showCareer(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        // Only a hidden popup is shown and fetches again. Calling this while the popup is showing
        // only replaces the listener.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            getIndustryList();
        }
    }

    private void getIndustryList() {
        tv.setText("选择职业");
        // The dialog appears before the request starts; closing it is left to BaseCallback, which
        // receives it.
        loadingDialog.show(activity);
        mModel.getIndustryList(new BaseCallback<String>(activity, loadingDialog) {

            @Override
            protected void success(String data) {
                // The body is parsed into IndustryListBean, and getData().getResults() becomes the
                // adapter's list. Each success replaces any earlier adapter, so the rows change
                // only after a response succeeds.
                IndustryListBean bean = new Gson().fromJson(data, IndustryListBean.class);

                careerAdapter = new CareerAdapter(activity, bean.getData().getResults(), R.layout.fund_item_open_account);
                listView.setAdapter(careerAdapter);
            }
        });
    }

    class CareerAdapter extends CommonAdapter<IndustryListBean.DataBean.ResultsBean> {

        public CareerAdapter(Context context, List<IndustryListBean.DataBean.ResultsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, IndustryListBean.DataBean.ResultsBean o, int position) {
            // Each row shows getIndustryName, and the check mark iv only while isSelect is true.
            holder.setText(R.id.tv, o.getIndustryName());

            if (o.isSelect) {
                holder.setVisibility(R.id.iv, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv, View.GONE);
            }
        }

        /**
         * mDatas is the list inherited from CommonAdapter. One pass leaves only the tapped index
         * selected: position 0 of four rows gives true, false, false, false, and then the list
         * redraws.
         */
        public void notifySelect(int position) {
            if (mDatas == null) {
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                if (position == i) {
                    mDatas.get(i).isSelect = true;
                } else {
                    mDatas.get(i).isSelect = false;
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Receives the full tapped ResultsBean rather than just its name.
     */
    public interface OnCompleteListener {
        void onComplete(IndustryListBean.DataBean.ResultsBean bean);
    }

}
