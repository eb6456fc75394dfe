package util

/**
 * Time values for request parameters.
 */
object TimeUtil {

    /** The current time in epoch milliseconds. */
    fun timestamp(): Long = System.currentTimeMillis()
}
