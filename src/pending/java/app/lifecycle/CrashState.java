package app.lifecycle;

import app.core.AuthRouter;

/**
 * Process-wide mutable state. enabled starts false, and appId and appVersion are null until
 * assigned.
 */
public final class CrashState {

    public static AuthRouter helper = new AuthRouter();
    public static boolean enabled = false;
    public static String appId;
    public static String appVersion;
}
