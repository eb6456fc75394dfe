package app.util6

import timber.log.Timber

/**
 * Logs the built message under this string as Timber's tag; the message is built only when called.
 */
inline fun String.logI(message: () -> String) {
    Timber.tag(this).i(message())
}

inline fun String.logD(message: () -> String) {
    Timber.tag(this).d(message())
}
