/*
 * Truncates the number to Int, so e.g. 2.7 counts as 2. Only values 1 or 2 record the start time
 * and open the craft-same dialog.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragment

class DetailVisibilityHandler(private val fragment: UgcDetailFragment) : (Number) -> Unit {
    override fun invoke(visibility: Number) {
        visibility.toInt().let {
            if (it == 1 || it == 2) {
                fragment.startTime = System.currentTimeMillis()
                CraftSameDialog.show(fragment, PublishResultHandler(fragment))
            }
        }
    }
}
