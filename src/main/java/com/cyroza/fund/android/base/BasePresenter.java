/*
 * Empty marker interface for presenters; it declares no members.
 */
package com.cyroza.fund.android.base;

public  interface BasePresenter {
}
