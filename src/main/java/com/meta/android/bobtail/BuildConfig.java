package com.meta.android.bobtail;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.meta.android.bobtail";
  /**
   * The library module's BuildConfig.DEBUG value
   */
  public static final boolean DEBUG = false;
  /**
   * The build type
   */
  public static final String BUILD_TYPE = "release";
  /**
   * The library module's BuildConfig.VERSION_CODE value
   */
  public static final int VERSION_CODE = 30122;

  public static final String FLAVOR = "product";
  /**
   * The library module's BuildConfig.VERSION_NAME value.
   */
  public static final String VERSION_NAME = "v3.1.22";


  public static final int DEV_LEVEL = 5;

  public static final String ROOT_URL = "https://ads-platform.example/platformAd/";
  public static final String LOG_SERVER = "https://log-server.example/collect/";

  public static final String CACHE_DIR = "BobtailCache";
}
