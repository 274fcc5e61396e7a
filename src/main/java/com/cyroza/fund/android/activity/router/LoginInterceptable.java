/*
 * Marker: FundRouter checks user state before launching Activities implementing this.
 */
package com.cyroza.fund.android.activity.router;

public interface LoginInterceptable extends Routerable {
}
