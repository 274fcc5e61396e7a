/*
 * Lets the user pick a sex and returns it as sex_key / sex_value.
 */
package com.cyroza.fund.android.activity.me;

import java.util.Arrays;

public class ChooseSexActivity extends ChooseOptionActivity {

    public ChooseSexActivity() {
        super("选择性别", "sex", Arrays.asList("0", "1"), Arrays.asList("男", "女"));
    }
}
