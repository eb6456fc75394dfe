/*
 * Each time the owner resumes, this registers the overlay's back-press callback with the
 * fragment's activity. The callback is enabled only while the overlay's attached flag is set, and
 * because it is tied to the owner, it is removed when the owner is destroyed.
 */
package app.imageload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BaseFragment

class BackPressCallbackObserver(
    private val presenter: AvatarPhotoOverlay,
    private val fragment: BaseFragment
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            presenter.backPressCallback.isEnabled = presenter.attached.get()
            fragment.requireActivity().onBackPressedDispatcher.addCallback(owner, presenter.backPressCallback)
        }
    }
}
