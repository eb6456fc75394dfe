/*
 * Sends EventBus log calls to android.util.Log under the tag EventBus, mapping java.util.logging
 * levels to Android priorities and appending a stack trace when a throwable is given.
 */
package app.eventbus.logging;

import android.support.v4.media.i_2;
import android.util.Log;

import java.util.logging.Level;

import eventbus.EventBusLogger;

/**
 * A logger that posts messages to the system's built-in logger.
 */
public final class AndroidEventBusLogger implements EventBusLogger {
    /**
     * Converts a {@link Level} to an Android log level.
     */
    public static int toAndroidPriority(Level level) {
        // Below FINE (500) maps to VERBOSE, FINE and CONFIG map to DEBUG, INFO (800) to INFO,
        // WARNING (900) to WARN, and SEVERE (1000) or above to ERROR; e.g. CONFIG at 700 maps to
        // DEBUG.
        int logLevel = level.intValue();
        if (logLevel < 800) {
            if (logLevel < 500) {
                return android.util.Log.VERBOSE;
            } else {
                return android.util.Log.DEBUG;
            }
        } else if (logLevel < 900) {
            return android.util.Log.INFO;
        } else if (logLevel < 1000) {
            return android.util.Log.WARN;
        } else {
            return android.util.Log.ERROR;
        }
    }

    // Whether android.util.Log is available at runtime.
    public static final boolean hasAndroidLog;

    static {
        boolean isAndroid;
        try {
            // Loading by name only tests presence; the flag is true whenever the class resolves.
            Class.forName("android.util.Log");
            isAndroid = true;
        } catch (ClassNotFoundException e) {
            isAndroid = false;
        }
        hasAndroidLog = isAndroid;
    }

    @Override
    public final void logWithThrowable(Level level, String msg, Throwable throwable) {
        // OFF would map to ERROR, so it is filtered out first.
        if (level == Level.OFF) return;
        StringBuilder sb = i_2.c(msg, "\n");
        sb.append(Log.getStackTraceString(throwable));
        android.util.Log.println(toAndroidPriority(level), "EventBus", sb.toString());
    }

    @Override
    public final void logMessage(Level level, String msg) {
        if (level == Level.OFF) return;
        android.util.Log.println(toAndroidPriority(level), "EventBus", msg);
    }
}
