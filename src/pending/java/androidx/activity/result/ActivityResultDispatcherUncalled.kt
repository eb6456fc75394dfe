package androidx.activity.result

import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter

/*
 * Two branches of ActivityResultDispatcher that nothing in the app creates: the shrinker merged
 * library lambdas into it (ExoPlayer's ListenerSet.Event for a playback-state change, which needs
 * ExoPlayer's package-private PlaybackInfo, and CameraX's CameraRepository de-init resolver). They
 * are repeats of library code, kept here out of the build so the app's own branches compile.
 */
class ActivityResultDispatcherUncalled(
    val target: Any,
    val type: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    CallbackToFutureAdapter.Resolver<Void> {

    override fun invoke(t: Any?) {
        val playbackInfo = target as c5.p1_2
        (t as c5.r1_2.c_2).J(playbackInfo.n)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return CameraRepository.a(target as CameraRepository, completer)
    }

}
