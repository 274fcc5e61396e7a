/*
 * Loads the available banks from the server and lets the user pick one, returning its code and
 * name to the calling screen. initData calls getBankInfo, which posts the request. On success the
 * JSON is parsed with Gson, stored in mBankInfoList, and a new adapter is set, so the list stays
 * empty until the response arrives. Each row shows the bank name and an icon loaded by URL through
 * Fresco's SimpleDraweeView, and a tap returns the chosen bank with result code 0.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.bean.BankListInfoBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 开放的银行种类
 * 银行名称
 * bankCode
 * bankName
 * iconName
 */

public class ChooseBankNameActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private LinearLayout ll_back;
    private TextView tv_title;
    /**
     * Stays null until the request succeeds. No adapter is set before then, so no row can be
     * tapped while it is null.
     */
    private List<BankListInfoBean.DataBean.ReturnListBean> mBankInfoList;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_choose_bank_name);
        mListView = (ListView) findViewById(R.id.listview);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择银行");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);//将文字变为黑色

    }

    @Override
    protected void initData() {
        getBankInfo();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The bank code goes under bankname_key and the display name under bankname_value.
                bundle.putString("bankname_key",mBankInfoList.get(position).getBankCode());
                bundle.putString("bankname_value",mBankInfoList.get(position).getBankName());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The pick goes back under RESULT_CANCELED, so the caller has to read the extras
                // under that code and not under RESULT_OK.
                setResult(RESULT_CANCELED,intent);
                finish();
                // finish only schedules the screen to close, so these log calls still run after
                // it.
                LogUtils.i(TAG,"listview的大小"+mListView.getAdapter().getCount());
                LogUtils.i(TAG,"选中"+position);
            }
        });
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    public void getBankInfo() {
        // The request is sent with an empty parameter list.
        ArrayList<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.post("https://mobile.example/m/v1/bank/getBankInfoList", new BaseCallback<String>(this) {
            @Override
            protected void success(String response) {
                Gson gson = new Gson();
                // This expects the response to parse and to contain data with a return list. The
                // adapter is created only here, after mBankInfoList has been filled.
                BankListInfoBean bankListInfoBean = gson.fromJson(response, BankListInfoBean.class);
                mBankInfoList = bankListInfoBean.getData().getReturnList();
                mListView.setAdapter(new MyAdapter());
            }
        }, params);
    }

    static class ViewHold {
        SimpleDraweeView iv_bank;
        TextView tv_bank_name;
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mBankInfoList == null ? 0 : mBankInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold viewHold = null ;
            View view = convertView;
            if (convertView == null) {
                viewHold = new ViewHold();
                // Inflating against parent with attachToRoot false keeps the row layout's
                // parameters without adding the row to the list itself.
                view = LayoutInflater.from(ChooseBankNameActivity.this).inflate(R.layout.fund_item_listview_choose_bank, parent,false);
                viewHold.tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
                viewHold.iv_bank = (SimpleDraweeView) view.findViewById(R.id.iv_bank);
                view.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }

            String bankIconUrl = mBankInfoList.get(position).getIconName();
            // The raw iconName goes through BankUtils.handleIconUrl before Fresco loads it. Both
            // fields are set on every bind, so a recycled row always shows the current bank.
            bankIconUrl = BankUtils.handleIconUrl(bankIconUrl);
            viewHold.iv_bank.setImageURI(bankIconUrl);
            viewHold.tv_bank_name.setText(mBankInfoList.get(position).getBankName());

            return view;
        }
    }
}
