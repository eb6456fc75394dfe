package app.quit

/**
 * Shared completion handler. p1 is null on normal completion and the cancellation cause otherwise.
 */
object JobCompletionLogger : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        oy.a_2.a.a("checkGameQuitStatus checkJobCompleted cause:$p1")
    }

}
