// Stand-in for the 7moor customer-service SDK's LogUtils (not served by any registry): logs go
// nowhere, so the switches do nothing.
package com.moor.imkf.utils;

public final class LogUtils {
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void aTag(String tag, Object... contents) {
    }

    public static final class Config {
        public Config setLogSwitch(boolean on) {
            return this;
        }

        public Config setConsoleSwitch(boolean on) {
            return this;
        }

        public Config setBorderSwitch(boolean on) {
            return this;
        }

        public Config setLog2FileSwitch(boolean on) {
            return this;
        }
    }
}
