/*
 * Static state shared by the change-mobile screens: the latest check result, a stack of step
 * numbers and the chosen verification type.
 */
package com.galvevo.passport.ui.changephone;

import com.galvevo.passport.bean.ModifyMobileCheckBean;

import java.util.Stack;

class GlobalParam {
    static ModifyMobileCheckBean sCheckBean;

    enum VerifyType {
        mobile,
        identity
    }

    static Stack<Integer> sSteps = new Stack<>();

    static VerifyType sVerifyType;
}
