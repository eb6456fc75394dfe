/*
 * Log severity levels. Declaration order fixes each constant's ordinal, with NONE last.
 */
package app.log;

public enum LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
