/*
 * Logging entry points with empty bodies, so every call does nothing.
 */
package adlog;

public final class Logger2 {
    public static void logDebug(String msg, Object... params) {}
    public static void logInfo(String msg, Object... params) {}
    public static void logError(String msg, Object... params) {}
    public interface LogCallback {
        void call(String msg);
    }
}
