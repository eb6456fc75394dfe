/*
 * When invoked, runs the callback on whatever listener the holder has at that moment, and does
 * nothing if none is set.
 */
package app.launch2

class ListenerNotifier(
    private val holder: LaunchListenerHolder2,
    private val callback: LaunchStateListener.() -> Unit
) : () -> Unit {
    override fun invoke() {
        holder.listenerRef.get()?.let { listener ->
            listener.callback()
        }
    }
}
