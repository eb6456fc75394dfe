/*
 * Callback that reloads the first data only while the fragment still reports that it has a view.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class ScrollEndHandler(private val fragment: UgcDetailFragmentV2) : () -> Unit {
    override fun invoke() {
        if (fragment.hasView()) {
            fragment.loadFirstData()
        }
    }
}
