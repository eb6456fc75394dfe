/*
 * Runs the given action at once, on the caller's thread.
 */
package app.ugc.detail

object DispatchAction : (() -> Unit) -> Unit {
    override fun invoke(action: () -> Unit) {
        action()
    }
}
