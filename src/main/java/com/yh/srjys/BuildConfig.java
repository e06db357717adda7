package com.yh.srjys;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yh.srjys";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "apps";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.1.0";
}
