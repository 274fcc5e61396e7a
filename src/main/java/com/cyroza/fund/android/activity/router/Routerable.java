/*
 * Empty marker interface, declaring no methods, that LoginInterceptable extends.
 */
package com.cyroza.fund.android.activity.router;

public interface Routerable {
}
