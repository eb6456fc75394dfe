/*
 * Turns a view click into the fragment's onAuthorClick call; the clicked view is never read.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * Bound reference to UgcDetailFragmentV2::handleUserClick.
 */
class FragmentUserClickFunction(
    private val receiver: UgcDetailFragmentV2,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        receiver.onAuthorClick()
    }
}
