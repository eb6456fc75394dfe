/*
 * Converts the pair's second value, which must be a Number, to Float for the download button; for
 * example, Int 40 becomes 40.0f.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragment

class ProgressUpdateHandler(private val fragment: UgcDetailFragment) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        val progress = (pair.second as Number).toFloat()
        UgcDetailFragment.updateDownloadButton(fragment, progress)
    }
}
