/*
 * Root view interface; implementers only have to supply a Context through getContext.
 */
package com.cyroza.fund.android.base;

import android.content.Context;

/**
 * 用于给所有View接口的顶层定义
 */

public interface BaseView {
    Context getContext();
}
