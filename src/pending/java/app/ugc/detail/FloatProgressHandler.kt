/*
 * Forwards progress to the download button updater; a null progress throws at the non-null
 * assertion.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragment

class FloatProgressHandler(private val fragment: UgcDetailFragment) : (Float?) -> Unit {
    override fun invoke(progress: Float?) {
        UgcDetailFragment.updateDownloadButton(fragment, progress!!)
    }
}
