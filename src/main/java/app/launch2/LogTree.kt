package app.launch2

import timber.log.Timber

/**
 * Logs the lazily built message under this string as the tag.
 */
inline fun String.logTree(message: () -> String) {
    Timber.tag(this).d(message())
}
