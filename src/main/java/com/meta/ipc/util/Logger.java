package com.meta.ipc.util;

import android.util.Log;

/**
 * The IPC library's log: debug and info lines only when debug is on (IPC.Options), warnings and
 * errors always.
 */
public final class Logger {

    private static volatile boolean sDebug = false;

    private Logger() {
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sDebug) Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (sDebug) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
