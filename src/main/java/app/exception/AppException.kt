/*
 * Carries a message and an optional underlying cause as an Exception.
 */
package app.exception

class AppException(msg: String, cause: Throwable?) : Exception(msg, cause)
