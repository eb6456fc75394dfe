package app.dispatch

import mediautil.ListenerQueue
import mediautil.MediaUtil
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import playback.PlaybackListener
import seeking.BinarySeeker
import seeking.StreamMetadata

/*
 * Branches of ListenerDispatcher that nothing in the app creates: repeats of library lambdas the
 * shrinker merged into it (ExoPlayer listener events, the FLAC seeker's time-to-sample converter,
 * OkHttp's EventListener factory). Kept here, out of the build, so that the used branches of
 * ListenerDispatcher compile; see README.
 */
class ListenerDispatcherUncalled(
    val owner: Any,
    val kind: Int,
) : ListenerQueue.Action<Any>,
    BinarySeeker.TimestampConverter,
    EventListener.Factory {

    /**
     * Kind 0 reports the owner's loading state to both callbacks, and kind 1 passes the owner list
     * on. Every other kind ignores the owner and calls onStarted.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val p = owner as PlayerState
                val vm = p1 as BindPhoneViewModel.Listener
                vm.onLoadingChanged(p.isLoading)
                vm.onIsLoadingChanged(p.isLoading)
            }
            1 -> {
                val list = owner as List<*>
                val vm = p1 as BindPhoneViewModel.Listener
                vm.onListChanged(list)
            }
            else -> (p1 as PlaybackListener).onStarted()
        }
    }

    /** Converts a time in microseconds to a sample index within the stream. */
    override fun invoke(p1: Long): Long {
        val p = owner as StreamMetadata
        // Multiplying before dividing keeps precision. For example, 1,000,000 µs at 44100 Hz gives
        // sample 44100, and the result is clamped to the range 0 through totalSamples - 1. For
        // very large times the product can overflow Long.
        return MediaUtil.clamp(
            p1 * p.sampleRate / 1000000L,
            0L,
            p.totalSamples - 1L
        )
    }

    /**
     * The owner must be an EventListener, and a listener is created for each call.
     */
    override fun create(call: Call): EventListener =
        Util.b(owner as EventListener, call)

}
