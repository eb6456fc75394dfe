package app.handlers

import app.handlers.b

/*
 * The ExoPlayer listener-event branch of FileScanVisitor (a repeat of a library lambda that nothing in
 * the app creates), kept here out of the build so that the app's branches compile; see README.
 */
class FileScanVisitorUncalled(
    private val kind: Int,
    receiver: Any?,
    argument: Any?,
    extra: Any?,
) : com.google.android.exoplayer2.util.ListenerSet.Event<b> {

    override fun invoke(listener: b) {
        when (kind) {
            0 -> {
                listener.a()
                listener.P()
                listener.H()
            }
            else -> listener.G0()
        }
    }
}
