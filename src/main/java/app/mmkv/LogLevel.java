package app.mmkv;

/**
 * @Describe key-value log level
 */
public enum LogLevel {

    /**
     * debug logs
     */
    LevelDebug,

    /**
     * information logs
     */
    LevelInfo,

    /**
     * warning logs
     */
    LevelWarning,

    /**
     * error logs
     */
    LevelError,

    /**
     * no logs at all
     */
    LevelNone
}
