/*
 * Lets the user say whether they have investment experience and returns it as investlive_key /
 * investlive_value.
 */
package com.cyroza.fund.android.activity.me;

import java.util.Arrays;

public class ChooseInvestliveActivity extends ChooseOptionActivity {

    public ChooseInvestliveActivity() {
        super("选择投资经验", "investlive", Arrays.asList("1", "0"), Arrays.asList("是", "否"));
    }
}
