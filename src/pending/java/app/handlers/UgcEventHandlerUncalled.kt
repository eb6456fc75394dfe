package app.handlers

import app.handlers.b

/*
 * The ExoPlayer listener-event branch of UgcEventHandler (a repeat of a library lambda that nothing in
 * the app creates), kept here out of the build so that the app's branches compile; see README.
 */
class UgcEventHandlerUncalled(
    private val kind: Int,
    receiver: Any?,
    argument: Any?,
) : com.google.android.exoplayer2.util.ListenerSet.Event<b> {

    override fun invoke(listener: b) {
        when (kind) {
            0 -> listener.V()
            else -> listener.m0()
        }
    }
}
