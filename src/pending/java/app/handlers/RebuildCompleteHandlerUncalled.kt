package app.handlers

import app.handlers.b

/*
 * The ExoPlayer listener-event branch of RebuildCompleteHandler (a repeat of a library lambda that nothing in
 * the app creates), kept here out of the build so that the app's branches compile; see README.
 */
class RebuildCompleteHandlerUncalled(
    // Selects which listener calls invoke() makes.
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : com.google.android.exoplayer2.util.ListenerSet.Event<b> {

    override fun invoke(listener: b) {
        when (kind) {
            0 -> listener.K0()
            else -> {
                listener.j0()
                listener.L()
            }
        }
    }
}
