/*
 * Screen for switching a held fund's dividend method between reinvestment and cash. initData reads
 * the fund and its current dividend type from the launching intent, shows the fund type label and
 * name, and checks the matching radio button with a check icon drawn on its right. The radio group
 * listener moves the icon and updates nowChecked as the user switches, while lastChecked keeps the
 * starting choice. Confirm returns nowChecked, and both the on-screen back area and the hardware
 * back key return lastChecked, each with RESULT_OK and a "result" extra.
 */
package com.cyroza.fund.android.activity.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

/**
 * <p/>
 * 分红方式变更
 */

public class FundChangeShareOutBonusTypeActivity extends BaseActivity {
    @BindView(R.id.top_bar_title)
    TextView mTopBarTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rb_share1)
    RadioButton mRbShare1;
    @BindView(R.id.rb_share2)
    RadioButton mRbShare2;
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;
    @BindView(R.id.tv_sharetype)
    TextView mTvSharetype;

    /**
     * Currently selected method: "0" for reinvestment, "1" for cash. It is null when the incoming
     * bonustype matched neither label and the user has not picked one. It is returned by the
     * confirm button.
     */
    private String nowChecked;
    /**
     * Method the screen opened with. The listener never changes it, so backing out reports the
     * original choice.
     */
    private String lastChecked;

    /**
     * One check icon is shared by both buttons and is moved to whichever one is selected.
     */
    Drawable drawable;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_bonus_change_type);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        mTopBarTitle.setText(R.string.dividends_change);
        Intent intent = getIntent();
        // bonustype is compared against the localized reinvestment and cash strings below, so the
        // caller passes the displayed text rather than a code.
        String bonustype = intent.getStringExtra("bonustype");
        String fundName = intent.getStringExtra("fundName");
        String fundCode = intent.getStringExtra("fundCode");
        String fundType = intent.getStringExtra("fundType");
        // Maps the fund type code to its label. A code not listed here, such as "6", leaves
        // mTvType with whatever text the layout gave it.
        switch (fundType) {
            case "0":
                mTvType.setText(R.string.common);
                break;
            case "1":
                mTvType.setText(R.string.short_bonds);
                break;
            case "2":
                mTvType.setText(R.string.money);
                break;
            case "3":
                mTvType.setText(R.string.etf);
                break;
            case "4":
                mTvType.setText(R.string.guarante_fund);
                break;
            case "5":
                mTvType.setText(R.string.qdii_fund);
                break;
            case "8":
                mTvType.setText(R.string.separately_account);
                break;
            case "9":
                mTvType.setText(R.string.financial_product);
                break;
            case "A":
                mTvType.setText(R.string.balanced_fund);
                break;
            case "E":
                mTvType.setText(R.string.bond_type);
                break;
        }

        // For example, a fund named X with code 123456 shows as "X(123456)".
        mTvSharetype.setText(fundName + "(" + fundCode + ")");
        drawable = getResources().getDrawable(R.drawable.choose_icon);
        // setCompoundDrawables draws using the drawable's existing bounds, so they must be set to
        // its natural size here or the icon has no size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Both fields start equal, so leaving without a change returns the same value that came
        // in. initData also draws the first icon itself instead of relying on the change listener.
        if (bonustype.equals(getString(R.string.dividend_reinvestment))) {
            nowChecked = "0";
            lastChecked = "0";
            mRbShare1.setChecked(true);
            mRbShare1.setCompoundDrawables(null,null,drawable,null);
            mRbShare2.setCompoundDrawables(null,null,null,null);
        } else if (bonustype.equals(getString(R.string.cash_bonus))) {
            nowChecked = "1";
            lastChecked = "1";
            mRbShare2.setChecked(true);
            mRbShare1.setCompoundDrawables(null,null,null,null);
            mRbShare2.setCompoundDrawables(null,null,drawable,null);
        }
    }

    @Override
    protected void initListener() {
        mRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Whichever button is now checked gets the icon and the other is cleared, so only
                // one icon shows at a time.
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.rb_share1) {
                    nowChecked = "0";
                    mRbShare1.setCompoundDrawables(null,null,drawable,null);
                    mRbShare2.setCompoundDrawables(null,null,null,null);
                } else if (radioButtonId == R.id.rb_share2) {
                    nowChecked = "1";
                    mRbShare1.setCompoundDrawables(null,null,null,null);
                    mRbShare2.setCompoundDrawables(null,null,drawable,null);
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_sure_share})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                intent.putExtra("result",lastChecked);
                this.setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.btn_sure_share:
                intent.putExtra("result",nowChecked);
                this.setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // A repeat count of 0 reacts only to the first down event of a press, so holding the key
        // does not finish twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("result",lastChecked);
            this.setResult(RESULT_OK,intent);
            finish();//调用父类方法
            return true;
        }
        // Any other key is reported as unhandled here, without calling the superclass.
        return false;
    }
}
