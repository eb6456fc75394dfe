package app.util6

/**
 * Base of the app's own caught errors that are reported (to Bugly) with their cause.
 */
open class BaseException(message: String, cause: Throwable?) : Exception(message, cause)
