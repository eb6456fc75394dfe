package app.quit

import timber.log.Timber

/**
 * Shared completion handler. p1 is null on normal completion and the cancellation cause otherwise.
 */
object JobCompletionLogger : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        Timber.d("checkGameQuitStatus checkJobCompleted cause:$p1")
    }

}
