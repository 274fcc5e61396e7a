/*
 * Stand-in for the com.youth.banner library (not served): told which image of a banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
