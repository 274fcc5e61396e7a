package com.cyroza.fund.android;

/**
 * 获取编译时的属性
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyroza.fund.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "v2.3.9";
  public static final String FUND_FLAVOR = "prod";
  public static final String FUND_HOST = "https://m.beta.example";
  public static final String FUND_API_HOST = "https://m.alpha.example";
  public static final String FUND_H5_HOST = "https://m.alpha.example";
  public static final String FUND_H5_M_HOST = "https://m.alpha.example";
  public static final boolean LOG_DEBUG = false;
}
