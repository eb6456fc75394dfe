/*
 * Runs one deferred action, chosen by kind, on target with argument. Each branch casts target and
 * argument to the types its kind expects, so a mismatched pair throws ClassCastException when run.
 */
package androidx.camera.camera2.interop

import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import e5.l_2
import floatwindow2.FloatView

// Shared runnable; kind selects which posted task runs with target and argument.
class CameraTaskRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Camera2CameraControl.c(
                target as Camera2CameraControl,
                argument as CallbackToFutureAdapter.Completer<Void>
            )
            1 -> CameraRepository.b(target as CameraRepository, argument as CameraInternal)
            2 -> {
                val listener = target as l_2.a_2
                val e = argument as Exception
                listener.b.w(e)
            }
            else -> {
                val callback = target as FloatView.Callback
                val owner = argument as FloatView
                callback.onResult(owner.currentResult())
            }
        }
    }
}
