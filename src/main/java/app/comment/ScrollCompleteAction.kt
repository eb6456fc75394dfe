package app.comment

/**
 * Called when the smooth scroll to the header stops: the list has moved, so the caller's
 * completion runs with true.
 */
class ScrollCompleteAction(
    private val onComplete: (Boolean) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onComplete(true)
    }
}
