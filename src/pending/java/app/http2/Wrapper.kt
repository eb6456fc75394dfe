package app.http2

/**
 * Holds one read-only value, which is null when no result was produced.
 */
class Wrapper<T>(
                     val value: T
)
