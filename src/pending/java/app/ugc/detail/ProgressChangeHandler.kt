/*
 * Passes each progress value, whatever its Number type, to the fragment's download progress update
 * as a Float.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragment

class ProgressChangeHandler(private val fragment: UgcDetailFragment) : (Number) -> Unit {
    override operator fun invoke(progress: Number) {
        fragment.updateDownloadProgress(progress.toFloat())
    }
}
