package app.handlers

import app.handlers.b

/*
 * The ExoPlayer listener-event branch of ReplyClickHandler (a repeat of a library lambda that
 * nothing in the app creates), kept here out of the build so that the reply click compiles;
 * see README.
 */
class ReplyClickHandlerUncalled(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    ) : com.google.android.exoplayer2.util.ListenerSet.Event<b> {

    override fun invoke(listener: b) {
        listener.e0()
    }
}
