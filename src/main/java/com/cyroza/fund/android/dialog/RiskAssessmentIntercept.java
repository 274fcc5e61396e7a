/*
 * Gate for actions that call for a risk check. Both forms of doIntercept run the continue callback
 * straight away when one is set and do nothing otherwise. The fund code passed to the two-argument
 * form does not change the outcome.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;

import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;

public class RiskAssessmentIntercept {
    private Context context;
    private OnContinueCallback onContinueCallback;
    private CommonModel commonModel;
    private String fundCode;

    public RiskAssessmentIntercept(Context context, String fundCode, OnContinueCallback onContinueCallback) {
        this.context = context;
        this.fundCode = fundCode;
        this.onContinueCallback = onContinueCallback;
        this.commonModel = new CommonModelImpl();
    }

    public void doIntercept() {
        if (onContinueCallback != null) {
            onContinueCallback.doContitue();
        }
    }

    /**
     * Behaves the same as the no-argument form, whatever fundCode and fundTitle hold.
     */
    public void doIntercept(String fundCode,String fundTitle) {
        if (onContinueCallback != null) {
            onContinueCallback.doContitue();
        }
    }

    /**
     * Replaces the callback given to the constructor. Passing null makes both doIntercept forms do
     * nothing.
     */
    public void setOnContinueCallback(OnContinueCallback onContinueCallback) {
        this.onContinueCallback = onContinueCallback;
    }

    public interface OnContinueCallback {
        void doContitue();
    }
}
