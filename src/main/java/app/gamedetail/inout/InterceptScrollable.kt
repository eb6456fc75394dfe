package app.gamedetail.inout

/**
 * A page part that tells whether it can still scroll up, so the touch is left to it.
 */
interface InterceptScrollable {
    fun canScrollUpFromTop(): Boolean
}
