/*
 * Click handler for the change-avatar action: it passes button 1 and type 0 to launchPhotoChange,
 * which dismisses the overlay and opens the editor.
 */
package app.imageload

import android.view.View
import androidx.fragment.app.Fragment

class ChangeAvatarClickListener(
    private val overlay: AvatarPhotoOverlay,
    private val fragment: Fragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        overlay.launchPhotoChange(fragment, button = 1, type = 0)
    }
}
