/*
 * Forwards any click on the view to the fragment's follow handler.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class FollowClickRef(private val receiver: UgcDetailFragmentV2) : (View) -> Unit {
    override operator fun invoke(view: View) {
        receiver.onFollowClick()
    }
}
