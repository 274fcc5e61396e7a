/*
 * Shows a full-screen popup that lists the user's bank cards and returns the number of the card
 * tapped. showCard stores the list and listener, shows the inner PopupWindow and builds a
 * CardAdapter over the same list. A tap sets exactly one item's isSelect flag, reports that card's
 * getCardNo and closes at once. A tap on the root layout also closes it. The selection is stored
 * in the list items themselves, so a list reused across calls keeps its last mark.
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
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.bean.bean.PassportInfoBean;
import com.cyroza.fund.android.utils.TextViewUtils;

import java.util.List;

/**
 * 银行卡
 */
public class CardPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView tv;
    private RelativeLayout rl_root;
    private ListView listView;

    /**
     * Stored here and passed to the adapter. Inside CardAdapter, the name mDatas refers to the
     * adapter's own inherited field, not this one.
     */
    private List<PassportInfoBean.DataBean.ReturnListBean> mDatas;

    private Activity activity;
    private PopupWindow popupWindow;

    private CardAdapter adapter;

    private OnCompleteListener onCompleteListener;

    public CardPopupWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fund_popupwindow_card, null);
        // Fills the screen in both directions and is focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;

        init(view);
    }

    private void init(View view) {
        tv = view.findViewById(R.id.tv);
        rl_root = view.findViewById(R.id.rl_root);
        listView = view.findViewById(R.id.lv);

        // A tap on the root that no child view handles closes the popup.
        rl_root.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked before the callback and the close, so the item's isSelect flag
                // records the choice.
                adapter.notifySelect(position);
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(adapter.getItem(position).getCardNo());
                }
                dismiss();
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

    public void showCard(List<PassportInfoBean.DataBean.ReturnListBean> list, OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        this.mDatas = list;
        // If the popup is already showing, the new list and listener are stored but the adapter is
        // not rebuilt, so the rows still show the earlier list.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            adapter = new CardAdapter(activity, list, R.layout.fund_item_open_account);
            listView.setAdapter(adapter);
        }
    }

    public interface OnCompleteListener {
        void onComplete(String name);
    }

    class CardAdapter extends CommonAdapter<PassportInfoBean.DataBean.ReturnListBean> {

        public CardAdapter(Context context, List<PassportInfoBean.DataBean.ReturnListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, PassportInfoBean.DataBean.ReturnListBean o, int position) {
            // The displayed text goes through TextViewUtils.addSpace4, while the listener gets the
            // raw getCardNo value.
            holder.setText(R.id.tv, TextViewUtils.addSpace4(o.getCardNo()));

            // The check mark view iv appears only for the selected item; GONE also removes it from
            // the layout.
            if (o.isSelect) {
                holder.setVisibility(R.id.iv, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv, View.GONE);
            }
        }

        /**
         * Sets isSelect to true at the tapped index and false everywhere else, then redraws. With
         * three cards and position 1, the flags become false, true, false. A position outside the
         * range clears every mark.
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

}
