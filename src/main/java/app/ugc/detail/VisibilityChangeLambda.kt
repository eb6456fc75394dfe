/*
 * For results 1 or 2, records the current time in pendingTimestamp and shows CraftSameDialog with
 * a LoginResultAction; other results are ignored.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class VisibilityChangeLambda(private val fragment: UgcDetailFragmentV2) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 1 || result == 2) {
            fragment.pendingTimestamp = System.currentTimeMillis()
            CraftSameDialog.show(fragment, LoginResultAction(fragment))
        }
    }
}
