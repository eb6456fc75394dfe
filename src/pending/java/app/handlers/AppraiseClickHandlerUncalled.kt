package app.handlers

import app.handlers.b

/*
 * The ExoPlayer listener-event branch of AppraiseClickHandler (a repeat of a library lambda that nothing in
 * the app creates), kept here out of the build so that the app's branches compile; see README.
 */
class AppraiseClickHandlerUncalled(
    // Selects which listener calls invoke() makes.
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : com.google.android.exoplayer2.util.ListenerSet.Event<b> {

    override fun invoke(listener: b) {
        when (kind) {
            0 -> listener.g0()
            1 -> listener.p()
            else -> {
                // For kinds other than 0 and 1, argument must be a u6.q_2. Otherwise the cast
                // throws before any listener call.
                val info = argument as u6.q_2
                listener.N0()
                // the value is read but not used
                info.a
                listener.I0()
            }
        }
    }
}
