package com.jalmebex.mobile.ard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalmebex.mobile.ard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "anzhiMarket";
  public static final int VERSION_CODE = 180509;
  public static final String VERSION_NAME = "2.2.0";
}
