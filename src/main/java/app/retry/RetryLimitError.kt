package app.retry

/** A step gave up after retrying [maxRetries] times. */
class RetryLimitError(
    val maxRetries: Int,
    val operation: String,
) : LoadFailure("${operation}RetryLimit", "$operation failed after $maxRetries retries")
