/*
 * Base of the screens' navigators: holds the context (the hosting Activity) they start screens from.
 */
package com.galvevo.mvvm.navigator;

import android.content.Context;

public class Navigator {
    protected Context mContext;

    public Navigator(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
