package app.domain

/**
 * The wall-clock time, read on every call.
 */
internal val CurrentTimeProvider: () -> Long = { System.currentTimeMillis() }
