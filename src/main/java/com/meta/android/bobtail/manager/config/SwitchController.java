/*
 * Process-wide switch for internal installs, plus a marker recording whether it was ever set; both
 * read false until setInternalInstall is called.
 */
package com.meta.android.bobtail.manager.config;

public class SwitchController {

    private static final Config config = new Config();

    public static class Config {

        private boolean set = false;

        private boolean internalInstall = false;

    }

    public static boolean hasSet() {
        return config.set;
    }

    public static boolean isInternalInstall() {
        return config.internalInstall;
    }

    public static void setInternalInstall(boolean internalInstall) {
        config.set = true;
        config.internalInstall = internalInstall;
    }
}
