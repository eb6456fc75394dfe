/*
 * Zero-argument callback that reruns the fragment's like UI update with true.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragment

class UgcDetailRefreshLambda(
    private val fragment: UgcDetailFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.updateLikeUi(true)
    }
}
