/*
 * A one-choice list screen: shows the given values under the given title and returns the picked
 * one as <name>_key / <name>_value, the way ChooseProfessionActivity returns a profession.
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

import java.util.List;

/**
 * Every subclass fixes its options in a no-argument constructor that calls this one, since Android
 * starts activities through a no-argument constructor.
 */
public abstract class ChooseOptionActivity extends BaseActivity {

    private final String title;
    private final String name;
    private final List<String> keys;
    /**
     * keys and values are parallel lists: the entry at one position of each belongs to the same
     * option. Only values is shown, so if keys is shorter, tapping a later row throws.
     */
    private final List<String> values;

    /**
     * For example, ChooseSexActivity passes name "sex", keys ["0","1"] and values ["男","女"];
     * tapping 女 returns sex_key "1" and sex_value "女".
     */
    protected ChooseOptionActivity(String title, String name, List<String> keys, List<String> values) {
        this.title = title;
        this.name = name;
        this.keys = keys;
        this.values = values;
    }

    @Override
    protected void initView() {
        // Reuses the profession layout, so that layout must contain tv_title, listview and
        // ll_back.
        setContentView(R.layout.fund_activity_choose_profession);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    protected void initData() {
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new SimpleTextListAdapter(this, values));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The extra names are built from name, so the caller must read them under the same
                // prefix, such as investlive_key.
                data.putExtra(name + "_key", keys.get(position));
                data.putExtra(name + "_value", values.get(position));
                // RESULT_OK is set only when a row is picked. Leaving through ll_back finishes
                // without a result, which Android reports as RESULT_CANCELED.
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
