/*
 * Routes any click to the V2 fragment's onAuthorClick; the view argument is unused.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class UgcDetailV2UserRef(
    private val fragment: UgcDetailFragmentV2
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.onAuthorClick()
    }
}
