/*
 * Passes the pair's second element as a Float to updateDownloadProgress and ignores the first; a
 * second element that is not a Number makes the cast throw.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class UgcDetailV2ProgressHandler(
    private val fragment: UgcDetailFragmentV2
) : Function1<Pair<*, *>, Unit> {

    override fun invoke(pair: Pair<*, *>) {
        val progress = (pair.second as Number).toFloat()
        fragment.updateDownloadProgress(progress)
    }
}
