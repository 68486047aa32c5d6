package com.ellafen.ddcallpolice02;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ellafen.ddcallpolice02";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "2.2.180523";
  public static final String DD_HOST = "http://www.police-app.example";
  public static final boolean LOG_DEBUG = false;
}
