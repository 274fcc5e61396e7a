/*
 * Lets the user pick a sex and returns it as sex_key / sex_value, the way ChooseProfessionActivity
 * returns a profession.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.SimpleTextListAdapter;

import java.util.Arrays;
import java.util.List;

public class ChooseSexActivity extends BaseActivity {

    private static final List<String> keys = Arrays.asList("0", "1");
    private static final List<String> values = Arrays.asList("男", "女");

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_choose_profession);
        ((TextView) findViewById(R.id.tv_title)).setText("选择性别");
    }

    @Override
    protected void initData() {
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new SimpleTextListAdapter(this, values));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("sex_key", keys.get(position));
                data.putExtra("sex_value", values.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
