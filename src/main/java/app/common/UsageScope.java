/*
 * Four constants naming usage scopes, from the current activity to all time.
 */
package app.common;

public enum UsageScope {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME,
}
