package app.error

/**
 * The message of this error, or of the error it wraps when it has none itself; null when neither
 * has one.
 */
fun Throwable.errorMessage(): String? = message ?: cause?.message
