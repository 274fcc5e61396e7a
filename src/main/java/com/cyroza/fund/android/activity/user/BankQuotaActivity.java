/*
 * Shows banks with each bank's limit note, fetched from the server once when the screen starts.
 * initView inflates the layout and finds the back button and ListView. initData posts the request
 * while a loading dialog shows, and the callback parses the JSON and installs an adapter.
 * initListener makes the back button finish the screen. The views found in initView are used by
 * both later steps, so that step must come first.
 */
package com.cyroza.fund.android.activity.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.everydayprofit.bean.BankInfoBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpRedirectCallBack;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.cyroza.fund.android.view.dialog.LoadDialog;
import com.google.gson.Gson;

import java.util.List;

/**
 * 功能：银行限额
 */
public class BankQuotaActivity extends BaseActivity {

    private LinearLayout ll_back;
    private ListView mListView;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_register_one_bank_quota);

        //返回
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        //数据列表ListView
        mListView = (ListView) findViewById(R.id.lv_activity_register_one_bank_quota);

        //沉浸式状态栏
        StatusBarUtil.setColor(BankQuotaActivity.this,getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(BankQuotaActivity.this, true);

    }

    @Override
    protected void initData() {
        //加载
        final LoadDialog mLoadDialog = new LoadDialog(BankQuotaActivity.this);
        mLoadDialog.show();
        // Sends no request parameters (the trailing null). The callback is given this Activity,
        // and only success and onFailure are handled here.
        OkHttpHelper.post("https://m.app.example/m/v1/bank/getBankInfoList", new OkHttpRedirectCallBack<String>(BankQuotaActivity.this) {
            @Override
            public void success(String response) {
                // The dialog is dismissed before any check, so it closes even when the body is
                // empty or cannot be parsed.
                if(mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG,response);

                if (TextUtils.isEmpty(response)) return;

                // A malformed body, or one without a data object, throws inside this block. The
                // exception is only printed, and the list gets no adapter.
                try {
                    BankInfoBean mBankInfoBean = new Gson().fromJson(response, BankInfoBean.class);
                    List<BankInfoBean.DataBean.ReturnListBean> mBankList = mBankInfoBean.getData().getReturnList();
                    // An empty or missing bank list also leaves the ListView without an adapter,
                    // so the screen stays blank instead of showing an empty state.
                    if (mBankList != null && !mBankList.isEmpty()) {
                        initAdapter(mBankList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                LogUtils.d(TAG,e.toString());
            }

        }, null);

    }

    /**
     * 适配器
     *
     * @param bankList
     */
    private void initAdapter(final List<BankInfoBean.DataBean.ReturnListBean> bankList) {
        // The anonymous adapter reads bankList directly with no copy. Changing that list later
        // would change what rows show without a notify call.
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return (bankList == null) ? 0 : bankList.size();
            }

            @Override
            public Object getItem(int position) {
                return (bankList == null) ? null : bankList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given and inflates a new row only when none
                // exists.
                if (convertView == null) {
                    convertView = LayoutInflater.from(BankQuotaActivity.this).inflate(R.layout.fund_item_listview_bank_quota, parent, false);
                }

                Holder mHolder = getHolder(convertView);

                BankInfoBean.DataBean.ReturnListBean mReturnList = bankList.get(position);
                mHolder.mBankName.setText(mReturnList.getBankName());
                mHolder.mBankNote.setText(mReturnList.getLimitNote());
                return convertView;
            }
        });
    }

    /**
     * Caches the two TextViews in the row's tag so recycled rows skip findViewById. The instanceof
     * test also covers a fresh row whose tag is still null.
     */
    private Holder getHolder(View convertView) {
        Holder mHolder = null;
        if (!(convertView.getTag() instanceof Holder)) {
            mHolder = new Holder();
            mHolder.mBankName = (TextView) convertView.findViewById(R.id.tv_activity_bank_quota_bank_name);
            mHolder.mBankNote = (TextView) convertView.findViewById(R.id.tv_activity_bank_quota_detail);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        return mHolder;
    }


    /**
     * Per-row cache holding the bank name and limit note views.
     */
    private class Holder {
        private TextView mBankName;
        private TextView mBankNote;
    }

    //点击事件监听
    @Override
    protected void initListener() {
        //返回
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前界面
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ll_back = null;
        mListView = null;
    }

}
