/*
 * Every model gets context, read once from ApplicationInstaller.getContext() when the interface
 * initializes.
 */
package com.cyroza.fund.android.base;

import android.content.Context;

import com.cyroza.fund.android.application.ApplicationInstaller;

public interface BaseModel {
    Context context = ApplicationInstaller.getContext();
}
