/*
 * Detaches the overlay from the decor view, resets its offset, sends ON_DESTROY to any registry,
 * then releases the host.
 */
package app.lifecycle4

import android.view.View
import androidx.lifecycle.Lifecycle

class RemoveOverlayAction(private val host: FragmentResumeHelper, private val view: View): () -> Unit {
    override fun invoke() {
        host.decorView.removeView(view)
        view.translationX = 0f
        view.translationY = 0f
        host.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        host.release()
    }
}
