package com.nornelia.wytgold.gx;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.nornelia.wytgold.gx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "2.6.0";
  public static final String ENVIRONMENT = "prod";
  public static final String APP_CODE = "GetsRelease";
  public static final boolean IS_SHOW_BARGAIN_POINT = true;
  public static final boolean IS_SHOW_CID = false;
  public static final boolean IS_SHOW_MARKET_ORDERS = true;
  public static final boolean LOG_DEBUG = false;
  public static final String HttpBase = "https://server.example:29443/app";
}
