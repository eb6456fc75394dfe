package app.imageload

import android.view.View

/**
 * Click handler that dismisses the avatar overlay it was built with.
 */
class CloseClickListener(private val overlay: AvatarPhotoOverlay) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        overlay.dismiss()
    }
}
