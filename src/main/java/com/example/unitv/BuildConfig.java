package com.example.unitv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bnii.apq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bniiCode";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "4.14.4";
  public static final boolean LOGIN_CODE = true;
  public static final boolean LOGIN_CUSTOM_MAC = false;
  public static final boolean LOGIN_MAC_ADDRESS = false;
  public static final boolean LOGIN_USER_MIDDLEWARE = false;
  public static final boolean LOGIN_USER_XTREAM = false;
  public static final boolean IS_MOBILE = false;
  public static final String URL = "nn";
  public static final String FLAVOR_auth = "code";
  public static final String FLAVOR_version = "bnii";
}
