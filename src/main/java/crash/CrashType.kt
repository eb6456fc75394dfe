package crash

/**
 * The kind of a crash report, sent as its crashType: native or Java crashes by the kind of process
 * they happened in, a crash the crash SDK caught in the host, and errors the game engine tracks.
 */
enum class CrashType(val type: String) {
    NATIVE_FIRST("native_first"),
    NATIVE_SECOND("native_second"),
    NATIVE_THIRD("native_third"),
    NATIVE_FOURTH("native_fourth"),
    JAVA_FIRST("java_first"),
    JAVA_SECOND("java_second"),
    JAVA_THIRD("java_third"),
    JAVA_FOURTH("java_fourth"),
    CRASH("crash"),
    TRACK_EVENT("track_event"),
    OTHER("other"),
}
