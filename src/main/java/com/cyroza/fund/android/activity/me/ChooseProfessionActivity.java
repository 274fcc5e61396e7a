/*
 * Lets the user pick a profession and returns it to the caller as a key and label pair. `keys` and
 * `values` are parallel lists filled in the same order, so a tapped row's position selects both
 * halves of the answer. The back control finishes without setting a result.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.SimpleTextListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseProfessionActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListview;
    private LinearLayout ll_back;
    private TextView tv_title;

    /**
     * Parallel to `values`: index i of one list belongs with index i of the other, so both must be
     * edited together.
     */
    private List<String> keys = new ArrayList<>();
    private List<String> values = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_choose_profession);
        mListview = (ListView) findViewById(R.id.listview);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择职业");
    }

    @Override
    protected void initData() {
        // The keys are sent back as given; they are not row numbers, as "x", "y" and "09" show.
        keys.add("0");
        keys.add("1");
        keys.add("2");
        keys.add("3");
        keys.add("4");
        keys.add("5");
        keys.add("6");
        keys.add("x");
        keys.add("y");
        keys.add("09");
        keys.add("10");

        values.add("国家机关、党群组织、企业、事业单位负责人");
        values.add("专业技术人员");
        values.add("教学、金融、文艺工作人员");
        values.add("国家办事人员和相关人员");
        values.add("商业、服务业人员");
        values.add("农、林、牧、渔、水利业生产人员");
        values.add("生产、运输设备操作人员及相关人员");
        values.add("军人");
        values.add("其它从业人员");
        values.add("事业单位");
        values.add("国有企业");

        // Only the labels are shown, so the row position is the only link back to `keys`.
        SimpleTextListAdapter listAdapter = new SimpleTextListAdapter(this, values);
        mListview.setAdapter(listAdapter);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // For example, tapping position 7 returns key "x" with the label "军人".
                bundle.putString("profession_key",keys.get(position));
                bundle.putString("profession_value",values.get(position));
                Intent data = new Intent();
                data.putExtras(bundle);
                // The pick goes back under RESULT_CANCELED, so the caller has to read the extras
                // rather than test for `RESULT_OK`.
                setResult(RESULT_CANCELED,data);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // The back control finishes without calling `setResult`, so the caller gets no profession
        // extras.
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
