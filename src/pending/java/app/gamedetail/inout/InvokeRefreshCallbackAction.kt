/*
 * Calls the host adapter's refreshCallback if one is set; otherwise does nothing.
 */
package app.gamedetail.inout

class InvokeRefreshCallbackAction(private val host: GameDetailAdapter) : () -> Unit {
    override fun invoke() {
        host.refreshCallback?.invoke()
    }
}
