package app.quit

import timber.log.Timber

/**
 * Shared completion handler. cause is null on normal completion and the cancellation cause otherwise.
 */
object JobCompletionLogger : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Timber.d("checkGameQuitStatus checkJobCompleted cause:$cause")
    }

}
