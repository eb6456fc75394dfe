package app.lifecycle;

import app.core.AuthRouter;

/**
 * Process-wide mutable state. initialized starts false, and appId, appVersion and nativeLibDir are
 * null until assigned.
 */
public final class CrashState {

    public static AuthRouter helper = new AuthRouter();
    public static boolean initialized = false;
    public static String appId;
    public static String appVersion;
    public static String nativeLibDir;
}
