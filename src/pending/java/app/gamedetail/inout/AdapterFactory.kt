/*
 * Each call builds a new AdapterDelegate bound to the same host adapter.
 */
package app.gamedetail.inout

class AdapterFactory(private val host: GameDetailAdapter) : () -> AdapterDelegate {
    override fun invoke(): AdapterDelegate {
        return AdapterDelegate(host)
    }
}
