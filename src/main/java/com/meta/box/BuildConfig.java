package com.meta.box;

import java.util.Collections;
import java.util.Map;
import toggle.ToggleValueReader;

/**
 * The app's build settings. The environment fields are not final: the developer config sync sets
 * them by reflection.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meta.box";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";

  public static final int META_VERSION_CODE = VERSION_CODE;
  public static final String META_VERSION_NAME = VERSION_NAME;
  public static final int REAL_APK_VERSION_CODE = VERSION_CODE;
  public static final String REAL_APK_VERSION_NAME = VERSION_NAME;

  /** Logging on at start-up; when false it is on only if debug.txt exists on external storage. */
  public static final boolean LOG_DEBUG = false;
  public static final boolean CRASH_SHOW = false;
  public static final boolean IS_DOWNLOAD_FULL_LIB = false;
  /** Whether UpdateAppInteractor fetches the resource patch the update info names at start. */
  public static final boolean RESOURCE_PATCH_ENABLED = true;

  /**
   * The backend's base URL: the system property {@code metabox.base.url} when set (runs and tests
   * point it at the stand-in server), otherwise the default.
   */
  public static String BASE_URL = System.getProperty("metabox.base.url", "https://api.sample-app.example/");
  public static String PANDORA_ENV_TYPE = "Online";
  public static String MOD_AD_DEX_ENV_TYPE = "Online";
  public static String MGS_ENV_TYPE = "Online";

  /** Toggle values that replace the remote ones, by key. */
  public static final Map<String, Object> PANDORA_TOGGLE_VALUE_OVERRIDE = Collections.emptyMap();
  /** Toggle defaults that replace the callers' defaults, by key. */
  public static final Map<String, Object> PANDORA_TOGGLE_DEFAULT_VALUE_OVERRIDE = Collections.emptyMap();

  /** This build's toggle reader: texts are shown as they are. */
  public static final ToggleValueReader ability = new ToggleValueReader() {
    @Override
    public String normalize(String value) {
      return value;
    }
  };
}
