package meta.core.res;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "meta.core.res";

  /**
   * @deprecated For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "meta.core.res";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "china";

  public static final int VERSION_CODE = 2533000;

  public static final String VERSION_NAME = "2.53.30.0";

  public static final boolean IS_GLOBAL = Boolean.parseBoolean("false");
}
