/*
 * Refresh callback that calls loadFirstData on the fragment, without any checks.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragment

class FragmentRefreshAction(private val fragment: UgcDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadFirstData()
    }
}
