/*
 * Lets the user pick a bank branch for a given bank, province and city, then returns the branch
 * code and name to the caller. A caller starts this screen for a result, passing the extras that
 * initIntent reads. initData copies those extras into fields, posts them as request parameters
 * and, on a success code, builds the adapter over the returned list. Typing in the search box
 * filters that list by branch name. Tapping a row sets result code 1 with the chosen code and name
 * and closes the screen.
 */
package com.cyroza.fund.android.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.ChooseBankBranchAdapter;
import com.cyroza.fund.android.bean.bean.BankBranchBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择银行支行
 */
public class ChooseBankBranchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Full, unfiltered list from the last response. Filtering always starts from this list and
     * hands a new subset to the adapter.
     */
    private ArrayList<BankBranchBean.DataBean.ReturnListBean> branchList;
    //通过银行编号判断有哪个支行可选择
    private String bank_code;//银行编号

    private LinearLayout ll_searchBar;
    private EditText et_search;
    private TextView tv_title;
    private TextView tv_cancel;
    private LinearLayout ll_back;
    private ListView mListView;  // 数据列表ListView
    /**
     * Created only after a successful response, so it is null until the server answers with a
     * success code.
     */
    private ChooseBankBranchAdapter mChooseBankBranchAdapter;

    /**
     * These four values and bank_code come from the launching intent and are sent unchanged as
     * request parameters. A missing extra leaves its field null.
     */
    private String provinceName;//省份名称，银行支行列表查询
    private String provinceCode;//省份编号
    private String cityName;//市名称
    private String cityCode;//市编号

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_choose_bank_branch);
        mListView = (ListView) findViewById(R.id.listview);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_searchBar = (LinearLayout) findViewById(R.id.ll_searchBar);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search.setHint(getString(R.string.input_branch_bank));
        tv_title.setText(getString(R.string.select_branch_bank));
        //沉浸式状态栏
        StatusBarUtil.setColor(ChooseBankBranchActivity.this,getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(ChooseBankBranchActivity.this, true);
    }

    /**
     * initIntent must run before getBankBranch, because the request reads the fields that
     * initIntent fills.
     */
    @Override
    protected void initData() {
        //接收数据
        initIntent();
        java.io.Serializable given = getIntent().getSerializableExtra("BankBranch");
        if (given != null) {
            // RegisterOneActivity and UpdateBranchBankInfoActivity hand over the branches they
            // already queried (N016) under "BankBranch"; both lists carry the same two fields.
            Gson gson = new Gson();
            branchList = gson.fromJson(gson.toJson(given),
                    new com.google.gson.reflect.TypeToken<ArrayList<BankBranchBean.DataBean.ReturnListBean>>() {}.getType());
            mChooseBankBranchAdapter = new ChooseBankBranchAdapter(this, branchList);
            mListView.setAdapter(mChooseBankBranchAdapter);
        } else {
            //获取银行支行列表
            getBankBranch();
        }
        // Positions come from the adapter, which may hold a filtered subset. The code and name
        // taken here therefore match the row the user actually tapped.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击银行支行

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("banknamebranch_key", mChooseBankBranchAdapter.getItem(position).getBranchBankCode());
                bundle.putString("banknamebranch_value", mChooseBankBranchAdapter.getItem(position).getBranchBankName());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // Uses result code 1 rather than RESULT_OK, so the caller's onActivityResult must
                // test for 1. The branch code comes back under banknamebranch_key and the name
                // under banknamebranch_value.
                ChooseBankBranchActivity.this.setResult(1, intent);
                finish();
            }

        });
    }

    private void initIntent() {
        if (getIntent() != null) {
            bank_code = getIntent().getStringExtra("bank_code");
            provinceName = getIntent().getStringExtra("provinceName");//省份名称
            provinceCode = getIntent().getStringExtra("provinceCode");//省份编号
            cityName = getIntent().getStringExtra("cityName");//市名称
            cityCode = getIntent().getStringExtra("cityCode");//市编号

        }
    }

    //点击事件监听
    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);

        // Only afterTextChanged acts. It refilters on every edit, including text set from code.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyListData(s.toString());
            }
        });
        //清空文本框
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with "", which restores the full list.
                et_search.setText("");
            }
        });
    }

    //根据文本内容，判断是否展示
    private void notifyListData(String key) {

        // Nothing to filter until the adapter exists.
        if (mChooseBankBranchAdapter == null) return;
        // An empty query hands the whole branchList back to the adapter.
        if ("".equals(key)) {
            mChooseBankBranchAdapter.notifyData(branchList);
        } else {
            ArrayList<BankBranchBean.DataBean.ReturnListBean> resultList = new ArrayList<>();
            // With no data loaded, a non-empty query returns without touching the adapter, so the
            // list keeps whatever it showed.
            if (branchList == null || branchList.size() == 0) return;
            for (int i = 0; i < branchList.size(); i++) {
                // Case-sensitive substring match on the branch name. Example: query "East" keeps
                // "East Road Branch" and "Northeast Branch" but not "east gate".
                if (branchList.get(i).getBranchBankName().contains(key)) {
                    resultList.add(branchList.get(i));
                }
            }
            mChooseBankBranchAdapter.notifyData(resultList);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 功能：获取银行支行，并显示到列表中
     */
    private void getBankBranch() {
        LogUtils.i(TAG, "开始请求,获取银行支行-->");
        // Parameters are added in this order. Any value may be null if the launching intent lacked
        // that extra.
        List<OkHttpHelper.Param> paramList = new ArrayList<>();

        //银行编号
        paramList.add(new OkHttpHelper.Param("bankCode", bank_code));
        //省名称
        paramList.add(new OkHttpHelper.Param("provinceName", provinceName));
        //省编号
        paramList.add(new OkHttpHelper.Param("provinceCode", provinceCode));
        //市名称
        paramList.add(new OkHttpHelper.Param("cityName", cityName));
        //市编号
        paramList.add(new OkHttpHelper.Param("cityCode", cityCode));

        //请求服务器
        OkHttpHelper.post("https://m.app.example/m/v1/bank/getBankBranchList", new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "查询银行支行，请求成功--> \n" + response);
                // The list is replaced before parsing. Any non-success outcome below therefore
                // leaves branchList empty, so a later search finds nothing.
                branchList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    BankBranchBean bankBranchBean = gson.fromJson(response, BankBranchBean.class);
                    String mCode = bankBranchBean.getCode();
                    // Success is any code ending in "0000". Other codes leave the ListView on its
                    // previous adapter, if any.
                    if (mCode.endsWith("0000")) {
                        branchList.clear();
                        branchList.addAll(bankBranchBean.getData().getReturnList());
                        // The fresh adapter shows the whole list even if the search box already
                        // holds text. Filtering applies again only on the next edit.
                        mChooseBankBranchAdapter = new ChooseBankBranchAdapter(ChooseBankBranchActivity.this, branchList);
                        mListView.setAdapter(mChooseBankBranchAdapter);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG, "查询银行支行，解析失败--> " + e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure only logs, and the list is left unchanged.
                LogUtils.i(TAG, "请求失败-->");
            }
        }, paramList);
    }

    /**
     * 功能：携带参数，跳转界面(Activity)
     *
     * @param activity 传入 XxxActivity.this
     * @param bankName 银行编号（选择银行返回的 bankname_key）
     * @param province 省份名称
     * @param city     市名称
     */
    public static void intentStartForResult(Activity activity, String bankName, String province, String city, int requestCode) {
        Intent intent = new Intent(activity, ChooseBankBranchActivity.class);
        intent.putExtra("bank_code", bankName);
        intent.putExtra("provinceName", province);
        intent.putExtra("cityName", city);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 功能：携带参数，跳转界面(Activity)
     *
     * @param activity          传入 XxxActivity.this
     * @param bank_code         银行编码
     * @param provinceName      省份名称
     * @param provinceCode      省份编号
     * @param cityName          市名称
     * @param cityCode          市编号
     * @param requestCode       返回请求值
     */
    public static void intentStartForResult(Activity activity,String bank_code,String provinceName,String provinceCode,String cityName,String cityCode , int requestCode) {
        // These extra keys are the ones initIntent reads, so this overload fills every request
        // parameter. The caller gets the selection in onActivityResult under the given
        // requestCode.
        Intent intent = new Intent(activity, ChooseBankBranchActivity.class);
        intent.putExtra("bank_code",bank_code);
        intent.putExtra("provinceName",provinceName);
        intent.putExtra("provinceCode",provinceCode);
        intent.putExtra("cityName",cityName);
        intent.putExtra("cityCode",cityCode);
        activity.startActivityForResult(intent, requestCode);
    }

}
